/*
 * Decodes primitives and Cp1251 strings from a byte array, starting at a given offset, through an
 * LeDataInput over a stream of the remaining bytes. position is an absolute index into the array
 * that every read advances. Callers therefore compute bytes consumed as position minus their start
 * offset, and can hand position to another parser of the same array.
 */
package ru.brironor.bonus;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.apache.http.util.EncodingUtils;

public class PacketReader {
   private byte[] data;
   private ByteArrayInputStream stream;
   private LeDataInput input;
   public int position;
   private byte[] buffer = new byte[0];
   private byte tmpByte;
   final ProtocolContext context;

   /**
    * The stream covers b from pos to its end, so reads never see earlier bytes.
    */
   public PacketReader(ProtocolContext context, byte[] b, int pos) {
      this.context = context;
      this.position = 0;
      this.data = b;
      this.stream = new ByteArrayInputStream(b, pos, b.length - pos);
      this.input = new LeDataInput(this.stream);
      this.position = pos;
   }

   public String readString() {
      this.tmpByte = this.input.readByte();
      int length = this.tmpByte & 0xFF;
      this.buffer = ByteArrays.resize(this.buffer, length);
      // Advances by the length byte plus the count read returns, which can be less than the
      // declared length near the end of the array.
      this.position = this.position + 1 + this.input.read(this.buffer, 0, length);
      return EncodingUtils.getString(this.buffer, "Cp1251");
   }

   // reads a length byte and a fixed-size field, then trims the field to that length
   public String readFixedString(int capacity) {
      this.tmpByte = this.input.readByte();
      this.buffer = ByteArrays.resize(this.buffer, capacity);
      this.position = this.position + 1 + this.input.read(this.buffer, 0, capacity);
      // For capacity 20 and a length byte of 5, 21 bytes are consumed and only the first 5 are
      // decoded.
      this.buffer = ByteArrays.resize(this.buffer, this.tmpByte & 0xFF);
      return EncodingUtils.getString(this.buffer, "Cp1251");
   }

   public byte readByte() {
      this.position++;
      return this.input.readByte();
   }

   public byte[] readBytes(int size) {
      this.buffer = ByteArrays.resize(this.buffer, size);
      // position moves by what read reports, not by size.
      this.position = this.position + this.input.read(this.buffer, 0, size);
      return this.buffer;
   }

   public boolean readBoolean() throws IOException {
      this.position++;
      return this.input.readBoolean();
   }

   public int[] readIntArray(int count) throws IOException {
      int[] result = new int[count];

      for (int i = 0; i < count; i++) {
         result[i] = this.readInt();
      }

      return result;
   }

   public int readInt() throws IOException {
      this.position += 4;
      return this.input.readInt();
   }

   public short[] readShortArray(int count) throws IOException {
      short[] result = new short[count];

      for (int i = 0; i < count; i++) {
         result[i] = this.readShort();
      }

      return result;
   }

   public Long readLong() throws IOException {
      this.position += 8;
      return this.input.readLong();
   }

   public void skipBytes(int i) throws IOException {
      // position moves by the full i, whatever skipBytes actually passes over.
      this.position += i;
      this.input.skipBytes(i);
   }

   public short readShort() throws IOException {
      this.position += 2;
      return this.input.readShort();
   }
}
