/*
 * A game callback installed as onSpinDone; it calls unlockRisk so the screen accepts keys again
 * once the game reports the spin is done.
 */
package ru.brironor.bonus;

import ru.brironor.main.ActionCallback;
import ru.brironor.main.CardGame;

class ResultListener2 extends ActionCallback {

  final DoubleGameScreen4 screen;

  ResultListener2(DoubleGameScreen4 screen, CardGame cardGame) {
    super(cardGame);
    this.screen = screen;
  }

  @Override
  public void onAction(Object context) {
    screen.unlockRisk(context);
  }
}
