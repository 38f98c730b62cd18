/*
 * Encrypts and decrypts byte arrays with AES in CBC mode under a per-message key. encrypt draws a
 * 16-byte random salt, hashes salt plus key with MD5 into the AES key and zero-pads the data to
 * whole blocks. It then appends the salt, the original length and a CRC32 of the ciphertext, and
 * Base64-encodes the whole result. decrypt reads that layout back, checks the CRC first and
 * returns null on a mismatch, rederives the key from the stored salt and trims the output to the
 * stored length. Both sides need the same key and the same 16-byte IV.
 */
package ru.brironor.bonus;

import android.util.Base64;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCodec {

	public static byte[] encrypt(byte[] text, byte[] key, byte[] iv)
			throws
				InvalidAlgorithmParameterException,
				InvalidKeyException,
				NoSuchAlgorithmException,
				BadPaddingException,
				IllegalBlockSizeException,
				NoSuchPaddingException {
		byte[] salt = ByteArrays.randomBytes(16);
		// MD5 yields 16 bytes, so AES always runs with a 128-bit key whatever length key has.
		byte[] derKey = HashUtil.md5(ByteArrays.concat(salt, key));
		int origSize = text.length;
		byte[] result = aesEncrypt(padToBlock(text), derKey, iv);
		// The checksum covers only the ciphertext, not the salt or the length field.
		int hash = HashUtil.crc32(result);
		result = ByteArrays.concat(result, salt);
		result = ByteArrays.concat(result, ByteCodec.intToBytes(origSize, false));
		result = ByteArrays.concat(result, ByteCodec.intToBytes(hash, false));
		return Base64.encode(result, Base64.DEFAULT);
	}

	public static byte[] decrypt(byte[] text, byte[] key, byte[] iv)
			throws
				InvalidAlgorithmParameterException,
				InvalidKeyException,
				NoSuchAlgorithmException,
				BadPaddingException,
				IllegalBlockSizeException,
				NoSuchPaddingException {
		text = Base64.decode(text, Base64.DEFAULT);
		// The decoded layout is ciphertext, then 16 salt bytes, 4 length bytes and 4 CRC bytes;
		// input shorter than 24 bytes gives a negative size here and throws.
		byte[] encData = new byte[text.length - 16 - 4 - 4];
		System.arraycopy(text, 0, encData, 0, encData.length);
		byte[] salt = new byte[16];
		System.arraycopy(text, encData.length, salt, 0, salt.length);
		int origSize = ByteCodec.readInt(text, text.length - 2 * 4, false);
		int hash = ByteCodec.readInt(text, text.length - 1 * 4, false);
		if (hash != HashUtil.crc32(encData))
			return null;
		byte[] derKey = HashUtil.md5(ByteArrays.concat(salt, key));
		return ByteArrays.resize(aesDecrypt(encData, derKey, iv), origSize);
	}

	private static byte[] padToBlock(byte[] data) {
		// zero-pad to the next multiple of 16; a full block is added if already aligned
		int size = 16 - (data.length + 16) % 16;
		byte[] result = ByteArrays.resize(data, data.length + size);
		System.arraycopy(data, 0, result, 0, data.length);
		return result;
	}

	private static byte[] aesEncrypt(byte[] text, byte[] key, byte[] iv)
			throws
				InvalidAlgorithmParameterException,
				InvalidKeyException,
				NoSuchAlgorithmException,
				BadPaddingException,
				IllegalBlockSizeException,
				NoSuchPaddingException {
		Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
		byte[] result = cipher.doFinal(text);
		return result;
	}

	private static byte[] aesDecrypt(byte[] text, byte[] key, byte[] iv)
			throws
				InvalidAlgorithmParameterException,
				InvalidKeyException,
				NoSuchAlgorithmException,
				BadPaddingException,
				IllegalBlockSizeException,
				NoSuchPaddingException {
		Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
		cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
		byte[] result = cipher.doFinal(text);
		return result;
	}

}
