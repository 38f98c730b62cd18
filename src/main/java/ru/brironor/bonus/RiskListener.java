/*
 * A game callback installed as onStepDone; it calls lockRisk so the screen ignores keys until the
 * spin-done callback unlocks them.
 */
package ru.brironor.bonus;

import ru.brironor.main.ActionCallback;
import ru.brironor.main.CardGame;

class RiskListener extends ActionCallback {

  final DoubleGameScreen4 screen;

  RiskListener(DoubleGameScreen4 screen, CardGame cardGame) {
    super(cardGame);
    this.screen = screen;
  }

  @Override
  public void onAction(Object context) {
    screen.lockRisk(context);
  }
}
