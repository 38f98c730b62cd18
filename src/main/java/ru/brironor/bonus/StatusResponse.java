/*
 * Parses a status reply: an enabled flag, a message as a fixed string of width 200, then an
 * integer code.
 */
package ru.brironor.bonus;

import java.io.IOException;

/**
 * Ответ с текущим статусом.
 */
public class StatusResponse {
    final ProtocolContext context;

    public StatusResponse(ProtocolContext context)
    {
        this.context = context;
    }

    public boolean enabled;
    public String message;
    public int code;

    /**
     * Returns the bytes consumed, or -1; only IOException is turned into -1, so any other
     * exception from the reader reaches the caller.
     */
    public int parse(byte[] data, int start)
    {
        int size = -1;

        try {
            PacketReader reader = new PacketReader(context, data, start);

            this.enabled = reader.readBoolean();
            this.message = reader.readFixedString(200);
            this.code = reader.readInt();

            size = reader.position - start;
        }
        catch(IOException E) {
        }

        return size;
    }
}
