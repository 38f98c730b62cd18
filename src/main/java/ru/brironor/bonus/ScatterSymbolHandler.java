/*
 * Change listener attached to the symbol sprite at the model's stage index. It calls
 * DolphinsPearlGame.onFreeIntroEnd with the sender.
 */
package ru.brironor.bonus;

import java.util.Objects;

class ScatterSymbolHandler extends ChangeListener
{
	final DolphinsPearlGame game;

	ScatterSymbolHandler(DolphinsPearlGame game, FrameAnimation sprite)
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
