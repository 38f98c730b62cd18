/*
 * Serialises a session request: a length-prefixed token, length-prefixed signature bytes, a
 * confirmation flag, the auth type ordinal and a 100-byte zero-filled block.
 */
package ru.brironor.bonus;

import java.io.IOException;

public class SessionRequest {
   public String token;
   public byte[] signature;
   public boolean confirmed;
   public AuthType authType;
   public byte[] padding;
   final ProtocolContext context;

   public SessionRequest(ProtocolContext context) {
      this.context = context;
      this.padding = new byte[100];
   }

   public byte[] toBytes() throws IOException {
      PacketWriter w = new PacketWriter(this.context);
      w.writeString(this.token);
      // The signature's length is stored in one byte, so only its low 8 bits are kept.
      w.writeByte((byte)this.signature.length);
      w.writeBytes(this.signature);
      w.writeBoolean(this.confirmed);
      w.writeByte((byte)this.authType.ordinal());
      w.writeBytes(this.padding);
      return w.toBytes();
   }
}
