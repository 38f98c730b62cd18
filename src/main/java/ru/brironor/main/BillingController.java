/*
 * Registers a BillingConfig and a BillingCallbacks adapter with the billing library when
 * constructed, then turns the library's results into calls on two optional listeners. A purchased
 * item goes to purchaseListener with its payload. Any other purchase state, and any response other
 * than OK or user-cancel, goes to errorListener as the enum's text. requestPurchase starts a
 * purchase using the item id as the payload, and dispose unregisters the adapter.
 */
package ru.brironor.main;

import java.util.ArrayList;
import java.util.List;

import ru.brironor.bonus.Purchase;
import ru.brironor.bonus.PurchaseStatus;

public class BillingController {
	private String payload;
	
	private net.robotmedia.billing.helper.b billingHelper;
	
	public PurchaseListener purchaseListener;
	public ErrorListener errorListener;
	
	public BillingController() {
		net.robotmedia.billing.a.c(true); 		
		net.robotmedia.billing.a.a(new BillingConfig(this));
		
		// GameState.activity is read here and again on later calls, so it has to be set before the
		// controller is built.
		billingHelper = new BillingCallbacks(this, GameState.activity);
        
		net.robotmedia.billing.a.a(billingHelper);		
		net.robotmedia.billing.a.a(GameState.activity);
	}	
	
	private void onPurchase(String productId, String developerPayload) {
		if (purchaseListener != null)
			purchaseListener.onPurchase(productId, developerPayload);
	}

	final void onPurchaseState(String productId,
			ru.brironor.bonus.PurchaseStatus status,
			String developerPayload) {
		// Any state other than PURCHASED is reported as an error by name, and the purchase list is
		// reread in both cases.
		switch (status) {
		case PURCHASED:
			onPurchase(productId, developerPayload);
			break;			
		default:
			showError(status.toString());
			break;
		}
		refreshPurchases();
	}

	void onBillingResult(String requestId, net.robotmedia.billing.l responseCode) {
		switch (responseCode) {
		case RESULT_OK:
		// A cancel by the user falls through with OK, so it never reaches errorListener.
		case RESULT_USER_CANCELED:
			break;
		default:
			showError(responseCode.toString());
			break;
		}
	}

	void onBillingSupported(boolean supported) {
		if (supported)
			setupBilling();
	}
	
	void onRestoreFinished(boolean success) {
		
	}	

	private void setupBilling() {
		if (!billingHelper.b())
			net.robotmedia.billing.a.c(GameState.activity);
	}

	private void refreshPurchases() {
		List<Purchase> purchases = net.robotmedia.billing.a.b(GameState.activity);
		List<String> payloads = new ArrayList<String>();
		for (Purchase purchase : purchases)
			if (purchase.state == PurchaseStatus.PURCHASED) {
			}
	}

	private void showError(String text) {
		if (errorListener != null)
			errorListener.onError(text);		
	}
	
	public void dispose() {
		net.robotmedia.billing.a.b(billingHelper);
	}
	
	public void requestPurchase(String anId) {
		payload = anId;

		net.robotmedia.billing.a.b(GameState.activity, payload);
	}
}
