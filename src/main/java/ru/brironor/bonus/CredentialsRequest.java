/*
 * Request carrying login and password as fixed strings, login first with width 20, then password
 * with width 10.
 */
package ru.brironor.bonus;

import java.io.IOException;

/**
 * Запрос учетных данных.
 */
public class CredentialsRequest {
    final ProtocolContext context;

    public CredentialsRequest(ProtocolContext context)
    {
        this.context = context;
    }

    public String login;
    public String password;

    public byte[] toBytes() throws IOException
    {
        PacketWriter writer = new PacketWriter(context);

        // These calls set the order and widths of the bytes produced; changing either changes the
        // layout.
        writer.writeFixedString(login, 20);
        writer.writeFixedString(password, 10);

        return writer.toBytes();
    }
}
