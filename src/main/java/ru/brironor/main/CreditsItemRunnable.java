/*
 * Requests the purchase "credits_item_" plus the index given at construction through
 * GameState.analytics; index 3 gives "credits_item_3".
 */
package ru.brironor.main;

class CreditsItemRunnable implements Runnable {
	final GameActivity activity;
	final int index;
	
	CreditsItemRunnable(GameActivity activity, int inx) {
		this.activity = activity;
		this.index = inx;
	}
	
	@Override
	public void run() {
		GameState.analytics.requestPurchase("credits_item_" + index);		
	}
}
