/*
 * Describes the plain Money Game record entry, with rank 16 and priority 1. It has the same static
 * layout numbers and main hit areas as MoneyGamePlusSettings, but MoneyGameTable reads only the
 * Plus class's static fields.
 */
package ru.brironor.bonus;

import android.graphics.Rect;

import ru.brironor.main.GameState;
import ru.brironor.main.HitArea;
import ru.brironor.main.RecordEntry;

public class MoneyGameSettings extends RecordEntry {
       public MoneyGameSettings() {
             super();
             
              rank = 16;
              label = "MoneyGame";
              description = "Money Game";
              priority = 1;
   
       }
       /**
        * 134, the same value as in MoneyGamePlusSettings.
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
       public static int spinCounter;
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
        * Three areas instead of the Plus version's five. Ids 49 and 53, with flags 2 and 32, sit
        * on a shared row at x 58 and 429, and the id 13, flag 512 entry is the same as in the Plus
        * version.
        */
       public static final HitArea[] bonusHotspots = {
    		   new HitArea(GameState.loaderState, 49, 2,
                          new Rect(58, 216, 156, 118)),
    		   new HitArea(GameState.loaderState, 53, 32,
                          new Rect(429, 216, 156, 118)),
          new HitArea(GameState.loaderState, 13, 512,
                 new Rect(5, 387, 379, 64)),
       };
}
