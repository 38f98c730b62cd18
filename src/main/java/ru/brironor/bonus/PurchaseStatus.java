/*
 * Maps an integer code to a status by position, e.g. 2 gives REFUNDED; any code outside 0 to 3
 * gives CANCELLED.
 */
package ru.brironor.bonus;

public enum PurchaseStatus {
    PURCHASED,
    CANCELLED,
    REFUNDED,
    EXPIRED;

    public static PurchaseStatus fromCode(int code) {
        return code >= 0 && code < values().length ? values()[code] : CANCELLED;
    }

}
