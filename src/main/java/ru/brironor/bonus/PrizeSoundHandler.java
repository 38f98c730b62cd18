/*
 * Listens on each PrizeMultLevel sound and forwards its events to ColdSpellGame.onLineAdvance,
 * passing the event object.
 */
package ru.brironor.bonus;

class PrizeSoundHandler extends SoundListener
{
  final ColdSpellGame owner;

  PrizeSoundHandler(ColdSpellGame gamescreen2, SoundEffect sound)
  {
    super(sound);
    owner = gamescreen2;
  }

  @Override
  public void onSoundEvent(Object sound)
  {
    owner.onLineAdvance(sound);
  }
}
