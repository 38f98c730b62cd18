/*
 * A StopListener bound to one FrameAnimation that passes the stop value unchanged to its
 * BonusGame2 owner.
 */
package ru.brironor.bonus;

/**
 * Green panel stop listener; hands the end to onGreenPanelClick.
 */
class GreenPanelListener extends StopListener
{
  final BonusGame2 owner;
  GreenPanelListener(BonusGame2 game, FrameAnimation animation)
  {
    super(animation);
    owner = game;
  }
  @Override
  public void onStop(Object value)
  {
    owner.onGreenPanelClick(value);
  }
}
