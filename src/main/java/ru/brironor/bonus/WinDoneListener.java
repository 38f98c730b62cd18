package ru.brironor.bonus;

import java.util.Objects;

/**
 * Stop listener fired when the win celebration finishes.
 */
class WinDoneListener extends StopListener {
  /**
   * Owning screen that reacts to the win animation completion.
   */
  final MonkeyScene screen;

  /**
   * Bind the screen and the win animation to the callback.
   */
  WinDoneListener(MonkeyScene screen, FrameAnimation animation) {
    super(Objects.requireNonNull(animation));
    this.screen = screen;
  }

  @Override
  public void onStop(Object event) {
    // onWinDone only disables the win animation. The monkey state is left unchanged.
    screen.onWinDone(event);
  }
}
