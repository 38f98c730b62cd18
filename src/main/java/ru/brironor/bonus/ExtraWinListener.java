/*
 * Relays the animation's stop event to BonusScene2.onExtraWin, passing the arguments through
 * unchanged.
 */
package ru.brironor.bonus;

class ExtraWinListener extends StopListener {
  final BonusScene2 owner;
  ExtraWinListener(BonusScene2 owner, FrameAnimation object) {
    super(object);
    this.owner = owner;
  }
  @Override
  public void onStop(Object arguments) {
    owner.onExtraWin( arguments);
  }
}
