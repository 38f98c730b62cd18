/*
 * Parses width, height and then a label read as a fixed string of width 4.
 */
package ru.brironor.bonus;

/**
 * Информация об игроке.
 */
public class PlayerInfo {
    final ProtocolContext context;

    public PlayerInfo(ProtocolContext context)
    {
        this.context = context;
    }

    public String label;
    public int width;
    public int height;

    /**
     * Returns the bytes consumed from start, or -1 when any read fails; fields read before the
     * failure may already be overwritten.
     */
    public int parse(byte[] data, int start)
    {
        int size = -1;

        try {
            PacketReader reader = new PacketReader(context, data, start);

            this.width = reader.readInt();
            this.height = reader.readInt();
            this.label = reader.readFixedString(4);

            size = reader.position - start;
        }
        catch(Exception E) {
        }

        return size;
    }
}
