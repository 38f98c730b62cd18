/*
 * Binds the call button to pickRandomCard, which picks one of four cards at random.
 */
package ru.brironor.bonus;

class RandomPickAction extends ActionListener {

  final DoubleGameScreen4 screen;

  RandomPickAction(DoubleGameScreen4 screen, Button button) {
    super(button);
    this.screen = screen;
  }

  @Override
  public void onAction(Object context) {
    screen.pickRandomCard();
  }
}
