/*
 * Static settings for the "UnicornMagic" entry: layout numbers, a shared credit sound id and two
 * hit-area tables. The constructor fills the inherited RecordEntry fields. Its rank 68 equals
 * UnicornMagicGame.getFreeIndex, and its label equals getTag. The hotspot arrays are built at
 * class initialization around Objects.requireNonNull(GameState.loaderState), so loaderState must
 * exist before first use. UnicornMagicGame.onStateExit draws freeGameHotspots, and
 * UnicornBonusPanel.onPause draws prizeHotspots.
 */
package ru.brironor.bonus;

import android.graphics.Rect;

import java.util.Objects;

import ru.brironor.main.RecordEntry;

public class UnicornMagicConfig extends RecordEntry {
    public UnicornMagicConfig() {
        rank = 68;
        label = "UnicornMagic";
        description = "Unicorn Magic";
        priority = 1;
    }

    public static int cellWidth = 134;
    public static int cellHeight = 42;
    public static int rowHeight = 42;
    public static int columnSpacing = 144;
    public static int reelCount = 5;
    public static int visibleRowCount = 9;
    public static int maxLines = 10;
    public static int multiplierBase = 2;
    public static int lineBetCount = 24;
    /**
     * Written by UnicornMagicGame.initScreen with the id of Credit.wav, which then becomes the
     * game's lineSoundBase.
     */
    public static int creditSoundId;

    public static final ru.brironor.main.HitArea[] freeGameHotspots = {
            new ru.brironor.main.HitArea(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 37, 1,
                    new Rect(467, 381, 173, 43)),
            new ru.brironor.main.HitArea(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 13, 0x200,
                    new Rect(210, 110, 228, 224)),
            new ru.brironor.main.HitArea(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 39, 0x40,
                    new Rect(467, 437, 173,43)),
            new ru.brironor.main.HitArea(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 38, 0x80,
                    new Rect(5, 387, 379, 64))};

    /**
     * Three entries. The last one uses the flag 0x200 with the same region as the last
     * freeGameHotspots entry.
     */
    public static final ru.brironor.main.HitArea[] prizeHotspots = {
            new ru.brironor.main.HitArea(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 49, 2,
                    new Rect(58, 216,  156, 118)),
            new ru.brironor.main.HitArea(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 53, 0x20,
                    new Rect(429, 216,  156, 118)),
            new ru.brironor.main.HitArea(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 13, 0x200,
                    new Rect(5, 387, 379, 64))};
}
