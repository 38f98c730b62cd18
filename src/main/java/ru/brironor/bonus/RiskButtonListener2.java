/*
 * Passes each risk action's parameter through unchanged, with no checks of its own, to the
 * DoubleGameScreen2 fixed at construction.
 */
package ru.brironor.bonus;

/**
 * Risk button action. Its parameter goes to onRiskTimer, which acts only in dsIdle.
 */
class RiskButtonListener2 extends ActionListener {
  final DoubleGameScreen2 screen;

  RiskButtonListener2(DoubleGameScreen2 game, Button button) {
    super(button);
    screen = game;
  }

  @Override
  public void onAction(Object param) {
    screen.onRiskTimer(param);
  }
}
