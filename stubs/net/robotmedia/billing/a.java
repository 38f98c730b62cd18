// Stand-in for net.robotmedia.billing.a, the billing library's controller (the old in-app billing
// client), which can't be had from a registry. Each request goes as a Bundle through the project's
// own market interface (MarketBillingStub/BillingService) to Market below, which stands in for the
// market app's billing service; observers hear the answer on the main thread. Purchases are kept in
// the project's own billing.db (RecordStore). It answers unpaid: the market here sells nothing
// (RESULT_BILLING_UNAVAILABLE) unless a test sets {@link #answer} itself.
package net.robotmedia.billing;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.robotmedia.billing.helper.b;
import ru.brironor.app.BillingService;
import ru.brironor.bonus.MarketBillingStub;
import ru.brironor.bonus.Purchase;
import ru.brironor.bonus.PurchaseStatus;
import ru.brironor.bonus.RecordStore;

public class a {
	/** The app's billing configuration; the stand-in checks no signatures, so it reads nothing from it. */
	public interface IConfiguration {
	}

	/** What the market answers to every request; only a test's own call sets it to anything else. */
	public static l answer = l.RESULT_BILLING_UNAVAILABLE;

	private static final List<b> observers = new ArrayList<b>();
	private static final BillingService market = MarketBillingStub.asInterface(new Market());
	private static boolean debug;

	/** Stands in for the market app's billing service. */
	private static final class Market extends MarketBillingStub {
		@Override
		public Bundle sendRequest(Bundle request) {
			Bundle response = new Bundle();
			response.putInt("RESPONSE_CODE", answer.ordinal());
			return response;
		}

		@Override
		public IBinder asBinder() {
			return this;
		}
	}

	/** setDebug: logs each request and its answer. */
	public static void c(boolean enabled) {
		debug = enabled;
	}

	/** setConfiguration. */
	public static void a(IConfiguration configuration) {
	}

	/** registerObserver. */
	public static synchronized void a(b observer) {
		observers.add(observer);
	}

	/** unregisterObserver. */
	public static synchronized void b(b observer) {
		observers.remove(observer);
	}

	/** checkBillingSupported: observers hear whether the market answered RESULT_OK. */
	public static void a(Context context) {
		final boolean supported = send(context, "CHECK_BILLING_SUPPORTED", null) == l.RESULT_OK;
		post(new Runnable() {
			public void run() {
				for (b o : observers())
					o.a(supported);
			}
		});
	}

	/** restoreTransactions: the purchases kept here stay as they are; marks them restored. */
	public static void c(Context context) {
		final boolean success = send(context, "RESTORE_TRANSACTIONS", null) == l.RESULT_OK;
		if (success)
			PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(b.KEY_RESTORED, true).commit();
		post(new Runnable() {
			public void run() {
				for (b o : observers())
					o.b(success);
			}
		});
	}

	/** getTransactions: the purchases kept in billing.db. */
	@SuppressWarnings("unchecked")
	public static List<Purchase> b(Context context) {
		return RecordStore.load(context);
	}

	/** requestPurchase: observers hear the market's answer; only RESULT_OK records a purchase. */
	public static void b(Context context, final String itemId) {
		final l code = send(context, "REQUEST_PURCHASE", itemId);
		final Purchase purchase = new Purchase();
		if (code == l.RESULT_OK) {
			purchase.orderId = UUID.randomUUID().toString();
			purchase.productId = itemId;
			purchase.state = PurchaseStatus.PURCHASED;
			purchase.purchaseTime = System.currentTimeMillis();
			RecordStore.save(context, purchase);
		}
		post(new Runnable() {
			public void run() {
				for (b o : observers()) {
					o.a(itemId, code);
					if (purchase.state != null)
						o.a(itemId, purchase.state, purchase.developerPayload);
				}
			}
		});
	}

	private static l send(Context context, String request, String itemId) {
		Bundle bundle = new Bundle();
		bundle.putString("BILLING_REQUEST", request);
		bundle.putInt("API_VERSION", 1);
		bundle.putString("PACKAGE_NAME", context.getPackageName());
		if (itemId != null)
			bundle.putString("ITEM_ID", itemId);
		l code;
		try {
			code = l.values()[market.sendRequest(bundle).getInt("RESPONSE_CODE")];
		} catch (RemoteException e) {
			code = l.RESULT_SERVICE_UNAVAILABLE;
		}
		if (debug)
			Log.d("Billing", request + (itemId != null ? " " + itemId : "") + ": " + code);
		return code;
	}

	private static synchronized List<b> observers() {
		return new ArrayList<b>(observers);
	}

	private static void post(Runnable r) {
		new Handler(Looper.getMainLooper()).post(r);
	}
}
