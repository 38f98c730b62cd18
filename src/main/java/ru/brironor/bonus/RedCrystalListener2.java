/*
 * Passes a stop event to BonusGame2.onRedCrystalClick, which opens the red panel and counts a red
 * crystal.
 */
package ru.brironor.bonus;

class RedCrystalListener2 extends StopListener
{
  final BonusGame2 owner;

  RedCrystalListener2(BonusGame2 game, FrameAnimation animation)
  {
    super(animation);
    owner = game;
  }

  @Override
  public void onStop(Object value)
  {
    owner.onRedCrystalClick(value);
  }
}
