/*
 * Turns the take-risk timer's action into onTakeRiskTimer on the double game screen.
 */
package ru.brironor.bonus;

class TakeRiskListener extends ActionListener {
  final DoubleGameScreen2 screen;

  TakeRiskListener(DoubleGameScreen2 game, Button button) {
    super(button);
    screen = game;
  }

  @Override
  public void onAction(Object param) {
    screen.onTakeRiskTimer();
  }
}
