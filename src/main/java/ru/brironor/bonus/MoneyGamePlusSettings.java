/*
 * Describes the Money Game+ record entry, with rank 58 and priority 2, and holds its static layout
 * numbers and hit areas. MoneyGameTable reads spinCounter, hotspots and bonusHotspots from this
 * class.
 */
package ru.brironor.bonus;

import android.graphics.Rect;

import ru.brironor.main.GameState;
import ru.brironor.main.HitArea;
import ru.brironor.main.RecordEntry;

public class MoneyGamePlusSettings extends RecordEntry {
       public MoneyGamePlusSettings() {
             super();
              rank = 58;
              label = "MoneyGame";
              description = "Money Game+";
              priority = 2;
   
       }
       /**
        * 33*4+2 evaluates to 134.
        */
       public static int symbolCount = 33*4+2;
       public static int tileWidth = 42;
       public static int tileHeight = 42;
       public static int reelHeight = 144;
       public static int reelCount = 5;
       public static int rowCount = 9;
       public static int paylineCount = 10;
       public static int scatterCount = 2;
       public static int symbolsPerReel = 24;
       /**
        * MoneyGameTable.initScreen sets this to the sound id loaded from Credit.wav, which then
        * also becomes lineSoundBase.
        */
       public static int spinCounter;
       /**
        * Used by MoneyGameTable.onStateExit. The third argument of each area is a distinct power
        * of two: 1, 512, 64 and 128.
        */
       public static final HitArea[] hotspots = {
             new HitArea(GameState.loaderState, 37, 1,
                    new Rect(467, 381, 173, 43)),
             new HitArea(GameState.loaderState, 13, 512,
                    new Rect(210, 110, 228, 224)),
             new HitArea(GameState.loaderState, 39, 64,
                    new Rect(467, 437, 173, 43)),
             new HitArea(GameState.loaderState, 38, 128,
                    new Rect(5, 387, 379, 64))
       };   
       /**
        * Used by MoneyGameMenu.onPause. The first four areas share y 164 and the same last two
        * Rect values, step right by about 110 each, and carry flags 4, 8, 16 and 32. The last area
        * pairs id 13 and flag 512 with the rect that hotspots gives id 38.
        */
       public static final HitArea[] bonusHotspots = {
    		   new HitArea(GameState.loaderState, 50, 4,
                          new Rect(173, 164, 102, 164)),
                   new HitArea(GameState.loaderState, 51, 8,
                          new Rect(284, 164, 102, 164)),
                   new HitArea(GameState.loaderState, 52, 16,
                          new Rect(394, 164, 102, 164)),
                   new HitArea(GameState.loaderState, 53, 32,
                          new Rect(503, 164, 102, 164)),
          new HitArea(GameState.loaderState, 13, 512,
                 new Rect(5, 387, 379, 64)),
       };
}
