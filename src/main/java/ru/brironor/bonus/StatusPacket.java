/*
 * Decodes a status message of a success flag, a 100-character fixed text and 32 data bytes: 134
 * bytes with full reads, -1 on any exception.
 */
package ru.brironor.bonus;

public class StatusPacket {
   public boolean ok;
   public String message;
   public byte[] data;
   final ProtocolContext context;

   public StatusPacket(ProtocolContext context) {
      this.context = context;
   }

   public int parse(byte[] b, int pos) {
      int ret = -1;

      try {
         PacketReader pr = new PacketReader(this.context, b, pos);
         this.ok = pr.readBoolean();
         this.message = pr.readFixedString(100);
         this.data = pr.readBytes(32);
         ret = pr.position - pos;
      } catch (Exception e) {
      }

      return ret;
   }
}
