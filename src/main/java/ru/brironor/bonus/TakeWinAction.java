/*
 * Binds the take button to collectWin, which stops the round's display and records the total win.
 */
package ru.brironor.bonus;

class TakeWinAction extends ActionListener {

  final DoubleGameScreen4 screen;

  TakeWinAction(DoubleGameScreen4 screen, Button button) {
    super(button);
    this.screen = screen;
  }

  @Override
  public void onAction(Object context) {
    screen.collectWin();
  }
}
