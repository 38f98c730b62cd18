/*
 * Exits the app through GameActivity.exitApp whenever the dialog is cancelled, for example with
 * the back key.
 */
package ru.brironor.main;

import android.content.DialogInterface;

class CancelDialogListener implements android.content.DialogInterface.OnCancelListener {
	final GameActivity activity;
	
	CancelDialogListener(GameActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCancel(DialogInterface arg0) {		
		activity.exitApp();							
	}
}
