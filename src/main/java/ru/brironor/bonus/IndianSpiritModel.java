/*
 * Adds nothing to GameModel3; the constructor only forwards the context.
 */
package ru.brironor.bonus;

public class IndianSpiritModel extends GameModel3 {
	public IndianSpiritModel(GameContext context) {
		super(context);
	}
}
