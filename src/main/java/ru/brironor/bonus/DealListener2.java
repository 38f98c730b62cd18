/*
 * A game callback that the screen's onPause installs as onSpin; it hands each event to dealCards,
 * which lays out and reveals the picked card.
 */
package ru.brironor.bonus;

import ru.brironor.main.ActionCallback;
import ru.brironor.main.CardGame;

class DealListener2 extends ActionCallback {

  final DoubleGameScreen4 screen;

  DealListener2(DoubleGameScreen4 screen, CardGame cardGame) {
    super(cardGame);
    this.screen = screen;
  }

  @Override
  public void onAction(Object context) {
    screen.dealCards(context);
  }
}
