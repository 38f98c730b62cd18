/*
 * Registers the Gold Craze game as a RecordEntry with its rank, label, description and priority,
 * and holds static layout values and the hit areas for the main and free-game button sets. The
 * button arrays are built when the class is first loaded, so GameState.loaderState must already be
 * set then, or class initialization fails with a null pointer.
 */
package ru.brironor.bonus;

import android.graphics.Rect;

import java.util.Objects;

import ru.brironor.main.GameState;
import ru.brironor.main.HitArea;
import ru.brironor.main.RecordEntry;

public class GoldCrazeConfig extends RecordEntry {

    /**
     * The rank 94 here is the same value GoldCrazeGame.getFreeIndex returns.
     */
    public GoldCrazeConfig() {
        super();
        this.rank = 94;
        this.label = "GoldCraze";
        this.description = "Gold Craze";
        this.priority = 3;
    }
   /**
    * Set by GoldCrazeGame.initScreen to the id of the loaded Credit sound; until then it holds the
    * int default 0.
    */
   public static int creditSoundId;
   public static int gridX = 134;
   public static int gridY = 42;
   public static int gridStartY = 42;
   public static int gridCellWidth = 144;
   public static int reelCount = 5;
   public static int rowCount = 9;
   public static int symbolCount = 10;
   public static int scatterCount = 2;
   public static int payLineCount = 24;
   /**
    * GoldCrazeGame.onStateExit draws this set again after each state exit.
    */
   public static final HitArea[] mainButtons = new HitArea[]{
           new HitArea(Objects.requireNonNull(GameState.loaderState), 37, 1, new Rect(467, 381, 173, 43)),
           new HitArea(Objects.requireNonNull(GameState.loaderState), 13, 512, new Rect(210, 110, 228, 224)),
           new HitArea(Objects.requireNonNull(GameState.loaderState), 39, 64, new Rect(467, 437, 173, 43)),
           new HitArea(Objects.requireNonNull(GameState.loaderState), 38, 128, new Rect(121, 406, 419, 74))
   };
   /**
    * Hit areas used while free games run; one shares its first value, 13, with an entry in
    * mainButtons.
    */
   public static final HitArea[] freeGameButtons = new HitArea[]{
           new HitArea(Objects.requireNonNull(GameState.loaderState), 49, 2, new Rect(55, 216, 181, 152)),
           new HitArea(Objects.requireNonNull(GameState.loaderState), 53, 32, new Rect(409, 216, 181, 152)),
           new HitArea(Objects.requireNonNull(GameState.loaderState), 13, 512, new Rect(121, 406, 419, 74))
   };
}
