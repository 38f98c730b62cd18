package ru.brironor.main;

import android.content.DialogInterface;

/**
 * Any button wired here saves the settings; the button index is ignored.
 */
class HelpClickListener implements android.content.DialogInterface.OnClickListener {
	final GameActivity activity;
	
	HelpClickListener(GameActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		activity.saveSettings();
	}
}
