/*
 * Base for callbacks that hold the double game screen they report to.
 */
package ru.brironor.bonus;

public abstract class DoubleGameCallback2 {
  final DoubleGameScreen2 owner;

  public DoubleGameCallback2(DoubleGameScreen2 game) {
    owner = game;
  }

  public abstract void handle(Object param);
}
