/*
 * Forwards the timer button's action to the card table's onAction, which runs the table's pending
 * step.
 */
package ru.brironor.bonus;

class CardTableListener extends ActionListener {
	final CardTable table;
	final DoubleGameScreen3 owner;

	CardTableListener(CardTable table, Button source, DoubleGameScreen3 owner) {
		super(source);
		this.table = table;
		this.owner = owner;
	}

	@Override
	public void onAction(Object sender) {
		table.onAction(sender);
	}
}
