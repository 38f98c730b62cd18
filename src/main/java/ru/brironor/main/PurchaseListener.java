/*
 * Base for receivers of completed purchases; BillingController calls onPurchase with the product
 * id and developer payload.
 */
package ru.brironor.main;

public abstract class PurchaseListener {
	final BillingController controller;
	
	public PurchaseListener(BillingController controller) {
		this.controller = controller;
	}

	public abstract void onPurchase(String id, String description);
}
