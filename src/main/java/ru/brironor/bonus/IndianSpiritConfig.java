/*
 * Holds this game's record values and its static hit-area tables. The constructor fills the
 * inherited record fields. Class initialization builds four main-screen hit areas and three popup
 * hit areas. IndianSpiritGame.initScreen writes the shared credit sound id into creditSound, and
 * onStateExit draws mainButtons.
 */
package ru.brironor.bonus;

import android.graphics.Rect;

import java.util.Objects;

import ru.brironor.main.GameState;
import ru.brironor.main.HitArea;
import ru.brironor.main.RecordEntry;

public class IndianSpiritConfig extends RecordEntry {
	public IndianSpiritConfig() {
		this.rank = 100;
		this.label = "IndianSpirit";
		this.description = "Indian Spirit";
		this.priority = 3;
	}
	public static int symbolWidth = 134;
	public static int marginLeft = 42;
	public static int marginTop = 42;
	public static int cellStride = 144;
	public static int columnCount = 5;
	public static int animationFrames = 9;
	public static int maxMultiplier = 10;
	public static int freeGameSteps = 2;
	public static int baseLineCount = 24;

	public static final HitArea[] mainButtons;
	public static final HitArea[] popupButtons;
	public static int creditSound;
	static {
		// Runs once at class initialization. Each HitArea needs GameState.loaderState to be
		// non-null at that moment, or requireNonNull throws and class initialization fails.
		mainButtons = new HitArea[]{
				new HitArea(Objects.requireNonNull(GameState.loaderState), 37, 1,
						new Rect(467, 381, 173, 43)),
				new HitArea(Objects.requireNonNull(GameState.loaderState), 13, 512,
						new Rect(210, 110, 228, 224)),
				new HitArea(Objects.requireNonNull(GameState.loaderState), 39, 64,
						new Rect(467, 437, 173, 43)),
				new HitArea(Objects.requireNonNull(GameState.loaderState), 38, 128,
						new Rect(121, 406, 419, 74))};

		popupButtons = new HitArea[]{
				new HitArea(Objects.requireNonNull(GameState.loaderState), 49, 2,
						new Rect(55, 216, 181, 152)),
				new HitArea(Objects.requireNonNull(GameState.loaderState), 53, 32,
						new Rect(409, 216, 181, 152)),
				new HitArea(Objects.requireNonNull(GameState.loaderState), 13, 512,
						new Rect(121, 406, 419, 74))
		};
	}
}
