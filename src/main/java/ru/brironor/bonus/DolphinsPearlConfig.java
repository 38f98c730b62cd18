/*
 * Static settings and hit-area tables for the Dolphin's Pearl game, plus a record entry that
 * identifies it. DolphinsPearlGame.initScreen writes creditSoundId, and onStateExit draws
 * mainFeatureSprites. BonusScene.onPause draws freeFeatureSprites. Because these fields are
 * static, every instance and every caller sees the same values.
 */
package ru.brironor.bonus;

import android.graphics.Rect;

import java.util.Objects;

import ru.brironor.main.GameState;
import ru.brironor.main.HitArea;
import ru.brironor.main.RecordEntry;

public class DolphinsPearlConfig extends RecordEntry
{
	public static int baseWidth = 134;
	public static int cellWidth = 42;
	public static int cellHeight = 42;
	public static int gapSize = 144;
	public static int minLines = 5;
	public static int maxLines = 9;
	public static int maxBet = 10;
	public static int lineCount = 2;
	public static int startSymbolIndex = 24;
	/**
	 * Java fills the array with five zeros, and it keeps them until some code writes to it.
	 */
	public static int[] multipliers = new int[5];


    /**
     * Rank 18 is the same value that DolphinsPearlGame.getFreeIndex returns.
     */
    public DolphinsPearlConfig()
	{
		rank = 18;
		label = "DolphinsPearl";
		description = "Dolphin''s Pearl";
		priority = 1;
	}

	/**
	 * Holds the id returned when Credit.wav is loaded. It is zero until
	 * DolphinsPearlGame.initScreen runs, and that method then copies it into lineSoundBase.
	 */
	public static int creditSoundId;

	/**
	 * Both tables are built during static initialization. requireNonNull throws a
	 * NullPointerException if GameState.loaderState is still null the first time this class is
	 * used, so the loader state must exist before that.
	 */
	public final static HitArea[] mainFeatureSprites = new HitArea[] {
			new HitArea(Objects.requireNonNull(GameState.loaderState), 37, 1, new Rect(467, 381, 173, 43)),
			new HitArea(Objects.requireNonNull(GameState.loaderState), 13, 512, new Rect(210, 110, 228, 224)),
			new HitArea(Objects.requireNonNull(GameState.loaderState), 39, 64, new Rect(467, 437, 173, 43)),
			new HitArea(Objects.requireNonNull(GameState.loaderState), 38, 128, new Rect(5, 387, 379, 64))};
	/**
	 * BonusScene.onPause redraws this three-entry table after each pause change.
	 */
	public final static HitArea[] freeFeatureSprites = new HitArea[] {
			new HitArea(Objects.requireNonNull(GameState.loaderState), 49, 2, new Rect(58, 216, 156, 118)),
			new HitArea(Objects.requireNonNull(GameState.loaderState), 53, 32, new Rect(429, 216, 156, 118)),
			new HitArea(Objects.requireNonNull(GameState.loaderState), 13, 512, new Rect(5, 387, 379, 64))};


}
