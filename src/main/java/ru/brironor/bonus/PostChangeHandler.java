/*
 * Set as CardsView's post-change handler; it moves the screen to dsIdle through onCardChangeDone.
 */
package ru.brironor.bonus;

class PostChangeHandler extends GameEventHandler {
	PostChangeHandler(DoubleGame3 game) {
		super(game);
		this.game2 = game;
	}

	final DoubleGame3 game2;

	@Override
	public void handle(Object ignored) {
		this.game2.onCardChangeDone();
	}
}
