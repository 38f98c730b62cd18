/*
 * Holds the BonusScene2 given at construction and passes each stop argument through unchanged,
 * with no checks of its own.
 */
package ru.brironor.bonus;

/**
 * Forwards the animation's stop event to BonusScene2.onSoulFlyStart with its arguments.
 */
class SoulFlyListener extends StopListener {
  final BonusScene2 owner;
  SoulFlyListener(BonusScene2 owner, FrameAnimation object) {
    super(object);
    this.owner = owner;
  }
  @Override
  public void onStop(Object arguments) {
    owner.onSoulFlyStart( arguments);
  }
}
