/*
 * Serialises login and pin as fixed fields of 20 and 10 characters, each after a length byte, 32
 * bytes when both fit.
 */
package ru.brironor.bonus;

import java.io.IOException;

public class LoginRequest {
   public String login;
   public String pin;
   final ProtocolContext context;

   public LoginRequest(ProtocolContext context) {
      this.context = context;
   }

   public byte[] toBytes() throws IOException {
      PacketWriter w = new PacketWriter(this.context);
      w.writeFixedString(this.login, 20);
      w.writeFixedString(this.pin, 10);
      return w.toBytes();
   }
}
