/*
 * Lets the card group report a finished card change back to the double game screen, which then
 * leaves the card change state.
 */
package ru.brironor.bonus;

class ChangeCardListener extends DoubleGameCallback2 {
  final DoubleGameScreen2 screen;

  ChangeCardListener(DoubleGameScreen2 game) {
    super(game);
    screen = game;
  }

  @Override
  public void handle(Object param) {
    screen.onChangeDone();
  }
}
