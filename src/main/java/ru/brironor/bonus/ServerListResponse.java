/*
 * Parses a reply that skips two leading integers and then holds one embedded ServerInfo record.
 */
package ru.brironor.bonus;

/**
 * Ответ с информацией о сервере.
 */
public class ServerListResponse {
    final ProtocolContext context;

    public ServerListResponse(ProtocolContext context)
    {
        this.context = context;
    }

    public ServerInfo info;

    public int parse(byte[] data, int start)
    {
        int size = -1;

        try {
            PacketReader reader = new PacketReader(context, data, start);

            reader.readInt();
            reader.readInt();
            this.info = new ServerInfo(context);
            // The nested parse reads the same array at the reader's position, and skipBytes then
            // moves this reader past it, so the returned size includes the nested record.
            reader.skipBytes(this.info.parse(data, reader.position));

            size = reader.position - start;
        }
        catch(Exception E) {
        }

        return size;
    }
}
