/*
 * Concrete CardGame that only hands its GameContext to the parent constructor.
 */
package ru.brironor.bonus;

import ru.brironor.main.CardGame;

public class CardGameImpl extends CardGame {
    public CardGameImpl(GameContext gameContext) {
        super(gameContext);
    }
}
