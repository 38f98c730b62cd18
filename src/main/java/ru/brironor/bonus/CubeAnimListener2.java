/*
 * Hands the cube animation's stop to BonusGame2.onCubeAnimEnd, which restarts it so it keeps
 * repeating.
 */
package ru.brironor.bonus;

class CubeAnimListener2 extends StopListener
{
  final BonusGame2 owner;

  CubeAnimListener2(BonusGame2 game, FrameAnimation animation)
  {
    super(animation);
    owner = game;
  }

  @Override
  public void onStop(Object value)
  {
    owner.onCubeAnimEnd(value);
  }
}
