/*
 * Reads a fixed options block: a flag, the bet, the minimum and maximum bet, a limit, an
 * auto-start flag and a speed, in that order.
 */
package ru.brironor.bonus;

public class GameOptions {
   public boolean enabled;
   public int bet;
   public int minBet;
   public int maxBet;
   public int limit;
   public boolean autoStart;
   public int speed;
   final ProtocolContext context;

   public GameOptions(ProtocolContext context) {
      this.context = context;
   }

   public int parse(byte[] b, int pos) {
      int ret = -1;

      try {
         PacketReader pr = new PacketReader(this.context, b, pos);
         this.enabled = pr.readBoolean();
         this.bet = pr.readInt();
         this.minBet = pr.readInt();
         this.maxBet = pr.readInt();
         this.limit = pr.readInt();
         this.autoStart = pr.readBoolean();
         this.speed = pr.readInt();
         // The 22 bytes consumed here let GameState.parse skip this block in its own reader; any
         // exception leaves the result at -1.
         ret = pr.position - pos;
      } catch (Exception e) {
      }

      return ret;
   }
}
