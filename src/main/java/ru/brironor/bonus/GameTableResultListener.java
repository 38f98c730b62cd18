/*
 * Adapts the table's step callback into handleStepDone, which locks input and sends the current
 * state's index again.
 */
package ru.brironor.bonus;

import ru.brironor.main.ActionCallback;
import ru.brironor.main.CardGame;

class GameTableResultListener extends ActionCallback {
  final DoubleGameScreen2 screen;

  GameTableResultListener(DoubleGameScreen2 game, CardGame tableResult) {
    super(tableResult);
    screen = game;
  }

  @Override
  public void onAction(Object param) {
    screen.handleStepDone(param);
  }
}
