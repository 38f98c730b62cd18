/*
 * Relays each Button action to BotMessageView.onTimerTick, which advances the play-to-credit font
 * index.
 */
package ru.brironor.bonus;

class TimerTickListener extends ActionListener {
	final BotMessageView owner;

	TimerTickListener(BotMessageView owner, Button button) {
		super(button);

		this.owner = owner;
	}

	@Override
	public void onAction(Object sender) {
		this.owner.onTimerTick(sender);
	}
}
