/*
 * Binds the card button to revealNext, so each press advances the reveal by one state.
 */
package ru.brironor.bonus;

class RevealCardAction extends ActionListener {

  final DoubleGameScreen4 screen;

  RevealCardAction(DoubleGameScreen4 screen, Button button) {
    super(button);
    this.screen = screen;
  }

  @Override
  public void onAction(Object context) {
    screen.revealNext();
  }
}
