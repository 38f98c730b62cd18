/*
 * Dialog cancel listener with an empty handler, so cancelling the dialog triggers no game action
 * at all.
 */
package ru.brironor.main;

import android.content.DialogInterface;

class EmptyCancelListener implements android.content.DialogInterface.OnCancelListener {
	final GameActivity activity;
	
	EmptyCancelListener(GameActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCancel(DialogInterface dialog) {
		
	}
}
