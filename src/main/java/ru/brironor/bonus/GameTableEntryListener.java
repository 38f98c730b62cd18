/*
 * Adapts the table's spin callback into handleSpin on the double game screen, which shows the
 * player's picked card.
 */
package ru.brironor.bonus;

import ru.brironor.main.ActionCallback;
import ru.brironor.main.CardGame;

class GameTableEntryListener extends ActionCallback {
  final DoubleGameScreen2 screen;

  GameTableEntryListener(DoubleGameScreen2 game, CardGame tableEntry) {
    super(tableEntry);
    screen = game;
  }

  @Override
  public void onAction(Object param) {
    screen.handleSpin(param);
  }
}
