/*
 * Holds a single flag, which LoginReply.parse fills from one byte.
 */
package ru.brironor.bonus;

public class ExtraFlags {
   boolean enabled;
   final ProtocolContext context;

   public ExtraFlags(ProtocolContext context) {
      this.context = context;
   }
}
