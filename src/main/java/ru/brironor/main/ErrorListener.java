/*
 * Base for receivers of billing error text; BillingController calls onError only when one is set.
 */
package ru.brironor.main;

public abstract class ErrorListener {
	final BillingController controller;
	
	public ErrorListener(BillingController controller) {
		this.controller = controller;
	}
	
	public abstract void onError(String text);
}
