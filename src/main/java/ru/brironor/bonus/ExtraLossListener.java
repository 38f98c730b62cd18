/*
 * Relays the animation's stop event to BonusScene2.onExtraLoss, passing the arguments through
 * unchanged.
 */
package ru.brironor.bonus;

class ExtraLossListener extends StopListener {
  final BonusScene2 owner;
  ExtraLossListener(BonusScene2 owner, FrameAnimation object) {
    super(object);
    this.owner = owner;
  }
  @Override
  public void onStop(Object arguments) {
    owner.onExtraLoss( arguments);
  }
}
