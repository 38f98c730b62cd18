package ru.brironor.bonus;

import java.util.Objects;

/**
 * Stop listener triggered when the bonus celebration finishes.
 */
class BonusClickListener extends StopListener {
  /**
   * Screen instance that handles the bonus transition events.
   */
  final MonkeyScene screen;

  /**
   * Save the owning screen and animation to coordinate callbacks.
   */
  BonusClickListener(MonkeyScene screen, FrameAnimation animation) {
    super(Objects.requireNonNull(animation));
    this.screen = screen;
  }

  @Override
  public void onStop(Object event) {
    // Runs on each stop of the bonus animation. onBonusClick reverses and replays it, so it
    // ping-pongs.
    screen.onBonusClick(event);
  }
}
