/*
 * Message handler attached to a MessageQueue through its superclass; it passes every message it
 * handles to GameActivity.handlePurchaseMessage.
 */
package ru.brironor.main;

import android.os.Message;

import ru.brironor.bonus.MessageHandler;
import ru.brironor.bonus.MessageQueue;

class GameMessageCallback extends MessageHandler {
	final GameActivity activity;
	
	GameMessageCallback(GameActivity activity, MessageQueue queue) {
		super(queue);

		this.activity = activity;
	}
	
	@Override
	public void handle(Message message) {
		activity.handlePurchaseMessage(message);
	}
}
