/*
 * Callback base holding its screen; advanceDouble calls onFinished with that screen.
 */
package ru.brironor.main;

public abstract class SpinListener {
	final SlotGameScreen screen;

	public SpinListener(SlotGameScreen screen) {
		this.screen = screen;
	}

	public abstract void onFinished(Object child);
}
