/*
 * Registers a record entry labelled "Gnome" with rank 13 and priority 0. It also holds static
 * hit-area tables, built once from GameState.loaderState when the class loads. Each HitArea pairs
 * a number and a bit mask with an android.graphics.Rect.
 */
package ru.brironor.bonus;

import android.graphics.Rect;

import ru.brironor.main.GameState;
import ru.brironor.main.HitArea;
import ru.brironor.main.RecordEntry;

public class GnomeSprites extends RecordEntry {
   /**
    * Four areas whose masks are 1, 512, 64 and 128.
    */
   public static final HitArea[] buttonFrames;
   /**
    * Masks 4 to 32 are the bits 2 << i for i = 1 to 4, the same bits updateRopeChoices sets; the
    * last entry shares mask 512 with buttonFrames.
    */
   public static final HitArea[] ropeFrames;
   /**
    * Five areas in a row at y 300. Their masks 2 to 32 equal 2 << i for ropes 0 to 4, and their
    * first numbers 49 to 53 are the keys onIndex maps to those ropes.
    */
   public static final HitArea[] ropeCardFrames;
   /**
    * Two areas with masks 4 and 16, which add up to the 20 sent in the extra game. Their first
    * numbers 50 and 52 are the keys that open extra choices 0 and 1.
    */
   public static final HitArea[] payoutFrames;
   public static int setting1;
   public static int setting2;
   public static int setting3;
   public static int setting4;
   public static int setting5;
   public static int setting6;
   public static int setting7;
   public static int setting8;
   public static int setting9;
   public static int setting10;
   public static int setting11;
   public static int setting12;
   public static int setting13;
   public static int setting14;
   public static int setting15;
   public static int setting16;
   public static int setting17;
   public static int setting18;
   public static int setting19;
   public static int setting20;
   public static int setting21;
   public static int setting22;
   public static int setting23;
   public static int setting24;

   public GnomeSprites() {
      this.rank = 13;
      this.label = "Gnome";
      this.description = "Gnome";
      this.priority = 0;
   }

   static {
      buttonFrames = new HitArea[]{new HitArea(GameState.loaderState, 37, 1, new Rect(218, 0, 224, 58)), new HitArea(GameState.loaderState, 13, 512, new Rect(210, 110, 228, 224)), new HitArea(GameState.loaderState, 39, 64, new Rect(0, 0, 212, 58)), new HitArea(GameState.loaderState, 38, 128, new Rect(210, 394, 160, 58))};
      ropeFrames = new HitArea[]{new HitArea(GameState.loaderState, 50, 4, new Rect(162, 116, 98, 148)), new HitArea(GameState.loaderState, 51, 8, new Rect(278, 116, 98, 148)), new HitArea(GameState.loaderState, 52, 16, new Rect(394, 116, 98, 148)), new HitArea(GameState.loaderState, 53, 32, new Rect(508, 116, 98, 148)), new HitArea(GameState.loaderState, 13, 512, new Rect(208, 394, 160, 58))};
      ropeCardFrames = new HitArea[]{new HitArea(GameState.loaderState, 49, 2, new Rect(44, 300, 96, 150)), new HitArea(GameState.loaderState, 50, 4, new Rect(174, 300, 96, 150)), new HitArea(GameState.loaderState, 51, 8, new Rect(306, 300, 96, 150)), new HitArea(GameState.loaderState, 52, 16, new Rect(438, 300, 96, 150)), new HitArea(GameState.loaderState, 53, 32, new Rect(568, 300, 96, 150))};
      payoutFrames = new HitArea[]{new HitArea(GameState.loaderState, 50, 4, new Rect(168, 214, 142, 146)), new HitArea(GameState.loaderState, 52, 16, new Rect(428, 214, 142, 146))};
   }
}
