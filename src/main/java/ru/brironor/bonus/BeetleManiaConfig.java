/*
 * Record entry describing the BeetleMania game, plus static layout, timing and sound-id settings
 * shared through the class and two fixed sets of touch hit areas.
 */
package ru.brironor.bonus;

import android.graphics.Rect;

import java.util.Objects;

import ru.brironor.main.GameState;
import ru.brironor.main.HitArea;
import ru.brironor.main.RecordEntry;

public class BeetleManiaConfig extends RecordEntry
{
	public static int colStep = 134;
	public static int startX = 42;
	public static int startY = 42;
	public static int rowStep = 144;
	public static int spinDelay = 5;
	public static int spinFrames = 9;
	public static int spinCycles = 10;
	public static int reelGap = 2;
	public static int digitWidth = 24;
	
	public static int prizeMultLevels[] = new int[5];
	/**
	 * These sound ids are set only by BeetleManiaGame.initScreen from loadSound, so they hold real
	 * ids only after that call.
	 */
	public static int creditSound;
	public static int moneySound;
	public static int goDoubleSound;
	
	/**
	 * Sets the fixed label, description, rank and priority that identify this game's record entry.
	 */
	public BeetleManiaConfig()
	{
		rank = 20;
		label = "BeetleMania";
		description = "Beetle Mania";
		priority = 1;
	}
	
	/**
	 * Built during class initialization, so GameState.loaderState must be non-null by then, or
	 * requireNonNull throws and the class fails to initialize.
	 */
	public final static HitArea freeGameButtons[] = new HitArea[] {
		new HitArea(Objects.requireNonNull(GameState.loaderState), 37, 1, new Rect(467, 381, 173, 43)),
		new HitArea(Objects.requireNonNull(GameState.loaderState), 13, 512, new Rect(210, 110, 228, 224)),
		new HitArea(Objects.requireNonNull(GameState.loaderState), 39, 64, new Rect(467, 437, 173, 43)),
		new HitArea(Objects.requireNonNull(GameState.loaderState), 38, 128, new Rect(5, 387, 379, 64))
	};

	/**
	 * The third entry reuses the two numbers of freeGameButtons' second entry with the rectangle
	 * of its fourth entry.
	 */
	public final static HitArea freeBonusButtons[] = new HitArea[]
			{
					new HitArea(Objects.requireNonNull(GameState.loaderState), 49, 2, new Rect(58, 216, 156, 118)),
					new HitArea(Objects.requireNonNull(GameState.loaderState), 53, 32, new Rect(429, 216, 156, 118)),
					new HitArea(Objects.requireNonNull(GameState.loaderState), 13, 512, new Rect(5, 387, 379, 64))
			};
}
