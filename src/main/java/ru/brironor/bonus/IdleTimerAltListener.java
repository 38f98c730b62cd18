/*
 * Relays the animation's stop event to BonusScene2.onIdleTimer, the same target IdleTimerListener
 * calls.
 */
package ru.brironor.bonus;

class IdleTimerAltListener extends StopListener {
  final BonusScene2 owner;
  IdleTimerAltListener(BonusScene2 owner, FrameAnimation object) {
    super(object);
    this.owner = owner;
  }
  @Override
  public void onStop(Object arguments) {
    owner.onIdleTimer( arguments);
  }
}
