/*
 * Builds a GameActivity without running its lifecycle, requests a purchase from BillingController
 * and runs the main looper until idle. It then expects only the error listener to have been
 * called, with RESULT_BILLING_UNAVAILABLE, and the purchase listener never.
 */
package ru.brironor.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Buying credits: with nothing sold, a purchase request ends in the controller's error path, unpaid. */
@RunWith(RobolectricTestRunner.class)
public class BillingControllerTest {

    @Test
    public void purchaseRequestEndsUnpaidAndIsReportedAsAnError() {
        // The controller reaches the activity through GameState.activity, so that is set first.
        GameState.activity = Robolectric.buildActivity(GameActivity.class).get();
        BillingController controller = new BillingController();
        final List<String> seen = new ArrayList<>();
        controller.purchaseListener = new PurchaseListener(controller) {
            @Override
            public void onPurchase(String id, String description) {
                seen.add("bought " + id);
            }
        };
        controller.errorListener = new ErrorListener(controller) {
            @Override
            public void onError(String text) {
                seen.add(text);
            }
        };
        controller.requestPurchase("credits_item_3");
        // Replies are posted to the main looper; idling it delivers them before dispose() and the
        // assertion.
        shadowOf(Looper.getMainLooper()).idle();
        controller.dispose();
        assertEquals(List.of("RESULT_BILLING_UNAVAILABLE"), seen);
    }
}
