/*
 * A CardGame subclass that only passes its context to the superclass constructor.
 */
package ru.brironor.bonus;

import ru.brironor.main.CardGame;

public class BonusView extends CardGame {
   public BonusView(GameContext gameContext) {
      super(gameContext);
   }
}
