/*
 * Decodes a response made of a PacketHeader and returns the header's size as the bytes consumed.
 */
package ru.brironor.bonus;

public class ResponseEnvelope {
   public PacketHeader header;
   final ProtocolContext context;

   public ResponseEnvelope(ProtocolContext context) {
      this.context = context;
      this.header = new PacketHeader(this.context);
   }

   public int parse(byte[] b, int pos) {
      int ret = -1;

      try {
         PacketReader pr = new PacketReader(this.context, b, pos);
         int headerSize = this.header.parse(b, pos);
         // If the header fails to parse nothing is skipped, so the result is 0 rather than -1.
         if (headerSize != -1) {
            pr.skipBytes(headerSize);
         }

         ret = pr.position - pos;
      } catch (Exception e) {
      }

      return ret;
   }
}
