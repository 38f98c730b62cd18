/*
 * Request holding an integer id followed by name as a fixed string of width 10.
 */
package ru.brironor.bonus;

import java.io.IOException;

/**
 * Запрос с идентификатором и именем.
 */
public class LoginRequest2 {
    final ProtocolContext context;

    public LoginRequest2(ProtocolContext context)
    {
        this.context = context;
    }

    public int id;
    public String name;

    public byte[] toBytes() throws IOException
    {
        PacketWriter writer = new PacketWriter(context);

        // The order of these calls is the byte order of the fields, so id always precedes name.
        writer.writeInt(this.id);
        writer.writeFixedString(this.name, 10);

        return writer.toBytes();
    }
}
