/*
 * Holds Cold Spell layout and registration values as statics: the button hit areas for the
 * free-game and bonus screens, reel geometry, win line type and minimum bet. The constructor fills
 * the inherited record fields; rank 90 and label "ColdSpell" match what ColdSpellGame returns from
 * getFreeIndex and getTag. creditSound stays 0 until ColdSpellGame.initScreen loads the credit
 * sound into it.
 */
package ru.brironor.bonus;

import android.graphics.Rect;

import ru.brironor.main.GameState;
import ru.brironor.main.HitArea;
import ru.brironor.main.RecordEntry;

public class ColdSpellConfig extends RecordEntry
{
  public static final HitArea[] freeGameButtons = { new HitArea(GameState.loaderState, 37, 1, new Rect(467, 381, 173, 43)), new HitArea(GameState.loaderState, 13, 512, new Rect(210, 110, 228, 224)), new HitArea(GameState.loaderState, 39, 64, new Rect(467, 437, 173, 43)), new HitArea(GameState.loaderState, 38, 128, new Rect(121, 406, 419, 74)) };

  public static final HitArea[] bonusButtons = { new HitArea(GameState.loaderState, 49, 2, new Rect(55, 216, 181, 152)), new HitArea(GameState.loaderState, 53, 32, new Rect(409, 216, 181, 152)), new HitArea(GameState.loaderState, 13, 512, new Rect(121, 406, 419, 74)) };

  public static int symbolWidth = 134;
  public static int reelStartX = 42;
  public static int reelStartY = 42;
  public static int reelSpacingX = 144;
  public static int reelCount = 5;
  public static int reelSpacingY = 9;
  public static int rowCount = 10;

  public static int winLineType = 2;
  public static int minBet = 24;
  public static int creditSound;

  public ColdSpellConfig()
  {
    rank = 90;

    label = "ColdSpell";

    description = "Cold Spell";
    priority = 3;
  }
}
