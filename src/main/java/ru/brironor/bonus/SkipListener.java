package ru.brironor.bonus;

import java.util.Objects;

/**
 * Model callback that asks the screen to mark a skip request.
 */
class SkipListener extends ControllerTask {
  /**
   * Owning screen that interprets the skip command.
   */
  final BonusScreen2 screen;

  /**
   * Bind the skip action to the screen controlling the bonus.
   */
  SkipListener(BonusScreen2 screen, BarrelBonusGame model) {
    super(Objects.requireNonNull(model));
    this.screen = screen;
  }

  @Override
  public void execute() {
    // The flag is set only when the game has no bonus result and no free spins left.
    screen.markSkipRequested();
  }
}
