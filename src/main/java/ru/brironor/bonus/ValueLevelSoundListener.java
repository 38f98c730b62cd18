/*
 * Forwards every sound event to MarcoPoloGame.playLineWinSound; that screen attaches one to each
 * of its three PrizeValLevel sounds.
 */
package ru.brironor.bonus;

class ValueLevelSoundListener
  extends SoundListener
{
  final MarcoPoloGame owner;

  ValueLevelSoundListener(MarcoPoloGame game, SoundEffect effect)
  {
    super(effect);
    owner = game;
  }
  
  @Override
  public void onSoundEvent(Object event)
  {
    owner.playLineWinSound(event);
  }
}
