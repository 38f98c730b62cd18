/*
 * Dismisses the activity's dialog with id 10 whenever the attached view is clicked.
 */
package ru.brironor.main;

import android.view.View;

class DismissClickListener implements android.view.View.OnClickListener {
	final GameActivity activity;
	
	DismissClickListener(GameActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View arg0) {
		activity.dismissDialog(10);
	}
}
