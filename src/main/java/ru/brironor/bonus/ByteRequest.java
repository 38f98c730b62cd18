/*
 * Request whose whole body is the single byte in kind, written through a PacketWriter built on the
 * shared protocol context.
 */
package ru.brironor.bonus;

import java.io.IOException;

/**
 * Запрос с одним байтом данных.
 */
public class ByteRequest {
    final ProtocolContext context;

    public ByteRequest(ProtocolContext context)
    {
        this.context = context;
    }

    public byte kind;

    public byte[] toBytes() throws IOException
    {
        PacketWriter writer = new PacketWriter(context);

        writer.writeByte(kind);

        return writer.toBytes();
    }
}
