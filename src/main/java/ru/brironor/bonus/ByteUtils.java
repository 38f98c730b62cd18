/*
 * Finds a byte and copies a prefix. indexOf(data, 0) followed by prefix gives the text before a
 * zero terminator, or the whole array when there is none.
 */
package ru.brironor.bonus;

import java.util.Arrays;

/**
 * Search and cut in a byte array (zero-terminated text in payloads).
 */
public class ByteUtils {

    /** Position of the first {@code value}, or the length when there is none. */
    public static int indexOf(byte[] data, byte value) {
        for (int i = 0; i < data.length; i++)
            if (data[i] == value)
                return i;
        return data.length;
    }

    public static byte[] prefix(byte[] data, int length) {
        // A length past the end pads with zeros rather than throwing.
        return Arrays.copyOf(data, length);
    }
}
