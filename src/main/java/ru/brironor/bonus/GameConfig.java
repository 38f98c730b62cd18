/*
 * Registers this module as a catalogue entry with rank 87, priority 4 and its tag and title, set
 * in the constructor through inherited fields. Reel geometry, line count and bet limits are kept
 * in static fields shared across the package. creditSoundId is filled in by
 * MainGameScreen.initScreen when sounds load. The two hit area tables are redrawn by the screens:
 * lineButtons when the double screen pauses and bonusButtons when the main screen leaves a state.
 */
package ru.brironor.bonus;

import android.graphics.Rect;

import ru.brironor.main.HitArea;
import ru.brironor.main.GameState;
import ru.brironor.main.RecordEntry;

/**
 * Launch configuration binding this module to the shared client framework.
 */
public class GameConfig extends RecordEntry
{

    public GameConfig() 
    {
        super();
        rank = 87;
        // The main screen's getTag returns this same string, and getFreeIndex returns the same 87
        // as the rank.
        label = "PharaohsGoldIIDX";
        description = "Pharaohs Gold II+ Deluxe";
        priority = 4;
    }

    /**
     * Stays 0 until MainGameScreen.initScreen stores the loaded credit sound here; that screen
     * also reuses it as its line sound base.
     */
    public static int creditSoundId;
    public static int reelWidth = 134;
    public static int reelX = 42;
    public static int reelY = 42;
    public static int reelStep = 144;
    public static int lineCount = 5;
    public static int rowHeight = 9;
    public static int maxBet = 10;
    public static int minBet = 2;
    public static int rowCount = 24;
    /**
     * Each entry pairs two integers with a rectangle; the fourth entry reuses the rectangle that
     * lineButtons gives to its entry with 13 and 512.
     */
    public static final HitArea[] bonusButtons = {
        new HitArea(GameState.loaderState, 37,     1, new Rect(467, 381, 173, 43)),
        new HitArea(GameState.loaderState, 13,   512, new Rect(210, 110, 228, 224)),

        new HitArea(GameState.loaderState, 39,     64, new Rect(467, 437, 173, 43)),
        new HitArea(GameState.loaderState, 38,     128, new Rect(121, 406, 419, 74))
    };                                              
    /**
     * The first four entries share one rectangle size and step their left edge by about 111, with
     * their second integers doubling from 4 to 32.
     */
    public static final HitArea[] lineButtons = {
        new HitArea(GameState.loaderState, 50,   4, new Rect(163, 159, 102, 164)),
            new HitArea(GameState.loaderState, 51,   8, new Rect(274, 159, 102, 164)),
            new HitArea(GameState.loaderState, 52,   16, new Rect(386, 159, 102, 164)),
            new HitArea(GameState.loaderState, 53,   32, new Rect(497, 159, 102, 164)),
            new HitArea(GameState.loaderState, 13,   512, new Rect(121, 406, 419, 74))
    };
        
}
