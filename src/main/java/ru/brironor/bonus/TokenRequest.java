/*
 * Request containing only the token, written as a fixed string of width 20; there are no other
 * fields.
 */
package ru.brironor.bonus;

import java.io.IOException;

/**
 * Запрос токена аутентификации.
 */
public class TokenRequest {
    final ProtocolContext context;

    public TokenRequest(ProtocolContext context)
    {
        this.context = context;
    }

    public String token;

    public byte[] toBytes() throws IOException
    {
        PacketWriter writer = new PacketWriter(context);

        writer.writeFixedString(token, 20);

        return writer.toBytes();
    }
}
