/*
 * Ties a DoubleGameScreen2 to a Button. The action's argument is dropped, since onPourTick takes
 * none.
 */
package ru.brironor.bonus;

/**
 * Each pour button action runs one pouring step through onPourTick.
 */
class PourTickListener4 extends ActionListener {
  final DoubleGameScreen2 screen;

  PourTickListener4(DoubleGameScreen2 game, Button button) {
    super(button);
    screen = game;
  }

  @Override
  public void onAction(Object param) {
    screen.onPourTick();
  }
}
