/*
 * Reuses the inherited game model unchanged, passing the owning context to its constructor.
 */
package ru.brironor.bonus;

import ru.brironor.main.CardGame;

public class MonkeyModel extends CardGame {
	public MonkeyModel(GameContext gameSrc) {
		super(gameSrc);
	}
}
