// Stand-in for net.robotmedia.billing.l, the billing library's response codes (the market's
// RESPONSE_CODE values 0..6, in that order), which can't be had from a registry.
package net.robotmedia.billing;

public enum l {
	RESULT_OK, RESULT_USER_CANCELED, RESULT_SERVICE_UNAVAILABLE, RESULT_BILLING_UNAVAILABLE,
	RESULT_ITEM_UNAVAILABLE, RESULT_DEVELOPER_ERROR, RESULT_ERROR
}
