/*
 * Base for callbacks tied to a screen, invoked through onEvent with a sender.
 */
package ru.brironor.bonus;

public abstract class CallbackBase {
	final DoubleGameScreen3 owner;

	public CallbackBase(DoubleGameScreen3 owner) {
		this.owner = owner;
	}

	public abstract void onEvent(Object sender);
}
