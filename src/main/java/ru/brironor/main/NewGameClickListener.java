package ru.brironor.main;

import android.content.DialogInterface;

/**
 * Any button wired here starts a new game; the button index is ignored.
 */
class NewGameClickListener implements android.content.DialogInterface.OnClickListener {
	final GameActivity activity;
	
	NewGameClickListener(GameActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		activity.startNewGame();
	}
}
