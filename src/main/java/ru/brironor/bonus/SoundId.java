/*
 * Keeps the sound ids that MonkeyScreen.initScreen fills in, plus fixed hit-area tables, and as a
 * RecordEntry it describes the game through its constructor. The id fields are static ints, so
 * they read zero until initScreen loads the sounds. The hit-area arrays are built once when the
 * class loads, each entry from two numbers and a rectangle in GameState.loaderState.
 */
package ru.brironor.bonus;

import android.graphics.Rect;

import ru.brironor.main.GameState;
import ru.brironor.main.HitArea;
import ru.brironor.main.RecordEntry;

public class SoundId extends RecordEntry
{
	/**
	 * Static, so one set of ids is shared across instances, and a later initScreen call overwrites
	 * it.
	 */
	public static int tone1;
	public static int tone2;
	public static int tone3;
	public static int tone4;
	public static int hold1;
	public static int hold2;
	public static int hold3;
	public static int hold4;
	public static int hold5;
    public static int credit;
	public static int forward;
	public static int openCard;
	public static int openUser;
	public static int bet;
	public static int rotate;
	public static int stop;
	public static int money;
	public static int bonusIntro;
	public static int extraWin;
	public static int extraLoss;
	public static int bonusBack;
	public static int extraOpen;
	public static int bonusWin;
	public static int bananaEat;
	public static int bonusLoss;

    /**
     * MonkeyScreen.onStateExit passes this table to drawNow.
     */
    public static final HitArea[] topAreas = new HitArea[]{
			new HitArea(GameState.loaderState, 37, 1, new Rect(236,0,178,58)),
			new HitArea(GameState.loaderState, 13, 512, new Rect(210,110,228,224)),
			new HitArea(GameState.loaderState, 39, 64, new Rect(16,0,178,58)),
			new HitArea(GameState.loaderState, 38, 128, new Rect(425,411,174,55))
	};
    /**
     * final fixes only the array reference; its elements can still be replaced.
     */
    public static final HitArea[] reelAreas = new HitArea[] {
            new HitArea(GameState.loaderState, 50, 4, new Rect(167,118,95,148)),
            new HitArea(GameState.loaderState, 51, 8, new Rect(279,118,95,148)),
            new HitArea(GameState.loaderState, 52, 16, new Rect(392,118,95,148)),
            new HitArea(GameState.loaderState, 53, 32, new Rect(505,118,95,148)),
            new HitArea(GameState.loaderState, 13, 512, new Rect(425,411,174,55))
    };
    public static final HitArea[] symbolAreas = new HitArea[] {
            new HitArea(GameState.loaderState, 49, 2, new Rect(123,201,90,90)),
            new HitArea(GameState.loaderState, 50, 4, new Rect(203,91,90,90)),
            new HitArea(GameState.loaderState, 51, 8, new Rect(283,201,90,90)),
            new HitArea(GameState.loaderState, 52, 16, new Rect(363,91,90,90)),
            new HitArea(GameState.loaderState, 53, 32, new Rect(443,201,90,90))
    };
    public static final HitArea[] bottomAreas = new HitArea[] {
            new HitArea(GameState.loaderState, 50, 4, new Rect(86,314,115,102)),
            new HitArea(GameState.loaderState, 52, 16, new Rect(438,314,115,102))
    };

	/**
	 * Sets the record metadata: rank 3, priority 0, and a label equal to MonkeyScreen.getTag.
	 */
	public SoundId()
	{
		rank = 3;
		label = "Monkey";
		description = "Crazy Monkey";
		priority = 0;
	}
}
