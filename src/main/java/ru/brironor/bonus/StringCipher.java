package ru.brironor.bonus;

import lombok.SneakyThrows;

import ru.brironor.main.GameState;

/**
 * RandomIdGenerator's cipher, on AesCodec: the key is the id it builds from the installation, the
 * iv the MD5 of its obfuscator bytes. Data that does not decrypt and verify throws GameException.
 */
class StringCipher {
    private final byte[] key;
    private final byte[] iv;

    @SneakyThrows
    StringCipher(byte[] obfuscator, String id) {
        this.key = id.getBytes("UTF-8");
        this.iv = HashUtil.md5(obfuscator);
    }

    @SneakyThrows
    String encrypt(String data) {
        return new String(AesCodec.encrypt(data.getBytes("UTF-8"), key, iv), "US-ASCII");
    }

    String decrypt(String data) throws GameException {
        byte[] result = null;
        try {
            result = AesCodec.decrypt(data.getBytes("US-ASCII"), key, iv);
        } catch (Exception e) {
        }
        if (result == null)
            throw new GameException(GameState.connection, "Invalid data");
        return new String(result, java.nio.charset.StandardCharsets.UTF_8);
    }
}
