package ru.brironor.bonus;

/**
 * Forwards the animation's stop event to BonusScene2.showPrisonerIdle, through BonusScene2.forwardShowPrisonerIdle.
 */
class FirstAnimationStopListener extends StopListener {
  final BonusScene2 owner;
  FirstAnimationStopListener(BonusScene2 owner, FrameAnimation object) {
    super(object);
    this.owner = owner;
  }
  @Override
  public void onStop(Object arguments) {
    BonusScene2.forwardShowPrisonerIdle(owner, arguments);
  }
}
