/*
 * Serialises two keys back to back, 32 bytes with the initial 16-byte arrays; the arrays start
 * zero-filled and are written whatever their length.
 */
package ru.brironor.bonus;

import java.io.IOException;

public class KeyExchange {
   public byte[] keyA;
   public byte[] keyB;
   final ProtocolContext context;

   public KeyExchange(ProtocolContext context) {
      this.context = context;
      this.keyA = new byte[16];
      this.keyB = new byte[16];
   }

   public byte[] toBytes() throws IOException {
      PacketWriter w = new PacketWriter(this.context);
      w.writeBytes(this.keyA);
      w.writeBytes(this.keyB);
      return w.toBytes();
   }
}
