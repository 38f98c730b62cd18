/*
 * Adds no behaviour of its own; it only constructs a GameModel3 with the given context.
 */
package ru.brironor.bonus;

public class BonusScreenPlain extends GameModel3 {

	public BonusScreenPlain(GameContext ctx) {
		super(ctx);
	}

}
