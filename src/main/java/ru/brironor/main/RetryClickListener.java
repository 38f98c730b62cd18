/*
 * Dialog button handler whose behaviour is fixed at construction: with retry true it exits the
 * app, otherwise it posts what = 8 to the game screen's dispatcher.
 */
package ru.brironor.main;

import android.content.DialogInterface;
import android.os.Message;

class RetryClickListener implements android.content.DialogInterface.OnClickListener {
	final GameActivity activity;
	final boolean retry;
	
	RetryClickListener(GameActivity activity, boolean retry) {
		this.activity = activity;		
		this.retry = retry;
	}
	
	@Override
	public void onClick(DialogInterface arg0, int arg1) {		
		if (retry)
			activity.exitApp();
		else
			try {
				Message msg = new Message();
				msg.what = 8;
				activity.gameView.screen.messageDispatcher.sendMessage(msg);
			} catch (Exception e) {
				activity.exitApp();
			}				
	}
}
