/*
 * Receives callbacks from the billing library and forwards each one, with its arguments unchanged,
 * to the matching handler on BillingController.
 */
package ru.brironor.main;

import android.app.Activity;

import ru.brironor.bonus.PurchaseStatus;

class BillingCallbacks extends net.robotmedia.billing.helper.b {
	final BillingController controller;
	
	BillingCallbacks(BillingController controller, Activity context) {
		super(context);
		
		// Every override routes into this same controller, so the adapter holds no state of its
		// own.
		this.controller = controller;
	}
	
	@Override
	public void a(String itemId, net.robotmedia.billing.l responseCode) {
		controller.onBillingResult(itemId, responseCode);
	}

	@Override
	public void a(String itemId, PurchaseStatus purchaseState,
			String developerPayload) {
		controller.onPurchaseState(itemId, purchaseState, developerPayload);
	}
	
	@Override
	public void a(boolean supported) {
		controller.onBillingSupported(supported);
	}
	
	@Override
	public void b(boolean success) {
		controller.onRestoreFinished(success);
	}
}
