/*
 * Serialises registration data as fixed name, email, phone and referrer fields around an 8-byte
 * birth date and a 4-byte country code, 188 bytes when every string fits its field.
 */
package ru.brironor.bonus;

import java.io.IOException;

public class RegisterRequest {
   public String name;
   public String email;
   public String phone;
   public long birthDate;
   public int countryCode;
   public String referrer;
   final ProtocolContext context;

   public RegisterRequest(ProtocolContext context) {
      this.context = context;
   }

   public byte[] toBytes() throws IOException {
      PacketWriter w = new PacketWriter(this.context);
      w.writeFixedString(this.name, 45);
      w.writeFixedString(this.email, 32);
      w.writeFixedString(this.phone, 32);
      w.writeLong(this.birthDate);
      w.writeInt(this.countryCode);
      w.writeFixedString(this.referrer, 63);
      return w.toBytes();
   }
}
