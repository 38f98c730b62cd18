/*
 * Shows each billing error text through GameActivity.showError, always passing false as the second
 * argument.
 */
package ru.brironor.main;

class ErrorMessageListener extends ErrorListener {
	final GameActivity activity;
	
	ErrorMessageListener(GameActivity activity, BillingController controller) {
		super(controller);
		
		this.activity = activity;
	}
	
	@Override
	public void onError(String text) {
		activity.showError(text, false);
	}
}
