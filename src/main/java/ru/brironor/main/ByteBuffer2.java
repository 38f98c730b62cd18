/*
 * Wraps a fixed 150-byte array, zero-filled on creation, with its GameFactory.
 */
package ru.brironor.main;

public class ByteBuffer2 {

    final GameFactory context;
    public byte[] bytes;

    public ByteBuffer2(GameFactory context) {
        this.context = context;
        bytes = new byte[150];
    }
}
