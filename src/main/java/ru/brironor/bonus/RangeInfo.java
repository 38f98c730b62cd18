/*
 * Parses an interval as two integers, start then end.
 */
package ru.brironor.bonus;

/**
 * Информация об интервале.
 */
public class RangeInfo {
    final ProtocolContext context;

    public RangeInfo(ProtocolContext context)
    {
        this.context = context;
    }

    public int start;
    public int end;

    /**
     * The parameter start shadows the field: the reader uses the parameter as its offset, while
     * this.start receives the parsed value. Returns the bytes consumed, or -1.
     */
    public int parse(byte[] data, int start)
    {
        int size = -1;

        try {
            PacketReader reader = new PacketReader(context, data, start);

            this.start = reader.readInt();
            this.end = reader.readInt();

            size = reader.position - start;
        }
        catch(Exception E) {
        }

        return size;
    }
}
