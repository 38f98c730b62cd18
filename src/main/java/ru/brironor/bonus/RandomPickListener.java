/*
 * Turns the random-pick timer's action into randomPick on the double game screen.
 */
package ru.brironor.bonus;

class RandomPickListener extends ActionListener {
  final DoubleGameScreen2 screen;

  RandomPickListener(DoubleGameScreen2 game, Button button) {
    super(button);
    screen = game;
  }

  @Override
  public void onAction(Object param) {
    screen.randomPick();
  }
}
