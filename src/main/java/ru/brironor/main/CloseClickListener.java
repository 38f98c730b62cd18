/*
 * Exits the app through GameActivity.exitApp whenever the attached view is clicked.
 */
package ru.brironor.main;

import android.view.View;

class CloseClickListener implements android.view.View.OnClickListener {
	final GameActivity activity;
	
	CloseClickListener(GameActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View arg0) {
		activity.exitApp();
	}
}
