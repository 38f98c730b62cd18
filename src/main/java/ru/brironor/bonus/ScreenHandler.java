/*
 * Base for callbacks that a card table fires, each holding one screen.
 */
package ru.brironor.bonus;

public abstract class ScreenHandler {

  final DoubleGameScreen4 screen;

  public ScreenHandler(DoubleGameScreen4 screen) {
    this.screen = screen;
  }

  public abstract void handle(Object context);
}
