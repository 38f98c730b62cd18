/*
 * Forwards every sound event to MoneyGameScreen.onLineAdvance; the screen attaches one to each of
 * its five PrizeMultLevel sounds.
 */
package ru.brironor.bonus;

class MoneyMultLevelSoundListener
  extends SoundListener
{
  final MoneyGameScreen owner;

  MoneyMultLevelSoundListener(MoneyGameScreen game, SoundEffect effect)
  {
    super(effect);
    owner = game;
  }
  
  @Override
  public void onSoundEvent(Object event)
  {
    owner.onLineAdvance(event);
  }
}
