/*
 * Opens the app's store listing by starting an ACTION_VIEW intent for a market URI from
 * GameState.activity, then exits the app through GameActivity.exitApp.
 */
package ru.brironor.main;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class RateAppClickListener implements android.view.View.OnClickListener {
	final GameActivity activity;
	
	RateAppClickListener(GameActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
        Uri uri = Uri.parse("market://details?id=org.example.casino");
        GameState.activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
		activity.exitApp();							
	}
}
