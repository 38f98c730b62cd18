/*
 * Relays card table events to DoubleGame4.onChangeDone, which acts only in dsChangeCard.
 */
package ru.brironor.bonus;

class DoubleGameHandler extends OwnerCallback {
	final DoubleGame4 owner;

	DoubleGameHandler(DoubleGame4 owner) {
		super(owner);
		this.owner = owner;
	}

	@Override
	public void onEvent(Object event) {
		this.owner.onChangeDone();
	}
}
