/*
 * Binds the tick button to tickPour, paying out one step of the win per tick.
 */
package ru.brironor.bonus;

class TickAction extends ActionListener {

  final DoubleGameScreen4 screen;

  TickAction(DoubleGameScreen4 screen, Button button) {
    super(button);
    this.screen = screen;
  }

  @Override
  public void onAction(Object context) {
    screen.tickPour();
  }
}
