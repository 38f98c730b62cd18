/*
 * Converts ints and shorts to and from 4-byte and 2-byte arrays in either byte order, and turns
 * field values into the byte forms the protocol stores.
 */
package ru.brironor.bonus;

import org.apache.http.util.EncodingUtils;

/**
 * Numbers to bytes and back; bigEndian false is the protocol's little-endian order.
 */
public class ByteCodec {

    public static byte[] intToBytes(int value, boolean bigEndian) {
        byte[] result = new byte[4];
        for (int i = 0; i < 4; i++)
            result[bigEndian ? 3 - i : i] = (byte) (value >> (8 * i));
        return result;
    }

    public static int readInt(byte[] data, int offset, boolean bigEndian) {
        int result = 0;
        for (int i = 0; i < 4; i++)
            result |= (data[offset + (bigEndian ? 3 - i : i)] & 0xFF) << (8 * i);
        return result;
    }

    public static short readShort(byte[] data, int offset, boolean bigEndian) {
        int lo = data[offset + (bigEndian ? 1 : 0)] & 0xFF;
        int hi = data[offset + (bigEndian ? 0 : 1)] & 0xFF;
        // The two bytes are picked by order and combined as lo | hi<<8, then cut to a short, so FF
        // FF reads as -1.
        return (short) (lo | hi << 8);
    }

    public static int bytesToInt(byte[] data, boolean bigEndian) {
        return readInt(data, 0, bigEndian);
    }

    /** A field value as stored by KeyValueStore and ReflectSerializer (the widths they read back). */
    public static byte[] toBytes(Object value) {
        if (value instanceof Integer)
            return intToBytes((Integer) value, false);
        if (value instanceof Short)
            return new byte[]{(byte) (short) (Short) value, (byte) ((Short) value >> 8)};
        if (value instanceof Boolean)
            return new byte[]{(byte) ((Boolean) value ? 1 : 0)};
        if (value instanceof Byte)
            return new byte[]{(Byte) value};
        if (value instanceof byte[])
            return (byte[]) value;
        if (value instanceof int[]) {
            byte[] result = new byte[0];
            for (int v : (int[]) value)
                result = ByteArrays.concat(result, intToBytes(v, false));
            return result;
        }
        if (value instanceof Enum)
            return new byte[]{(byte) ((Enum<?>) value).ordinal()};
        // Strings go through EncodingUtils under the cp-1251 name, with no length or terminator
        // added.
        if (value instanceof String)
            return EncodingUtils.getBytes((String) value, "cp-1251");
        // Any other type, and null, gives an empty array.
        return new byte[0];
    }
}
