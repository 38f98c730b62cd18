/*
 * Passes a stop event to BonusGame2.onGreenCrystalClick, which opens the green panel and counts a
 * green crystal.
 */
package ru.brironor.bonus;

class GreenCrystalListener2 extends StopListener
{
  final BonusGame2 owner;

  GreenCrystalListener2(BonusGame2 game, FrameAnimation animation)
  {
    super(animation);
    owner = game;
  }

  @Override
  public void onStop(Object value)
  {
    owner.onGreenCrystalClick(value);
  }
}
