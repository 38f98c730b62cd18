/*
 * Static helpers that always return new arrays and leave their inputs untouched; random bytes come
 * from one shared SecureRandom.
 */
package ru.brironor.bonus;

import java.security.SecureRandom;
import java.util.Arrays;

/**
 * Byte-array helpers of the protocol: resize (cut or zero-extend), concat and random bytes.
 */
public class ByteArrays {
    private static final SecureRandom random = new SecureRandom();

    public static byte[] resize(byte[] data, int size) {
        // A larger size pads with zero bytes, a smaller one truncates, and a negative size throws.
        return Arrays.copyOf(data, size);
    }

    public static byte[] concat(byte[] a, byte[] b) {
        // The result starts as a copy of a, padded to the full length, and then b is copied in
        // after it.
        byte[] result = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, result, a.length, b.length);
        return result;
    }

    public static byte[] randomBytes(int count) {
        byte[] result = new byte[count];
        random.nextBytes(result);
        return result;
    }
}
