/*
 * Holds the Pirate screen's shared static data. It has sound ids filled in by
 * PirateGameScreen.initScreen, the chest prize table, hit areas for the main, bonus two, chest and
 * line buttons, and a table of 1 to 50. An instance initializer names the record Pirate with rank
 * 33. The sound ids stay 0 until initScreen has run.
 */
package ru.brironor.bonus;

import android.graphics.Rect;

import ru.brironor.main.GameState;
import ru.brironor.main.HitArea;

public class PirateResources extends ru.brironor.main.RecordEntry
{
    /**
     * Each id is set once in PirateGameScreen.initScreen from loadSound and later used as a key
     * into sounds.sounds to play that sound.
     */
    public static int whiteManySound;
    public static int blueManySound;
    public static int openBarrelSound;
    public static int bonus2Sound;
    public static int bonus2OpenChestSound;
    public static int bonus2PerSound;
    public static int awaySound;
    public static int smplOpenSound;
    public static int moneySound;
    public static int rotateSound;
    public static int stopSound;
    public static int creditSound;
    public static int betSound;
    public static int sndKey;
    public static int toneSound1;
    public static int toneSound2;
    public static int toneSound3;
    public static int toneSound4;
    public static int holdSound1;
    public static int holdSound2;
    public static int holdSound3;
    public static int holdSound4;
    public static int holdSound5;
    public static int sndLeft;
    public static int sndRight;
    public static int dblLossSound;
    public static int dblWinSound;
    public static int dblSound;
    public static int bonusOgSound;
    public static int bonusStartSound;
    public static int bonusShagSound;
    public static int bonusIntroSound;
    public static int crystalRedSound;
    public static int crystalGreenSound;
    public static int crystalWhiteSound;
    public static int crystalBlueSound;
    public static int barrelLossSound;
    public static int redManySound;
    public static int greenManySound;
    /** Side of the barrel round that returnToIdle opens; never loaded, so 0 (the left). */
    public static int idleSide;

    /** The chest bonus's prizes in total bets, indexed by the prize a chest card carries. */
    public static final int prizeValues[] = { 2, 3, 5, 8, 10, 15, 20, 50 };
    
    /**
     * Each entry pairs a key code, a bit mask and a rectangle. Code 13 with mask 512 is the
     * pairing onIndex checks before playing sndKey, and onStateExit draws this set.
     */
    public static final HitArea mainButtons[] = {
            new HitArea(GameState.loaderState, 37,  1,   new Rect(222,    0,      210,  58)),
            new HitArea(GameState.loaderState, 13,  512, new Rect(208,    74,     206,  220)),
            new HitArea(GameState.loaderState, 39,  64,  new Rect(6,      0,      208,  58)),
            new HitArea(GameState.loaderState, 38,  128, new Rect(144,    308,    356,  80))
    };

    /**
     * Reuses codes 49 and 53 with masks 2 and 32 from the first and last line buttons, plus the
     * 13/512 pairing from mainButtons.
     */
    public static final HitArea bonusTwoButtons[] = {
            new HitArea(GameState.loaderState,  49, 2,   new Rect(98,    342,     176,    90)),
            new HitArea(GameState.loaderState,  53, 32,  new Rect(372,    342,    176,    90)),
            new HitArea(GameState.loaderState,  13, 512, new Rect(222,        232,    214,    90)),
    };

    /**
     * The same two code-and-mask pairs as the outer bonus two buttons, with smaller rectangles.
     */
    public static final HitArea chestButtons[] =
    {
            new HitArea(GameState.loaderState, 49,  2,   new Rect(234,    214,      82,  90)),
            new HitArea(GameState.loaderState, 53,  32,  new Rect(344,    214,      82,  90))
    };

    /**
     * Codes 49 to 53 each get one distinct bit, 2, 4, 8, 16 and 32.
     */
    public static final HitArea lineButtons[] = {
            new HitArea(GameState.loaderState,  49, 2,   new Rect(8,     326,    78,    150)),
            new HitArea(GameState.loaderState,  50, 4,   new Rect(96,    326,    78,    150)),
            new HitArea(GameState.loaderState,  51, 8,   new Rect(184,    326,    78,    150)),
            new HitArea(GameState.loaderState,  52, 16,  new Rect(272,    326,    78,    150)),
            new HitArea(GameState.loaderState,  53, 32,  new Rect(360,    326,    74,    150))
    };

    /**
     * Index i holds i + 1.
     */
    public static final int numbers1To50[] = { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20,
            21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37, 38, 39, 40,
            41, 42, 43, 44, 45, 46, 47, 48, 49, 50 };

    {
        // Runs for each instance: rank 33 matches getFreeIndex, and label and description match
        // getTag.
        rank = 33;
        label = "Pirate";
        description = "Pirate";
        priority = 0;
    }
}
