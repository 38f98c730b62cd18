/*
 * Callback that runs finishChange on the owning double game screen when the card table finishes.
 */
package ru.brironor.bonus;

class FinishChangeListener extends CallbackBase {
	final DoubleGameScreen3 owner;

	FinishChangeListener(DoubleGameScreen3 owner) {
		super(owner);
		this.owner = owner;
	}

	@Override
	public void onEvent(Object sender) {
		this.owner.finishChange();
	}
}
