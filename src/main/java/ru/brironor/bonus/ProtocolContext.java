/*
 * Holds the protocol's shared static byte arrays and builds BonusFlagSet requests.
 */
package ru.brironor.bonus;

import ru.brironor.main.GameState;

public class ProtocolContext {
   public static final byte[] seed = new byte[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
   public static final byte[] keyBytes = "DkSsh0vkgPads25l".getBytes();
   public static final byte[] scratchKey = "cdst48salkJ382jd".getBytes();

   public ProtocolContext() {
      // Each new instance replaces the global network reference that createPacket uses.
      ru.brironor.main.GameState.network = this;

      // scratchKey is derived from keyBytes by XOR with 0xC3
      for (int i = 0; i < keyBytes.length; i++) {
         scratchKey[i] = (byte)(keyBytes[i] ^ -61);
      }
   }

   public static BonusFlagSet createPacket(BonusFlag... types) {
      // Uses whichever ProtocolContext was constructed last, not an instance passed in.
      BonusFlagSet pf = new BonusFlagSet(ru.brironor.main.GameState.network);
      pf.addFlags(types);
      return pf;
   }
}
