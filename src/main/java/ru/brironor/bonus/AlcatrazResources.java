/*
 * Collects the Alcatraz game's shared sound ids, its fixed hit-area tables and the record-entry
 * values for this game. AlcatrazScreen.initScreen loads the clips and stores their ids in the
 * static fields, so code that reads them before that call sees 0. The HitArea arrays are built
 * once, at class initialization, from GameState.loaderState. That value must already be non-null
 * then, or initialization fails with a NullPointerException.
 */
package ru.brironor.bonus;

import android.graphics.Rect;

import java.util.Objects;

import ru.brironor.main.HitArea;
import ru.brironor.main.RecordEntry;

public class AlcatrazResources extends RecordEntry {
    /**
     * Every one of these ids is written in AlcatrazScreen.initScreen, which also reads several
     * back to fill its own base-class sound slots.
     */
    public static int bonusStartSound;
    public static int beforeHeaveSound;
    public static int stoneRockSound;
    public static int soulFlySound;
    public static int extraMusicSound;
    public static int toneSound;
    public static int tone2Sound;
    public static int tone3Sound;
    public static int tone4Sound;
    public static int creditSound;
    public static int forwardSound;
    public static int openCardSound;
    public static int rotateSound;
    public static int stopSound;
    public static int moneySound;
    public static int bonusIntroSound;
    public static int turnLeverSound;
    public static int heaveStoneSound;
    public static int bonusWinSound;
    public static int bonusLoseSound;
    public static int extraWinSound;
    public static int extraLoseSound;
    public static int extraOpenSound;
    public static int useSpadeSound;
    public static int doubleMusicSound;
    public static int thimbleOpen0Sound;
    public static int thimbleOpen1Sound;
    public static int thimbleOpen2Sound;
    public static int thimblesDownSound;
    public static int allThimblesUpSound;
    public static int bonusMusicSound;
    /**
     * Five areas that AlcatrazScreen passes to drawNow when it leaves a state.
     */
    public static final HitArea[] bonusFrames = {new HitArea(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 37, 1, new Rect(0, 72, 55, 325)), new HitArea(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 37, 1, new Rect(585, 72, 55, 325)), new HitArea(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 13, 512, new Rect(210, 110, 228, 224)), new HitArea(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 39, 64, new Rect(325, 0, 192, 62)), new HitArea(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 38, 128, new Rect(335, 400, 222, 80))};
    /**
     * Five reel areas of equal size with the same second coordinate, their first two arguments
     * running 49–53 and 2–32 (doubling per reel), plus a sixth entry that shares its first two
     * arguments with bonusPicFrames.
     */
    public static final ru.brironor.main.HitArea[] reelFrames = {new HitArea(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 49, 2, new Rect(58, 210, 91, 157)), new HitArea(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 50, 4, new Rect(164, 210, 91, 157)), new HitArea(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 51, 8, new Rect(271, 210, 91, 157)), new HitArea(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 52, 16, new Rect(377, 210, 91, 157)), new HitArea(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 53, 32, new Rect(485, 210, 91, 157)), new HitArea(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 13, 512, new Rect(347, 396, 196, 82))};
    /**
     * Each reel has the same first two arguments as in reelFrames, but with smaller, closer-set
     * rectangles.
     */
    public static final ru.brironor.main.HitArea[] reelFramesSmall = {new HitArea(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 49, 2, new Rect(218, 265, 63, 161)), new HitArea(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 50, 4, new Rect(285, 265, 63, 161)), new HitArea(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 51, 8, new Rect(350, 265, 63, 161)), new HitArea(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 52, 16, new Rect(417, 265, 63, 161)), new HitArea(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 53, 32, new Rect(484, 265, 63, 161))};
    /**
     * A single area whose first two arguments match the sixth reelFrames entry.
     */
    public static final ru.brironor.main.HitArea[] bonusPicFrames = {new HitArea(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 13, 512, new Rect(290, 145, 245, 175))};

    /**
     * Rank 17 matches AlcatrazScreen.getFreeIndex, and the label matches its getTag.
     */
    public AlcatrazResources() {
        this.rank = 17;
        this.label = "Alcatraz";
        this.description = "Escape from Alcatraz";
        this.priority = 5;
    }
}
