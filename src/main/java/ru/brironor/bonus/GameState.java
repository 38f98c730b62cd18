/*
 * Holds one snapshot of game state decoded from a single fixed-layout message. parse reads the
 * fields in wire order through one PacketReader. It hands the nested options block to
 * GameOptions.parse on the same array, then moves its own reader past that block before reading
 * the rest. Objects built in the constructor are filled in place, except bonusFlags, which parse
 * replaces.
 */
package ru.brironor.bonus;

public class GameState {
   public int extraCount;
   public int sequence;
   public int sessionLength;
   public int roundId;
   public byte[] rawData;
   public ru.brironor.main.BonusFlagSet bonusFlags;
   public int mode;
   public ru.brironor.main.HandCollection leftHands;
   public ru.brironor.main.HandCollection rightHands;
   public short[] slotNumbers;
   public int[] slotValues;
   public byte[] slotFlags;
   public byte status;
   public int bonusValue;
   public int totalBet;
   public GameOptions options;
   public int progress;
   public ru.brironor.main.Justification[] alignments;
   public boolean finished;
   public int prizeLevel;
   public int prizeAmount;
   public boolean autoPlay;
   public boolean soundOn;
   public int minBet;
   public int maxBet;
   public int stepValue;
   public ru.brironor.main.ByteBuffer2 extraData;
   public int bonusWin;
   public int bonusLoss;
   public int bonusTotal;
   public int bonusCount;
   public boolean bonusActive;
   final ProtocolContext context;

   public GameState(ProtocolContext context) {
      this.context = context;
      // These helpers share the global loader state; parse writes into leftHands, rightHands and
      // extraData rather than creating new ones.
      this.bonusFlags = new ru.brironor.main.BonusFlagSet(ru.brironor.main.GameState.loaderState);
      this.leftHands = new ru.brironor.main.HandCollection(ru.brironor.main.GameState.loaderState);
      this.rightHands = new ru.brironor.main.HandCollection(ru.brironor.main.GameState.loaderState);
      this.options = new GameOptions(this.context);
      this.alignments = new ru.brironor.main.Justification[25];
      this.extraData = new ru.brironor.main.ByteBuffer2(ru.brironor.main.GameState.loaderState);
   }

   public int parse(byte[] b, int pos) {
      int ret;

      try {
         PacketReader pr = new PacketReader(this.context, b, pos);
         this.sessionLength = pr.readInt();
         this.roundId = pr.readInt();
         // This fixed 2048-byte block together with the two ints above means 2056 bytes are read
         // before sequence.
         this.rawData = pr.readBytes(2048);
         this.sequence = pr.readInt();
         this.bonusFlags = ru.brironor.main.GameFactory.decodeBonusFlags(pr.readBytes(2));
         this.mode = pr.readInt();

         // Three hands per side at five bytes each, so both loops read 30 bytes.
         for (int i = 0; i <= 2; i++) {
            this.leftHands.hands[i].cards = pr.readBytes(5);
         }

         for (int i = 0; i <= 2; i++) {
            this.rightHands.hands[i].cards = pr.readBytes(5);
         }

         this.extraCount = pr.readInt();
         this.slotNumbers = pr.readShortArray(25);
         this.slotValues = pr.readIntArray(25);
         this.slotFlags = pr.readBytes(25);
         this.status = pr.readByte();
         this.bonusValue = pr.readInt();
         this.totalBet = pr.readInt();
         // With full reads the options block starts 2284 bytes after pos; it is parsed from b
         // directly, so the local reader has not yet moved past it.
         int optSize = this.options.parse(b, pr.position);
         // a failed options block is reported as the options parser's result
         ret = optSize;
         if (optSize > 0) {
            pr.skipBytes(optSize);
            this.progress = pr.readInt();

            for (int i = 0; i < 25; i++) {
               // Each byte indexes Justification.values(); a value outside that range throws, and
               // the catch turns the whole result into -1.
               this.alignments[i] = ru.brironor.main.Justification.values()[pr.readByte()];
            }

            this.finished = pr.readBoolean();
            this.prizeLevel = pr.readInt();
            this.prizeAmount = pr.readInt();
            this.autoPlay = pr.readBoolean();
            this.soundOn = pr.readBoolean();
            this.minBet = pr.readInt();
            this.maxBet = pr.readInt();
            this.stepValue = pr.readInt();
            this.extraData.bytes = pr.readBytes(150);
            this.bonusWin = pr.readInt();
            this.bonusLoss = pr.readInt();
            this.bonusTotal = pr.readInt();
            this.bonusCount = pr.readInt();
            this.bonusActive = pr.readBoolean();
            // With every read complete this is 2284 + 22 + 219 = 2525 bytes.
            ret = pr.position - pos;
         }
      } catch (Exception e) {
         ret = -1;
      }

      return ret;
   }
}
