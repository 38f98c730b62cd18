/*
 * Relays the animation's stop event to BonusScene2.onRockSlideEnd, passing the arguments through
 * unchanged.
 */
package ru.brironor.bonus;

class RockSlideEndListener extends StopListener {
  final BonusScene2 owner;
  RockSlideEndListener(BonusScene2 owner, FrameAnimation object) {
    super(object);
    this.owner = owner;
  }
  @Override
  public void onStop(Object arguments) {
    owner.onRockSlideEnd( arguments);
  }
}
