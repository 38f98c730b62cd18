/*
 * Reads and writes a count-prefixed list of NameEntry pairs, each a 20-character fixed name
 * followed by a length-prefixed value.
 */
package ru.brironor.bonus;

import java.io.IOException;
import java.util.ArrayList;

public class PacketList {
   public ArrayList entries;
   final ProtocolContext context;

   public PacketList(ProtocolContext context) {
      this.context = context;
      this.entries = new ArrayList();
   }

   public int parse(byte[] b, int pos) {
      int ret = -1;

      try {
         PacketReader pr = new PacketReader(this.context, b, pos);
         // Cleared first, so entries read before a failure stay in the list even though parse
         // returns -1.
         this.entries.clear();
         int len = pr.readInt();

         // A zero or negative count reads no entries.
         for (int i = 0; i < len; i++) {
            NameEntry pair = new NameEntry(this.context);
            pair.name = pr.readFixedString(20);
            pair.value = pr.readString();
            this.entries.add(pair);
         }

         ret = pr.position - pos;
      } catch (Exception e) {
      }

      return ret;
   }

   public byte[] toBytes() throws IOException {
      PacketWriter w = new PacketWriter(this.context);
      w.writeInt(this.entries.size());

      for (int i = 0; i < this.entries.size(); i++) {
         w.writeFixedString(((NameEntry)this.entries.get(i)).name, 20);
         // A size equal to the value's length adds no padding, giving the length byte plus
         // characters that readString expects.
         w.writeFixedString(((NameEntry)this.entries.get(i)).value, ((NameEntry)this.entries.get(i)).value.length());
      }

      return w.toBytes();
   }
}
