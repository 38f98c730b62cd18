/*
 * Holds fixed values for the Bananas game: layout and reel numbers, the record entry's rank,
 * label, description and priority, and two tables of button hit areas. Both tables are built when
 * the class initializes, and each entry passes GameState.loaderState through requireNonNull, so
 * loading this class before loaderState is set throws NullPointerException.
 */
package ru.brironor.bonus;

import android.graphics.Rect;

import java.util.Objects;

import ru.brironor.main.GameState;
import ru.brironor.main.HitArea;
import ru.brironor.main.RecordEntry;

public class BananasConfig extends RecordEntry
{

	public static int frameWidth = 134;
	public static int symbolWidth = 42;
	public static int symbolHeight = 42;

	public static int frameHeight = 144;
	public static int reelColumns = 5;
	public static int rowsPerReel = 9;
	public static int freeSpinsStart = 10;
	public static int multStep = 2;
	public static int payoutStep = 24;

	public BananasConfig(){
		rank = 51;
		label = "BananasGoBahamas";
		description = "Bananas Go Bahamas+";
		priority = 2;
	}

	/**
	 * Buttons redrawn by BananasFreeScreen.onStateExit when a state is left.
	 */
	public static final HitArea freeGameButtons[] =
			{
					new HitArea(Objects.requireNonNull(GameState.loaderState), 37, 1, new Rect(467, 381, 173, 43)),
					new HitArea(Objects.requireNonNull(GameState.loaderState), 13, 512, new Rect(210, 110, 228, 224)),
					new HitArea(Objects.requireNonNull(GameState.loaderState), 39, 64, new Rect(467, 437, 173, 43)),
					new HitArea(Objects.requireNonNull(GameState.loaderState), 38, 128, new Rect(5, 387, 379, 64))
			};

	/**
	 * Sound id assigned in BananasFreeScreen.initScreen, which also copies it into lineSoundBase.
	 */
	public static int creditSound;

	/**
	 * Redrawn by FreeGameTable.onPause; its last entry reuses the 13, 512 pair from
	 * freeGameButtons with a different Rect.
	 */
	public static final HitArea freeBonusButtons[] =

			{
					new HitArea(Objects.requireNonNull(GameState.loaderState), 50, 4, new Rect(173, 164, 102, 164)),
					new HitArea(Objects.requireNonNull(GameState.loaderState), 51, 8, new Rect(284, 164, 102, 164)),
					new HitArea(Objects.requireNonNull(GameState.loaderState), 52, 16, new Rect(394, 164, 102, 164)),
					new HitArea(Objects.requireNonNull(GameState.loaderState), 53, 32, new Rect(503, 164, 102, 164)),
					new HitArea(Objects.requireNonNull(GameState.loaderState), 13, 512, new Rect(5, 387, 379, 64))
			};

}
