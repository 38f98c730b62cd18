package ru.brironor.bonus;

import java.util.Objects;

/**
 * Model callback that makes the screen save its state.
 */
class PayDoneListener extends ControllerAction {
  /**
   * Bonus screen whose state is saved.
   */
  final BonusScreen2 screen;

  /**
   * Attach the screen to the controller that triggers this callback.
   */
  PayDoneListener(BonusScreen2 screen, BarrelBonusGame model) {
    super(Objects.requireNonNull(model));
    this.screen = screen;
  }

  @Override
  public void execute() {
    // Saves screen, model and game state through flush when the model reports a score.
    screen.onPayDone();
  }
}
