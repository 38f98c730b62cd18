/*
 * A CardGame bound to a given GameContext that adds nothing of its own.
 */
package ru.brironor.bonus;

import ru.brironor.main.CardGame;

public class GameModel5 extends CardGame {
    public GameModel5(GameContext context) {
        super(context);
    }
}
