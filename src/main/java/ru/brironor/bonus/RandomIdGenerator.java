/*
 * Hands out random long ids, tracked in a static set until released, and encrypts or decrypts
 * strings with one StringCipher. The cipher is built on first use from a given byte array and a
 * key string made from device and app identifiers. All state is static, so every caller shares the
 * id set and the cipher.
 */
package ru.brironor.bonus;

import android.content.Context;
import android.provider.Settings;
import android.util.Log;

import java.security.SecureRandom;
import java.util.HashSet;

public class RandomIdGenerator {
    private final static String tag = RandomIdGenerator.class.getSimpleName();

    private final static SecureRandom random = new SecureRandom();

    /**
     * Ids are boxed to Long when added, and isIssued and release box their argument the same way,
     * so lookups match.
     */
    private static HashSet issuedIds = new HashSet();
    private static StringCipher cachedCipher = null;

    public static long nextId() {
        // nextLong can repeat a value; the set then keeps one entry, so a single release clears it
        // for both holders.
        long id = random.nextLong();
        issuedIds.add(id);

        return id;
    }

    public static String encrypt(Context context, byte[] obfuscator, String data) {
        StringCipher cipher = getCipher(context, obfuscator);

        return cipher.encrypt(data);
    }

    private static StringCipher getCipher(Context context, byte[] obfuscator) {
        // The cipher is built only once; later calls reuse it even when they pass a different
        // context or byte array.
        if (cachedCipher == null) {
            String id1 = InstallationId.getInstallationId(context);
            String id2 = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            String id3 = context.getPackageName();

            // The key string is the installation id, the Android ID and the package name joined in
            // that order with no separator.
            String id = id1 + id2 + id3;

            cachedCipher = new StringCipher(obfuscator, id);
        }

        return cachedCipher;
    }

    public static boolean isIssued(long id) {
        return issuedIds.contains(id);
    }

    /**
     * When the cipher throws GameException, a warning is logged and null is returned, so callers
     * must handle null.
     */
    public static String decrypt(Context context, byte[] obfuscator, String data) {
        String result = null;

        StringCipher cipher = getCipher(context, obfuscator);

        try {
            result = cipher.decrypt(data);
        } catch (GameException e) {
            Log.w(tag, "Invalid obfuscated data or key");
        }

        return result;
    }

    /**
     * Removing an id that is not in the set leaves the set unchanged.
     */
    public static void release(long id) {
        issuedIds.remove(id);
    }
}
