/*
 * Routes a stop event to BonusGame2.onRedPanelClick, which chains on to the blue panel or fires a
 * hint.
 */
package ru.brironor.bonus;

class RedPanelListener extends StopListener
{
  final BonusGame2 owner;

  RedPanelListener(BonusGame2 game, FrameAnimation animation)
  {
    super(animation);
    owner = game;
  }

  @Override
  public void onStop(Object value)
  {
    owner.onRedPanelClick(value);
  }
}
