/*
 * Reads a single boolean from a byte array at a given offset.
 */
package ru.brironor.bonus;

/**
 * Ответ с флагом.
 */
public class FlagResponse {
    final ProtocolContext context;

    public FlagResponse(ProtocolContext context)
    {
        this.context = context;
    }

    public boolean flag;

    /**
     * Returns the number of bytes consumed, or -1 if reading fails; in that case flag keeps its
     * previous value.
     */
    public int parse(byte[] data, int start)
    {
        int size = -1;

        try {
            PacketReader reader = new PacketReader(context, data, start);

            this.flag = reader.readBoolean();

            size = reader.position - start;
        }
        catch(Exception E) {
        }

        return size;
    }
}
