/*
 * Holds the sound ids that LuckyHaunterGame.initScreen fills in, along with fixed tables of
 * HitArea entries. It is also a RecordEntry whose constructor fixes its rank, label, description
 * and priority. The ids are static, so every screen reads the last values assigned. The tables are
 * built once, when the class is first initialized. Each entry needs GameState.loaderState to be
 * non-null at that moment, or Objects.requireNonNull throws NullPointerException.
 */
package ru.brironor.bonus;

import android.graphics.Rect;

import java.util.Objects;

import ru.brironor.main.GameState;
import ru.brironor.main.HitArea;
import ru.brironor.main.RecordEntry;

public class GameSounds extends RecordEntry {
   /**
    * Each id stays 0 until initScreen assigns it the value returned by loadSound.
    */
   static public int tone1Sound;
   static public int tone2Sound;
   static public int tone3Sound;
   static public int tone4Sound;
   static public int hold1Sound;
   static public int hold2Sound;
   static public int hold3Sound;
   static public int hold4Sound;
   static public int hold5Sound;
   static public int creditSound;
   static public int forwardSound;
   static public int openCardSound;
   static public int openUserSound;
   static public int betSound;
   static public int rotateSound;
   static public int stopSound;
   static public int moneySound;
   static public int bonusIntroSound;
   static public int corcOpenSound;
   static public int extraOpenSound;
   static public int extraWinSound;
   static public int goExtraSound;
   static public int waitExtraSound;
   /**
    * Each HitArea takes loaderState, two ints and a Rect. Within each table the second ints are
    * distinct powers of two. LuckyHaunterGame.onStateExit passes this table to drawNow.
    */
   static final public HitArea[] menuButtonRects = {new HitArea(Objects.requireNonNull(GameState.loaderState), 37, 1, new Rect(235, 0, 174, 58)), new HitArea(Objects.requireNonNull(GameState.loaderState), 13, 512, new Rect(210, 110, 228, 224)), new HitArea(Objects.requireNonNull(GameState.loaderState), 39, 64, new Rect(26, 0, 174, 58)), new HitArea(Objects.requireNonNull(GameState.loaderState), 38, 128, new Rect(446, 410, 165, 54))};
   static final public HitArea[] upperReelFrames = {new HitArea(Objects.requireNonNull(GameState.loaderState), 50, 4, new Rect(163, 121, 90, 142)), new HitArea(Objects.requireNonNull(GameState.loaderState), 51, 8, new Rect(276, 121, 90, 142)), new HitArea(Objects.requireNonNull(GameState.loaderState), 52, 16, new Rect(389, 121, 90, 142)), new HitArea(Objects.requireNonNull(GameState.loaderState), 53, 32, new Rect(502, 121, 90, 142)), new HitArea(Objects.requireNonNull(GameState.loaderState), 13, 512, new Rect(446, 410, 165, 54))};

   /**
    * The first Rect argument steps by 113, from 52 to 504.
    */
   static final public HitArea[] lowerReelFrames = {new HitArea(Objects.requireNonNull(GameState.loaderState), 49, 2, new Rect(52, 144, 90, 94)), new HitArea(Objects.requireNonNull(GameState.loaderState), 50, 4, new Rect(165, 144, 90, 94)), new HitArea(Objects.requireNonNull(GameState.loaderState), 51, 8, new Rect(278, 144, 90, 94)), new HitArea(Objects.requireNonNull(GameState.loaderState), 52, 16, new Rect(391, 144, 90, 94)), new HitArea(Objects.requireNonNull(GameState.loaderState), 53, 32, new Rect(504, 144, 90, 94))};

   static final public HitArea[] bonusSymbolRects = {new HitArea(Objects.requireNonNull(GameState.loaderState), 50, 4, new Rect(33, 124, 214, 150)), new HitArea(Objects.requireNonNull(GameState.loaderState), 52, 16, new Rect(404, 124, 214, 150))};

   /**
    * rank 2 and label "Probki" are the same values that getFreeIndex and getTag return in
    * LuckyHaunterGame.
    */
   public GameSounds() {
      rank = 2;
      label = "Probki";
      description = "Lucky Haunter";
      priority = 0;
   }
}
