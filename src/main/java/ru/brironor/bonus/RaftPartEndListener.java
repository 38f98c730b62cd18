/*
 * Relays the animation's stop event to BonusScene2.onRaftPartEnd, passing the arguments through
 * unchanged.
 */
package ru.brironor.bonus;

class RaftPartEndListener extends StopListener {
  final BonusScene2 owner;
  RaftPartEndListener(BonusScene2 owner, FrameAnimation object) {
    super(object);
    this.owner = owner;
  }
  @Override
  public void onStop(Object arguments) {
    owner.onRaftPartEnd( arguments);
  }
}
