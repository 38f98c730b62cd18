/*
 * Change listener attached to the Plus symbol sprite at the model's stage index. It calls
 * DolphinsPearlPlusGame.onFreeIntroEnd with the sender.
 */
package ru.brironor.bonus;

import java.util.Objects;

class PlusScatterSymbolHandler extends ChangeListener
{
	final DolphinsPearlPlusGame game;

	PlusScatterSymbolHandler(DolphinsPearlPlusGame game, FrameAnimation sprite)
	{
		super(Objects.requireNonNull(sprite));
		this.game = game;
	}

	@Override
	public void onChange(Object sender)
	{
		game.onFreeIntroEnd(sender);
	}
}
