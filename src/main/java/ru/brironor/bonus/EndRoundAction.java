/*
 * Binds the risk button to finishRisk, which spins a pending prize only when the screen is idle.
 */
package ru.brironor.bonus;

class EndRoundAction extends ActionListener {

  final DoubleGameScreen4 screen;

  EndRoundAction(DoubleGameScreen4 screen, Button button) {
    super(button);
    this.screen = screen;
  }

  @Override
  public void onAction(Object context) {
    screen.finishRisk(context);
  }
}
