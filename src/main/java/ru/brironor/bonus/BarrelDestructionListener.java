/*
 * Relays the stop of the barrel destruction animation to BonusGame2.onBarrelDestructionEnd, which
 * then starts the matching crystal.
 */
package ru.brironor.bonus;

class BarrelDestructionListener extends StopListener
{
  final BonusGame2 owner;

  BarrelDestructionListener(BonusGame2 game, FrameAnimation animation)
  {
    super(animation);
    owner = game;
  }

  @Override
  public void onStop(Object value)
  {
    owner.onBarrelDestructionEnd(value);
  }
}
