/*
 * Forwards every sound event to MarcoPoloGame.onLineAdvance; that screen attaches one to each of
 * its five PrizeMultLevel sounds.
 */
package ru.brironor.bonus;

class MultLevelSoundListener5
  extends SoundListener
{
  final MarcoPoloGame owner;

  MultLevelSoundListener5(MarcoPoloGame game, SoundEffect effect)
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
