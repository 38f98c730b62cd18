/*
 * Reads a challenge message of one mode byte and a 16-byte challenge, 17 bytes in all.
 */
package ru.brironor.bonus;

public class ChallengePacket {
   public byte mode;
   public byte[] challenge;
   final ProtocolContext context;

   public ChallengePacket(ProtocolContext context) {
      this.context = context;
   }

   /**
    * Returns the bytes consumed, or -1 if any read throws; fields set before the failure keep
    * their new values.
    */
   public int parse(byte[] b, int pos) {
      int ret = -1;

      try {
         PacketReader pr = new PacketReader(this.context, b, pos);
         this.mode = pr.readByte();
         this.challenge = pr.readBytes(16);
         ret = pr.position - pos;
      } catch (Exception e) {
      }

      return ret;
   }
}
