/*
 * Attached to morph tile 0; when it stops, onSoundQueueDone switches ColdSpellGame to the free
 * tile set.
 */
package ru.brironor.bonus;

class MorphHandler extends StopListener
{
  final ColdSpellGame owner;

  MorphHandler(ColdSpellGame gamescreen2, FrameAnimation anim)
  {
    super(anim);
    owner = gamescreen2;
  }

  @Override
  public void onStop(Object anim)
  {
    owner.onSoundQueueDone(anim);
  }
}
