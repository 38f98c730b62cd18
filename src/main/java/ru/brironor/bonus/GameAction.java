/*
 * Base for actions that run against the monkey bonus screen.
 */
package ru.brironor.bonus;

public abstract class GameAction {
  final MonkeyBonusScreen game;

  public GameAction(MonkeyBonusScreen game) {
    this.game = game;
  }

  public abstract void execute();
}
