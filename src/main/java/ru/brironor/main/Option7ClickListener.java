/*
 * Posts a message with what = 111 and arg1 = 7 to the activity's handler; the option listeners
 * share code 111 and differ only in arg1.
 */
package ru.brironor.main;

import android.os.Message;
import android.view.View;

class Option7ClickListener implements android.view.View.OnClickListener {
	final GameActivity activity;
	
	Option7ClickListener(GameActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View arg0) {
		Message msg = new Message();
		msg.what = 111;
		msg.arg1 = 7;
		activity.handler.sendMessage(msg);								
	}
}
