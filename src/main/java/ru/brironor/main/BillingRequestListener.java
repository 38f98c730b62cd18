/*
 * Handles a dialog button press, whichever button it was, by posting a message with what = 8 to
 * the game screen's message dispatcher.
 */
package ru.brironor.main;

import android.content.DialogInterface;
import android.os.Message;

class BillingRequestListener implements android.content.DialogInterface.OnClickListener {
	final GameActivity activity;
	
	BillingRequestListener(GameActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		Message msg = new Message();
		msg.what = 8;
		activity.gameView.screen.messageDispatcher.sendMessage(msg);		
	}
}
