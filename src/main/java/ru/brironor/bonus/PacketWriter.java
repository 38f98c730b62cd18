/*
 * Builds an outgoing message in memory through an LeDataOutput, and toBytes returns everything
 * written so far. Strings go out as a length byte followed by their characters.
 */
package ru.brironor.bonus;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class PacketWriter {
   private ByteArrayOutputStream bytes;
   private LeDataOutput out;
   final ProtocolContext context;

   public PacketWriter(ProtocolContext context) {
      this.context = context;
      this.bytes = new ByteArrayOutputStream();
      this.out = new LeDataOutput(this.bytes);
   }

   public void writeByte(byte value) throws IOException {
      this.out.writeByte(value);
   }

   public void writeInt(int i) throws IOException {
      this.out.writeInt(i);
   }

   public void writeLong(long value) throws IOException {
      this.out.writeLong(value);
   }

   public void writeString(String s) throws IOException {
      // The length is cast to a byte, so only its low 8 bits are stored.
      this.out.writeByte((byte)s.length());
      this.out.writeBytes(s);
   }

   public void writeFixedString(String str, int size) throws IOException {
      this.out.writeByte((byte)str.length());
      this.out.writeBytes(str);
      // For "abc" with size 20 this writes 1 + 3 + 17 zero bytes = 21; a string longer than size
      // is written whole with no padding.
      int padding = size - str.length();
      if (padding > 0) {
         this.out.write(new byte[padding]);
      }
   }

   public void writeBoolean(boolean b) throws IOException {
      this.out.writeBoolean(b);
   }

   public void writeBytes(byte[] bytes) throws IOException {
      this.out.write(bytes);
   }

   public byte[] toBytes() {
      return this.bytes.toByteArray();
   }
}
