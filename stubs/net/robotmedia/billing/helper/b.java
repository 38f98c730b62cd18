// Stand-in for net.robotmedia.billing.helper.b, the billing library's abstract observer, which
// can't be had from a registry. net.robotmedia.billing.a calls it back on the main thread.
package net.robotmedia.billing.helper;

import android.app.Activity;
import android.preference.PreferenceManager;

import net.robotmedia.billing.l;
import ru.brironor.bonus.PurchaseStatus;

public abstract class b {
	/** Set in the default preferences once transactions have been restored. */
	public static final String KEY_RESTORED = "net.robotmedia.billing.transactionsRestored";

	protected final Activity activity;

	public b(Activity activity) {
		this.activity = activity;
	}

	/** Whether transactions have been restored on this device. */
	public boolean b() {
		return PreferenceManager.getDefaultSharedPreferences(activity).getBoolean(KEY_RESTORED, false);
	}

	/** The market's answer to a purchase request for itemId. */
	public abstract void a(String itemId, l responseCode);

	/** A purchase of itemId changed state. */
	public abstract void a(String itemId, PurchaseStatus state, String developerPayload);

	/** The answer to the billing-supported check. */
	public abstract void a(boolean supported);

	/** Transactions were restored. */
	public abstract void b(boolean success);
}
