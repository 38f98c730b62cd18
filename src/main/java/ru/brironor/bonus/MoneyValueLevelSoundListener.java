/*
 * Forwards every sound event to MoneyGameScreen.playLineWinSound; the screen attaches one to each
 * of its three PrizeValLevel sounds.
 */
package ru.brironor.bonus;

class MoneyValueLevelSoundListener
  extends SoundListener
{
  final MoneyGameScreen owner;

  MoneyValueLevelSoundListener(MoneyGameScreen game, SoundEffect effect)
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
