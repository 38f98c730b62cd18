/*
 * Dialog button listener with an empty handler, so pressing any button triggers no game action at
 * all.
 */
package ru.brironor.main;

import android.content.DialogInterface;

class EmptyDialogListener implements android.content.DialogInterface.OnClickListener {
	final GameActivity activity;
	
	EmptyDialogListener(GameActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}
}
