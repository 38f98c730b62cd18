/*
 * Passes a stop event to BonusGame2.onWhiteCrystalClick, which opens the white panel and counts a
 * white crystal.
 */
package ru.brironor.bonus;

class WhiteCrystalListener2 extends StopListener
{
  final BonusGame2 owner;

  WhiteCrystalListener2(BonusGame2 game, FrameAnimation animation)
  {
    super(animation);
    owner = game;
  }

  @Override
  public void onStop(Object value)
  {
    owner.onWhiteCrystalClick(value);
  }
}
