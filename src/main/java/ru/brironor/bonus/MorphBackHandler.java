/*
 * Attached to morph-back tile 0; when it stops, onNextFreeGame restores ColdSpellGame's normal
 * tile set.
 */
package ru.brironor.bonus;

class MorphBackHandler extends StopListener
{
  final ColdSpellGame owner;

  MorphBackHandler(ColdSpellGame gamescreen2, FrameAnimation anim)
  {
    super(anim);
    owner = gamescreen2;
  }

  @Override
  public void onStop(Object anim)
  {
    owner.onNextFreeGame(anim);
  }
}
