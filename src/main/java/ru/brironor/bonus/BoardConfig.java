/*
 * Holds the board's fixed layout numbers and button hit areas as static fields, plus a record
 * entry whose constructor sets rank 64, a label, a description and priority 1. The static
 * initialisers fill the geometry values when the class loads. creditSound alone stays zero until
 * GameScreen.initScreen stores a loaded sound id into it. GameScreen reads reelCount for its
 * column loops and draws freeGameButtons when a state exits.
 */
package ru.brironor.bonus;

import android.graphics.Rect;

import ru.brironor.main.GameState;
import ru.brironor.main.HitArea;
import ru.brironor.main.RecordEntry;

public class BoardConfig extends RecordEntry {

    public BoardConfig() {
        rank = 64;
        label = "MarcoPolo";
        description = "Marco Polo";
        priority = 1;
    }

    public static int creditSound;
    public static int reelWidth;
    public static int originX;
    public static int originY;
    public static int columnStep;
    public static int reelCount; //количество барабанов
    public static int rowStep;
    public static int bonusSymbolId;
    public static int lineCount;
    public static int rowCount;

    static {
        reelWidth = 0x86;
        originX = 42;
        originY = 42;
        columnStep = 144;
        reelCount = 5;
        rowStep = 9;
        bonusSymbolId = 10;
        lineCount = 2;
        rowCount = 24;
    }

    /**
     * Built during class initialisation, so GameState.loaderState must be ready before BoardConfig
     * is first used.
     */
    public static final HitArea freeGameButtons[] = {new HitArea(GameState.loaderState, 37, 1, new Rect(467, 381, 173, 43)),
            new HitArea(GameState.loaderState, 13, 512, new Rect(210, 110, 228, 224)),
            new HitArea(GameState.loaderState, 39, 64, new Rect(467, 437, 173, 43)),
            new HitArea(GameState.loaderState, 38, 128, new Rect(5, 387, 379, 64))
    };

    public static final HitArea bonusButtons[];

    static {
        // Assigned in a second static block, which runs after freeGameButtons is built because
        // static initialisers run in textual order.
        bonusButtons = (new HitArea[]{new HitArea(GameState.loaderState, 49, 2, new Rect(58, 216, 156, 118)),
                        new HitArea(GameState.loaderState, 53, 32, new Rect(429, 216, 156, 118)),
                        new HitArea(GameState.loaderState, 13, 512, new Rect(5, 387, 379, 64))}
        );
    }
}
