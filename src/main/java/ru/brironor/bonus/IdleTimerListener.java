/*
 * Relays the animation's stop event to BonusScene2.onIdleTimer, passing the arguments through
 * unchanged.
 */
package ru.brironor.bonus;

class IdleTimerListener extends StopListener {
  final BonusScene2 owner;
  IdleTimerListener(BonusScene2 owner, FrameAnimation object) {
    super(object);
    this.owner = owner;
  }
  @Override
  public void onStop(Object arguments) {
    owner.onIdleTimer( arguments);
  }
}
