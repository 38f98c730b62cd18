/*
 * Exits the app through GameActivity.exitApp whenever any dialog button is pressed.
 */
package ru.brironor.main;

import android.content.DialogInterface;

class CancelClickListener implements android.content.DialogInterface.OnClickListener {
	final GameActivity activity;
	
	CancelClickListener(GameActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		activity.exitApp();
	}
}
