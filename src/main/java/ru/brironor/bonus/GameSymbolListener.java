/*
 * Forwards each onChange call to IndianSpiritGame.onFreeIntroEnd with the same value; initScreen
 * attaches it to the stage symbol animation.
 */
package ru.brironor.bonus;

class GameSymbolListener extends ChangeListener {
	final ru.brironor.bonus.IndianSpiritGame game;

	GameSymbolListener(ru.brironor.bonus.IndianSpiritGame game, FrameAnimation animation) {
		super(animation);
		this.game = game;
	}

	@Override
	public void onChange(Object value) {
		this.game.onFreeIntroEnd(value);
	}
}
