/*
 * Passes a stop event to BonusGame2.onBlueCrystalClick, which opens the blue panel and counts a
 * blue crystal.
 */
package ru.brironor.bonus;

class BlueCrystalListener2 extends StopListener
{
  final BonusGame2 owner;

  BlueCrystalListener2(BonusGame2 game, FrameAnimation animation)
  {
    super(animation);
    owner = game;
  }

  @Override
  public void onStop(Object value)
  {
    owner.onBlueCrystalClick(value);
  }
}
