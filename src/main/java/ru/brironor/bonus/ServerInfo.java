/*
 * Parses a server description record from a byte array and reports how many bytes it used, so
 * callers such as ServerListResponse can continue after it.
 */
package ru.brironor.bonus;

/**
 * Информация о сервере.
 */
public class ServerInfo {
    final ProtocolContext context;

    public ServerInfo(ProtocolContext context)
    {
        this.context = context;
    }

    public String serverName;
    public String region;
    public int count;
    public int maxPlayers;
    public int port;
    public int flags;
    public int uptime;
    public int load;
    public int capacity;
    public int priority;
    public int version;
    public int mode;
    public int slot;
    public int group;

    /**
     * The read order differs from the field declarations: version first, then the fixed strings of
     * width 20 and 10, then ten integers ending with count. Returns the bytes consumed, or -1 if
     * any read throws.
     */
    public int parse(byte[] data, int start)
    {
        int size = -1;

        try {
            PacketReader reader = new PacketReader(context, data, start);

            this.version = reader.readInt();
            this.serverName = reader.readFixedString(20);
            this.region = reader.readFixedString(10);
            this.maxPlayers = reader.readInt();
            this.port = reader.readInt();
            this.flags = reader.readInt();
            this.uptime = reader.readInt();
            this.load = reader.readInt();
            this.capacity = reader.readInt();
            this.priority = reader.readInt();
            this.mode = reader.readInt();
            this.slot = reader.readInt();
            this.group = reader.readInt();
            this.count = reader.readInt();

            size = reader.position - start;
        }
        catch(Exception E) {
        }

        return size;
    }
}
