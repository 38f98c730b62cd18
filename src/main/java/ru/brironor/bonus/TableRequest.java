/*
 * Request made of an id followed by the full serialized TableInfo.
 */
package ru.brironor.bonus;

import java.io.IOException;

/**
 * Запрос стола.
 */
public class TableRequest {
    final ProtocolContext context;

    public TableRequest(ProtocolContext context)
    {
        this.context = context;

        // Created here so toBytes never sees a null table unless the field is replaced.
        this.table = new TableInfo(this.context);
    }

    public int id;
    public TableInfo table;

    public byte[] toBytes() throws IOException
    {
        PacketWriter writer = new PacketWriter(context);

        writer.writeInt(id);
        writer.writeBytes(table.toBytes());

        return writer.toBytes();
    }
}
