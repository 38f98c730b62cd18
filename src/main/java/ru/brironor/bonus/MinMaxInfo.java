/*
 * Parses two integers, min then max, from a byte array; the read order is the reverse of the field
 * declarations.
 */
package ru.brironor.bonus;

/**
 * Минимальное и максимальное значения.
 */
public class MinMaxInfo {
    final ProtocolContext context;

    public MinMaxInfo(ProtocolContext context)
    {
        this.context = context;
    }

    public int max;
    public int min;

    /**
     * Returns the bytes consumed from start, or -1 if a read throws.
     */
    public int parse(byte[] data, int start)
    {
        int size = -1;

        try {
            PacketReader reader = new PacketReader(context, data, start);

            this.min = reader.readInt();
            this.max = reader.readInt();

            size = reader.position - start;
        }
        catch(Exception E) {
        }

        return size;
    }
}
