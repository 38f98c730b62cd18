/*
 * Sends the gun animation's stop to BonusGame2.onGunFired, which starts the walk around the barrel
 * ring.
 */
package ru.brironor.bonus;

class GunListener2 extends StopListener
{
  final BonusGame2 owner;

  GunListener2(BonusGame2 game, FrameAnimation animation)
  {
    super(animation);
    owner = game;
  }

  @Override
  public void onStop(Object value)
  {
    owner.onGunFired(value);
  }
}
