/*
 * Request made of three integers written in the order tableId, ownerId, seat.
 */
package ru.brironor.bonus;

import java.io.IOException;

/**
 * Запрос статистики.
 */
public class StatsRequest {
    final ProtocolContext context;

    public StatsRequest(ProtocolContext context)
    {
        this.context = context;
    }

    public int tableId;
    public int ownerId;
    public int seat;

    public byte[] toBytes() throws IOException
    {
        PacketWriter writer = new PacketWriter(context);

        // Order matters here because the output holds only three unlabeled integers.
        writer.writeInt(tableId);
        writer.writeInt(ownerId);
        writer.writeInt(seat);

        return writer.toBytes();
    }
}
