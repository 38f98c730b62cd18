/*
 * Defines a record entry whose constructor fills in rank, label, description and priority. It also
 * holds shared static layout numbers and two static arrays of hit areas. The arrays are built when
 * the class is first initialised. Each HitArea takes the loader state, two ints and an android
 * Rect.
 */
package ru.brironor.bonus;

import android.graphics.Rect;

import java.util.Objects;

/**
 * Game entry for Dolphin's Pearl Deluxe together with its layout values and
 * button hit areas.
 */

public class DolphinPearlConfig extends ru.brironor.main.RecordEntry {
	/**
	 * These fields are static and mutable, so every instance and caller shares one value; nothing
	 * in this class changes them.
	 */
	public static int currentLevel = 0;
	public static int symbolWidth = 134;
	public static int symbolHeight = 42;
	public static int reelHeight = 42;
	public static int reelWidth = 144;
	public static int reelGap = 5;
	public static int lineLength = 12;
	public static int minSymbolCount = 9;
	public static int maxSymbolCount = 10;
	public static int multiplierStep = 2;
	public static int payoutBase = 24;
	/**
	 * Class initialisation throws NullPointerException from requireNonNull if
	 * GameState.loaderState is still null, so loaderState must be set before this class is first
	 * used.
	 */
	public static final ru.brironor.main.HitArea[] doubleButtonSlots =
			{new ru.brironor.main.HitArea (Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 37, 1, new Rect(467, 381, 173, 43)),
					new ru.brironor.main.HitArea (Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 13, 512, new Rect(210, 110, 228, 224)),
					new ru.brironor.main.HitArea (Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 39, 64, new Rect(467, 437, 173, 43)),
					new ru.brironor.main.HitArea (Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 38, 128, new Rect(121, 406, 419, 74))};
	public static final ru.brironor.main.HitArea[] creditButtonSlots =
			{new ru.brironor.main.HitArea (Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 49, 2, new Rect(55, 230, 181, 152)),
					new ru.brironor.main.HitArea (Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 53, 32, new Rect(409, 230, 181, 152)),
					new ru.brironor.main.HitArea (Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 13, 512, new Rect(121, 406, 419, 74))};
	public DolphinPearlConfig() {
		rank = 84;
		label = "DolphinsPearlDx";
		description = "Dolphin''s Pearl Deluxe";
		priority = 3;
	}
}
