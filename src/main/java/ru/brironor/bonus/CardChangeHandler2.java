/*
 * Relays the card table's change-end notice to the screen, which ends its card-change state.
 */
package ru.brironor.bonus;

class CardChangeHandler2 extends ScreenHandler {

  final DoubleGameScreen4 screen5;

  CardChangeHandler2(DoubleGameScreen4 screen) {
    super(screen);
    this.screen5 = screen;
  }

  @Override
  public void handle(Object context) {
    screen5.onChangeCardDone();
  }
}
