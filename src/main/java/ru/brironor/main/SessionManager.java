/*
 * Persists a list of ReflectSerializer entries and a KeyValueStore as one string in
 * GameState.display under "ClientSession". serialize builds a 4-byte count, then a 4-byte length
 * and the text for each item and for sessionData, all in cp-1251, followed by a 32-character hex
 * MD5 of everything before it. upload stores that string Base64-encoded. load reverses the steps
 * and silently keeps nothing when the hash does not match. The constructor registers this instance
 * as GameState.config.
 */
package ru.brironor.main;

import android.util.Base64;

import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import org.apache.http.util.EncodingUtils;

import ru.brironor.bonus.ByteCodec;
import ru.brironor.bonus.HashUtil;

public class SessionManager {
	private int position = 0;
	private ArrayList<ReflectSerializer> items = new ArrayList<ReflectSerializer>();	
	private StringBuilder buffer = new StringBuilder();
	
	public KeyValueStore sessionData = new KeyValueStore();

	public SessionManager() {
		GameState.config = this;
	}

	/**
	 * Hands out entries in call order: position counts entries issued since the last clear.
	 * Entries restored by load are rebound to new targets in their stored order, so callers must
	 * acquire in the same order they saved in. Past the end of the list, a new serializer is added
	 * with count set to its index.
	 */
	public ReflectSerializer acquireItem(Object value) {
		ReflectSerializer result;
		if (position >= items.size()) {
			result = new ReflectSerializer(value);
			result.count = items.size();
			items.add(result);
			position++;
		} else {
			items.get(position).target = value;
			position++;
			result = items.get(position - 1);
		}

		return result;
	}	
	
	private void serialize() {
		buffer.setLength(0);
		// cp-1251 maps each byte to one character, so every 4-byte integer becomes exactly 4
		// characters, which deserialize reads back with substring.
		buffer.append(EncodingUtils.getString(ByteCodec.intToBytes(items.size(), false), "cp-1251"));
		
		for (int i = 0; i < items.size(); i++) {
			buffer.append(EncodingUtils.getString(ByteCodec.intToBytes(items.get(i).encoded.length(), false), "cp-1251"));
			buffer.append(items.get(i).encoded);
		}
		
		buffer.append(EncodingUtils.getString(ByteCodec.intToBytes(sessionData.encoded.length(), false), "cp-1251"));
		buffer.append(sessionData.encoded);			
		
		try {
			// The hash covers the cp-1251 bytes of all preceding text; load strips and checks
			// these last 32 characters.
			String md5 = HashUtil.md5Hex(EncodingUtils.getBytes(buffer.toString(), "cp-1251"));
			buffer.append(md5);
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}	
	}
	
	private void deserialize() {
		// Starts past the count prefix. With items of lengths 5 and 3, the first text spans 8..13,
		// the next length sits at 13, the second text spans 17..20 and sessionData's length sits
		// at 20.
		int offset = 4;
		int itemCount = ByteCodec.bytesToInt(EncodingUtils.getBytes(buffer.substring(0, 4), "cp-1251"), false);
		
		for (int i = 0; i < itemCount; i++) {
			ReflectSerializer item = new ReflectSerializer(null);
			int length = ByteCodec.bytesToInt(EncodingUtils.getBytes(buffer.substring(offset, offset + 4), "cp-1251"), false);
			item.encoded = buffer.substring(offset + 4, offset + length + 4);
			// Restored entries are appended with a null target until acquireItem rebinds them.
			item.count = items.size();
			items.add(item);
			offset += length + 4;			
		}	
		
		int dataLength = ByteCodec.bytesToInt(EncodingUtils.getBytes(buffer.substring(offset, offset + 4), "cp-1251"), false);
		sessionData.encoded = buffer.substring(offset + 4, offset + dataLength + 4);
	}
	
	public void save() {
		// Refreshed first so that serialize picks up the store's current encoded text.
		sessionData.save();
		serialize();
		upload();
	}
	
	public void upload() {
		// An empty buffer is never written, so an earlier stored session is not replaced by
		// nothing.
		if (buffer.length() > 0) {
			String base64 = Base64.encodeToString(EncodingUtils.getBytes(buffer.toString(), "cp-1251"), Base64.DEFAULT);
			GameState.display.putString("ClientSession", base64);		
		}		
	}

	/**
	 * Removes entries whose target is this exact object, lowering position for each one. Removing
	 * while indexing forward skips the element after a match, so the method recurses until a pass
	 * finds none; two adjacent matches need two passes.
	 */
	public void removeItem(Object owner) {
		boolean found = false;
		
		for (int i = 0; i < items.size(); i++)
			if (items.get(i).target == owner) {
				items.remove(i);
				position--;
				
				found = true;
			}
		if (found) removeItem(owner);
	}
	
	public void load() {
		// A missing key decodes to no bytes, leaving the buffer empty so nothing is restored.
		byte[] data = Base64.decode(GameState.display.getString("ClientSession", ""), Base64.DEFAULT);
		buffer.setLength(0);
		buffer.append(EncodingUtils.getString(data, "cp-1251"));
		
		if (buffer.length() > 0) {
			try {
				String hash = HashUtil.md5Hex(EncodingUtils.getBytes(buffer.substring(0, buffer.length() - 32), "cp-1251"));
				// Compares case-insensitively; on a mismatch, items and sessionData are left as
				// they were.
				if (!buffer.substring(buffer.length() - 32, buffer.length()).equalsIgnoreCase(hash)) {
					return;
				}
				
				deserialize();
				sessionData.load();
			} catch (NoSuchAlgorithmException e) {
				GameState.showBlockingChoice("Application error. Please restart the application", true);
			}
		}
	}

	/**
	 * Blanks each entry's text but keeps the entries and position, unlike clear, which drops them
	 * all.
	 */
	public void clearValues() {
		for (int i = 0; i < items.size(); i++)
			items.get(i).encoded = "";
		
		sessionData.clearValues();
	}

	public void clear() {
		items.clear();
		sessionData.clear();
		position = 0;
	}
}
