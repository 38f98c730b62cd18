/*
 * Reads and writes a 7-byte header of a version byte, a flags byte, a type ordinal byte and a
 * 4-byte length. parse and toBytes use the same field order. The type is kept as a raw byte that
 * getType and setType map to and from BonusFlag constants.
 */
package ru.brironor.bonus;

import java.io.IOException;

public class PacketHeader {
   public byte version;
   public byte flags;
   private byte typeOrdinal;
   public int length;
   final ProtocolContext context;

   public PacketHeader(ProtocolContext context) {
      this.context = context;
   }

   public int parse(byte[] b, int offset) {
      int ret = -1;

      try {
         PacketReader pr = new PacketReader(this.context, b, offset);
         this.version = pr.readByte();
         this.flags = pr.readByte();
         this.typeOrdinal = pr.readByte();
         this.length = pr.readInt();
         ret = pr.position - offset;
      } catch (Exception e) {
      }

      return ret;
   }

   // unknown ordinals fall back to the first type
   public BonusFlag getType() {
      return this.typeOrdinal < BonusFlag.values().length ? BonusFlag.values()[this.typeOrdinal] : BonusFlag.values()[0];
   }

   public void setType(BonusFlag packetType) {
      // Only the low 8 bits of the ordinal are kept.
      this.typeOrdinal = (byte)packetType.ordinal();
   }

   public byte[] toBytes() throws IOException {
      PacketWriter w = new PacketWriter(this.context);
      w.writeByte(this.version);
      w.writeByte(this.flags);
      w.writeByte(this.typeOrdinal);
      w.writeInt(this.length);
      return w.toBytes();
   }
}
