/*
 * Round-trips bytes that include zero, values with the sign bit set and 0xFF. They go through
 * KeyValueStore's save to its encoded string, then load into a second store. Every byte value must
 * survive the encoding.
 */
package ru.brironor.main;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

/** The session store keeps byte values (a saved table's session) through its encoded string. */
public class KeyValueStoreTest {
    @Test
    public void bytesComeBackFromTheEncodedString() {
        byte[] session = {1, (byte) 0xC0, (byte) 0xFF, 0, (byte) 0x80, 42};
        KeyValueStore saved = new KeyValueStore();
        saved.put(session, "SessionID");
        saved.save();
        KeyValueStore loaded = new KeyValueStore();
        loaded.encoded = saved.encoded;
        loaded.load();
        assertArrayEquals(session, loaded.getBytes("SessionID"));
    }
}
