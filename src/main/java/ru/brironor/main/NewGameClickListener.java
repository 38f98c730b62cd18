package ru.brironor.main;

import android.content.DialogInterface;

/**
 * Any button wired here sends the login; the button index is ignored.
 */
class NewGameClickListener implements android.content.DialogInterface.OnClickListener {
	final GameActivity activity;
	
	NewGameClickListener(GameActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		activity.sendLogin();
	}
}
