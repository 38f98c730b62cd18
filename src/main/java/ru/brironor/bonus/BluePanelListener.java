/*
 * A stop listener on a blue panel animation that passes the stop value unchanged to
 * BonusGame2.onBluePanelClick.
 */
package ru.brironor.bonus;

/**
 * Blue panel stop listener; hands the end to onBluePanelClick.
 */
class BluePanelListener extends StopListener
{
  final BonusGame2 owner;
  BluePanelListener(BonusGame2 game, FrameAnimation animation)
  {
    super(animation);
    owner = game;
  }
  @Override
  public void onStop(Object value)
  {
    owner.onBluePanelClick(value);
  }
}
