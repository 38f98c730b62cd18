package ru.brironor.bonus;

/**
 * Each pour button action runs one pouring step through onPourTick.
 */
class PourTickListener extends ActionListener {
  final DoubleGameScreen2 screen;

  PourTickListener(DoubleGameScreen2 game, Button button) {
    super(button);
    screen = game;
  }

  @Override
  public void onAction(Object param) {
    screen.onPourTick();
  }
}
