/*
 * Dismisses the activity's dialog with id 7 whenever the attached view is clicked, whichever view
 * it is.
 */
package ru.brironor.main;

import android.view.View;

class DismissDialog7Listener implements android.view.View.OnClickListener {
	final GameActivity activity;
	
	DismissDialog7Listener(GameActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View arg0) {
		activity.dismissDialog(7);							
	}
}
