/*
 * Parses a handshake reply: one ignored leading byte, a 16-byte block into data, then a validity
 * boolean.
 */
package ru.brironor.bonus;

/**
 * Ответ на запрос рукопожатия.
 */
public class HandshakeResponse {
    final ProtocolContext context;

    public HandshakeResponse(ProtocolContext context)
    {
        this.context = context;
    }

    public boolean valid;
    public byte[] data;

    /**
     * Returns the bytes consumed from start, or -1 on any exception; fields read before the
     * failure keep their new values.
     */
    public int parse(byte[] data, int start)
    {
        int size = -1;

        try {
            PacketReader reader = new PacketReader(context, data, start);

            reader.readByte();
            this.data = reader.readBytes(16);
            this.valid = reader.readBoolean();

            size = reader.position - start;
        }
        catch(Exception E) {
        }

        return size;
    }
}
