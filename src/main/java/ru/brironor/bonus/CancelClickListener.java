/*
 * Handles the dialog's cancel button: it interrupts the owner's running task, closes the dialog
 * and reports the end through doneCallback.
 */
package ru.brironor.bonus;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
	
	final ResourceDownloader owner;
	CancelClickListener(ResourceDownloader owner){
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		if (owner.task != null) {
			
			owner.task.cancel(true);
		}
		
		dialog.dismiss();
		
		// A cancelled AsyncTask does not reach onPostExecute, so this call is the only end signal
		// after a cancel.
		if(owner.doneCallback != null) {
			owner.doneCallback.onDone();
		}
	}
}
