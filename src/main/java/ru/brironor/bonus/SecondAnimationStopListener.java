package ru.brironor.bonus;

/**
 * Forwards the animation's stop event to BonusScene2.onSecondAnimationStop with its arguments.
 */
class SecondAnimationStopListener extends StopListener {
  final BonusScene2 owner;
  SecondAnimationStopListener(BonusScene2 owner, FrameAnimation object) {
    super(object);
    this.owner = owner;
  }
  @Override
  public void onStop(Object arguments) {
    owner.onSecondAnimationStop( arguments);
  }
}
