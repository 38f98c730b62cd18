/*
 * Forwards change events from the free-games intro animation to ColdSpellGame.onFreeIntroEnd,
 * passing the event object.
 */
package ru.brironor.bonus;

class FreeAnimHandler extends ChangeListener
{
  final ColdSpellGame owner;

  FreeAnimHandler(ColdSpellGame gamescreen2, FrameAnimation anim)
  {
    super(anim);
    owner = gamescreen2;
  }

  @Override
  public void onChange(Object anim)
  {
    owner.onFreeIntroEnd(anim);
  }
}
