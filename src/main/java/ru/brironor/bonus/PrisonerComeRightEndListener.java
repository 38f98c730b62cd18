/*
 * Relays the animation's stop event to BonusScene2.onPrisonerComeRightEnd, passing the arguments
 * through unchanged.
 */
package ru.brironor.bonus;

class PrisonerComeRightEndListener extends StopListener {
  final BonusScene2 owner;
  PrisonerComeRightEndListener(BonusScene2 owner, FrameAnimation object) {
    super(object);
    this.owner = owner;
  }
  @Override
  public void onStop(Object arguments) {
    owner.onPrisonerComeRightEnd( arguments);
  }
}
