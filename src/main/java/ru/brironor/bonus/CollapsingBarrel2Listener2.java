/*
 * Sends the second collapse animation's stop to BonusGame2.onBarrelCollapseTick, which moves the
 * pointer one slot on.
 */
package ru.brironor.bonus;

class CollapsingBarrel2Listener2 extends StopListener
{
  final BonusGame2 owner;

  CollapsingBarrel2Listener2(BonusGame2 game, FrameAnimation animation)
  {
    super(animation);
    owner = game;
  }

  @Override
  public void onStop(Object value)
  {
    owner.onBarrelCollapseTick(value);
  }
}
