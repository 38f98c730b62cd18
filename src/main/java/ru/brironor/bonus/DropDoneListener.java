package ru.brironor.bonus;

import java.util.Objects;

/**
 * Model callback that notifies the screen when a round finishes.
 */
class DropDoneListener extends ControllerJob {
  /**
   * Screen advancing the bonus once the round ends.
   */
  final BonusScreen2 screen;

  /**
   * Attach the task to its owning controller and screen.
   */
  DropDoneListener(BonusScreen2 screen, BarrelBonusGame model) {
    super(Objects.requireNonNull(model));
    this.screen = screen;
  }

  @Override
  public void execute() {
    // onDropDone either starts paying hits or returns to idle, then saves state.
    screen.onDropDone();
  }
}
