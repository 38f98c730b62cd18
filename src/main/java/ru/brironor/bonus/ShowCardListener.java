/*
 * Turns each show timer tick into the next reveal step on the double game screen.
 */
package ru.brironor.bonus;

class ShowCardListener extends ActionListener {
  final DoubleGameScreen2 screen;

  ShowCardListener(DoubleGameScreen2 game, Button button) {
    super(button);
    screen = game;
  }

  @Override
  public void onAction(Object param) {
    screen.onShowTimer();
  }
}
