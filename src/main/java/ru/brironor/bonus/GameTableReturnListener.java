/*
 * Adapts the table's spin-done callback into handleSpinDone, which unlocks input and sends the
 * current state's index again.
 */
package ru.brironor.bonus;

import ru.brironor.main.ActionCallback;
import ru.brironor.main.CardGame;

class GameTableReturnListener extends ActionCallback {
  final DoubleGameScreen2 screen;

  GameTableReturnListener(DoubleGameScreen2 game, CardGame tableReturn) {
    super(tableReturn);
    screen = game;
  }

  @Override
  public void onAction(Object param) {
    screen.handleSpinDone(param);
  }
}
