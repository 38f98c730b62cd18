/*
 * Copies the serialised request flag set unchanged into a new writer; request must be set before
 * toBytes.
 */
package ru.brironor.bonus;

import java.io.IOException;

public class RequestEnvelope {
   public BonusFlagSet request;
   final ProtocolContext context;

   public RequestEnvelope(ProtocolContext context) {
      this.context = context;
   }

   public byte[] toBytes() throws IOException {
      PacketWriter w = new PacketWriter(this.context);
      w.writeBytes(this.request.toBytes());
      return w.toBytes();
   }
}
