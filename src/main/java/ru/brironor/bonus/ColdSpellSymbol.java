/*
 * Defines a record entry whose constructor fills the inherited rank, label, description and
 * priority fields, alongside public static layout values and two static hit-area tables. Both
 * tables are built at class initialisation from GameState.loaderState, which must already exist by
 * then.
 */
package ru.brironor.bonus;

import ru.brironor.main.GameState;

import android.graphics.Rect;

import java.util.Objects;

public class ColdSpellSymbol extends ru.brironor.main.RecordEntry {

	public static int sequence;
	/**
	 * These values are public, static and non-final, so any code can change them, and a change
	 * affects every instance at once.
	 */
	public static int symbolHeight = 134;
	public static int startX = 42;
	public static int startY = 42;
	public static int columnStep = 144;
	public static int reelCount = 5;
	public static int rowStep = 9;
	public static int paylineCount = 10;
	public static int multiplier = 2;
	public static int symbolCount = 24;
	/**
	 * Each zone takes the loader state, an id, a single-bit value and a Rect. requireNonNull makes
	 * class initialisation throw if GameState.loaderState is still null.
	 */
	public static final ru.brironor.main.HitArea[] freeGameSpots = new ru.brironor.main.HitArea[]{new ru.brironor.main.HitArea(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 37, 1, new Rect(467, 381, 173, 43)), new ru.brironor.main.HitArea(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 13, 512, new Rect(210, 110, 228, 224)), new ru.brironor.main.HitArea(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 39, 64, new Rect(467, 437, 173, 43)), new ru.brironor.main.HitArea(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 38, 128, new Rect(121, 406, 419, 74))};
	/**
	 * Five zones whose values are distinct powers of two (4, 8, 16, 32, 512); the first four share
	 * every Rect argument but the first, which steps 163, 274, 386, 497. Id 13 with value 512 also
	 * appears in freeGameSpots, there with a different Rect.
	 */
	public static final ru.brironor.main.HitArea[] scatterSpots = new ru.brironor.main.HitArea[]{new ru.brironor.main.HitArea(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 50, 4, new Rect(163, 159, 102, 164)), new ru.brironor.main.HitArea(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 51, 8, new Rect(274, 159, 102, 164)), new ru.brironor.main.HitArea(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 52, 16, new Rect(386, 159, 102, 164)), new ru.brironor.main.HitArea(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 53, 32, new Rect(497, 159, 102, 164)), new ru.brironor.main.HitArea(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 13, 512, new Rect(121, 406, 419, 74))};

	public ColdSpellSymbol () {
		super();
      this.rank = 91;
      this.label = "ColdSpell";
      this.description = "Cold Spell+";
      this.priority = 4;
	}
}
