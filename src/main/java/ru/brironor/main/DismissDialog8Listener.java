/*
 * Dismisses the activity's dialog with id 8 whenever the attached view is clicked, whichever view
 * it is.
 */
package ru.brironor.main;

import android.view.View;

class DismissDialog8Listener implements android.view.View.OnClickListener {
	final GameActivity activity;
	
	DismissDialog8Listener(GameActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View arg0) {
		activity.dismissDialog(8);							
	}
}
