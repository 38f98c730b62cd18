package ru.brironor.bonus;

/**
 * Forwards the animation's stop event to BonusScene2.loopPrisonerIdle, through BonusScene2.forwardLoopPrisonerIdle.
 */
class SecondAnimationStopListener extends StopListener {
  final BonusScene2 owner;
  SecondAnimationStopListener(BonusScene2 owner, FrameAnimation object) {
    super(object);
    this.owner = owner;
  }
  @Override
  public void onStop(Object arguments) {
    BonusScene2.forwardLoopPrisonerIdle(owner, arguments);
  }
}
