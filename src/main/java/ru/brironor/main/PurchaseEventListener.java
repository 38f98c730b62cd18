/*
 * Passes each completed purchase's product id and developer payload, received as description, to
 * GameActivity.sendPurchase.
 */
package ru.brironor.main;

class PurchaseEventListener extends PurchaseListener {
	final GameActivity activity;
	
	PurchaseEventListener(GameActivity activity, BillingController controller) {
		super(controller);
		
		this.activity = activity;
	}
	
	@Override
	public void onPurchase(String id, String description) {
		activity.sendPurchase(id, description);
	}
}
