/*
 * Decodes a login reply of fixed layout: an acceptance flag, a result code, four length-prefixed
 * text fields, a flag, two times, a version, a port, two feature flags and an 87-byte payload.
 * With full reads parse consumes 339 bytes and returns that count.
 */
package ru.brironor.bonus;

import java.io.IOException;

public class LoginReply {
   public boolean accepted;
   public byte resultCode;
   public String name;
   public String title;
   public String pinCode;
   public String macAddress;
   public ExtraFlags extraFlags;
   public int serverTime;
   public int lastSeen;
   public byte version;
   public short port;
   public boolean hasSms;
   public boolean hasKiosk;
   byte[] payload;
   final ProtocolContext context;

   public LoginReply(ProtocolContext context) {
      this.context = context;
      this.extraFlags = new ExtraFlags(this.context);
      // Sized to match the block parse reads; parse replaces it.
      this.payload = new byte[87];
   }

   public int parse(byte[] b, int pos) {
      int ret = -1;

      // Only IOException is caught here, so a runtime exception from the reader reaches the caller
      // instead of producing -1.
      try {
         PacketReader pr = new PacketReader(this.context, b, pos);
         this.accepted = pr.readBoolean();
         this.resultCode = pr.readByte();
         this.name = pr.readFixedString(100);
         this.title = pr.readFixedString(100);
         this.pinCode = pr.readFixedString(16);
         this.macAddress = pr.readFixedString(16);
         this.extraFlags.enabled = pr.readBoolean();
         this.serverTime = pr.readInt();
         this.lastSeen = pr.readInt();
         this.version = pr.readByte();
         this.port = pr.readShort();
         this.hasSms = pr.readBoolean();
         this.hasKiosk = pr.readBoolean();
         this.payload = pr.readBytes(87);
         ret = pr.position - pos;
      } catch (IOException e) {
      }

      return ret;
   }
}
