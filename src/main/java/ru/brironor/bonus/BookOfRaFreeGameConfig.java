/*
 * Holds static layout and sound data for the Book Of Ra screen and, as an instance, its registry
 * record. The hit-area arrays are built in the static initializer, so GameState.loaderState must
 * be set before this class is first touched. Otherwise requireNonNull throws and loading the class
 * fails. Each HitArea's second argument is a single bit (1, 512, 64, 128, 2, 32), except the
 * duplicate 512 that the start and take areas share.
 */
package ru.brironor.bonus;

import android.graphics.Rect;

import java.util.Objects;

import ru.brironor.main.GameState;
import ru.brironor.main.HitArea;
import ru.brironor.main.RecordEntry;

/**
 * Registry entry for BookOfRaFreeGame (rank 25, its getFreeIndex), plus the static sizes, sound id
 * and hit areas that the screen and its double board BeetleManiaPanel read.
 */
public class BookOfRaFreeGameConfig extends RecordEntry
{
	public static int maxSymbols = 10;
	public static int reelCount = 5;
	/** Filled in by BookOfRaFreeGame.initScreen. */
	public static int creditSound;

	/** The screen's buttons: bet, start, lines, take. */
	public final static HitArea baseState[] = new HitArea[] {
		new HitArea(Objects.requireNonNull(GameState.loaderState), 37, 1, new Rect(467, 381, 173, 43)),
		new HitArea(Objects.requireNonNull(GameState.loaderState), 13, 512, new Rect(210, 110, 228, 224)),
		new HitArea(Objects.requireNonNull(GameState.loaderState), 39, 64, new Rect(467, 437, 173, 43)),
		new HitArea(Objects.requireNonNull(GameState.loaderState), 38, 128, new Rect(5, 387, 379, 64))
	};

	/** The double board's picks (red, black) and its take. */
	public final static HitArea defaultState[] = new HitArea[] {
		new HitArea(Objects.requireNonNull(GameState.loaderState), 49, 2, new Rect(58, 216, 156, 118)),
		new HitArea(Objects.requireNonNull(GameState.loaderState), 53, 32, new Rect(429, 216, 156, 118)),
		new HitArea(Objects.requireNonNull(GameState.loaderState), 13, 512, new Rect(5, 387, 379, 64))
	};

	/**
	 * Sets only the inherited record fields; the static arrays and sizes are shared by every
	 * instance.
	 */
	public BookOfRaFreeGameConfig()
	{
		rank = 25;
		label = "BookOfRa";
		description = "Book Of Ra";
		priority = 1;
	}
}
