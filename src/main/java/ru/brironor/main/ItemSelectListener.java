/*
 * Sends the chosen item index and the item count to GameActivity.sendDenomination, then dismisses
 * the dialog; choosing the third of five items sends (5, 2).
 */
package ru.brironor.main;

import android.content.DialogInterface;

class ItemSelectListener implements android.content.DialogInterface.OnClickListener {
	final GameActivity activity;
	final CharSequence[] items;
	
	ItemSelectListener(GameActivity activity, CharSequence[] items) {
		this.activity = activity;
		this.items = items;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int item) {
		activity.sendDenomination(items.length, item);
        dialog.dismiss();
	}
}
