/*
 * A plain holder with public fields and no checks. Each object field stays null until it is set.
 */
package ru.brironor.bonus;

/**
 * One row of the billing purchases table, as RecordDbHelper writes and reads it.
 */
public class Purchase {
	public String orderId;
	public String productId;
	public PurchaseStatus state;
	public long purchaseTime;
	public String developerPayload;
	public String signedData;
	public String signature;
}
