/*
 * Holds the BonusGame2 given at construction and passes each stop value through unchanged, with no
 * checks of its own.
 */
package ru.brironor.bonus;

/**
 * White panel stop listener; hands the end to onWhitePanelClick.
 */
class WhitePanelListener extends StopListener
{
  final BonusGame2 owner;
  WhitePanelListener(BonusGame2 game, FrameAnimation animation)
  {
    super(animation);
    owner = game;
  }
  @Override
  public void onStop(Object value)
  {
    owner.onWhitePanelClick(value);
  }
}
