/*
 * Android Handler bound to the looper of the thread that creates it; it hands every message to
 * GameActivity.handleGameMessage.
 */
package ru.brironor.main;

import android.os.Handler;
import android.os.Message;

class GameMessageHandler extends Handler {
	final GameActivity activity;
	
	GameMessageHandler(GameActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override 
	public void handleMessage(Message msg) {
		activity.handleGameMessage(msg);
	}
}
