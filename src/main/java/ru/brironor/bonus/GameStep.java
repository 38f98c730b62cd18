/*
 * Base for steps that advance the monkey bonus screen.
 */
package ru.brironor.bonus;

public abstract class GameStep {
  final MonkeyBonusScreen game;

  public GameStep(MonkeyBonusScreen game) {
    this.game = game;
  }

  public abstract void advance();
}
