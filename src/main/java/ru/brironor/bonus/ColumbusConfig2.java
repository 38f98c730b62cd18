/*
 * Holds public static, changeable int settings, two fixed tables of hit areas and a record entry
 * whose fields are set by its constructor. Both tables are built when the class is first loaded,
 * and each entry calls Objects.requireNonNull on GameState.loaderState. So loaderState must
 * already be set by then, or class loading fails with a NullPointerException wrapped in an
 * ExceptionInInitializerError.
 */
package ru.brironor.bonus;

import android.graphics.Rect;

import java.util.Objects;

import ru.brironor.main.GameState;
import ru.brironor.main.HitArea;
import ru.brironor.main.RecordEntry;

public class ColumbusConfig2 extends RecordEntry
{
	public static int unusedCounter = 0;
	public static int cellWidth = 134;
	public static int cellHeight = 42;
	public static int cellSpacing = 42;
	public static int boardWidth = 144;
	public static int rowCount = 5;
	public static int columnCount = 12;
	public static int startBet = 9;
	public static int maxBet = 10;
	public static int minBet = 2;
	public static int betStep = 24;
	/**
	 * Four entries. The fourth one's Rect is the same as the third entry of prizeButtons, and the
	 * second one's two int arguments (13, 512) match that entry too.
	 */
	public static final HitArea[] mainButtons = new HitArea[]{
		new HitArea(Objects.requireNonNull(GameState.loaderState), 37, 1, new Rect(467, 381, 173, 43)),
		new HitArea(Objects.requireNonNull(GameState.loaderState), 13, 512, new Rect(210, 110, 228, 224)),
		new HitArea(Objects.requireNonNull(GameState.loaderState), 39, 64, new Rect(467, 437, 173, 43)),
			new HitArea(Objects.requireNonNull(GameState.loaderState), 38, 128, new Rect(121, 406, 419, 74))};
	public static final HitArea[] prizeButtons = new HitArea[]{
		new HitArea(Objects.requireNonNull(GameState.loaderState), 49, 2, new Rect(55, 216, 181, 152)),
		new HitArea(Objects.requireNonNull(GameState.loaderState), 53, 32, new Rect(409, 216, 181, 152)),
			new HitArea(Objects.requireNonNull(GameState.loaderState), 13, 512, new Rect(121, 406, 419, 74))};

	/**
	 * Only sets fields inherited from RecordEntry; the static settings above are not touched.
	 */
	public ColumbusConfig2()
	{
		this.rank = 82;
		this.label = "ColumbusDX";
		this.description = "Columbus Deluxe";
		this.priority = 3;
	}
}
