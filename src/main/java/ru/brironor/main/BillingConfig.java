/*
 * Implements the billing library's configuration interface while keeping a reference to the
 * BillingController that made it.
 */
package ru.brironor.main;

/**
 * The configuration the controller hands to the billing library.
 */
class BillingConfig implements net.robotmedia.billing.a.IConfiguration {
	final BillingController controller;

	BillingConfig(BillingController controller) {
		this.controller = controller;
	}
}
