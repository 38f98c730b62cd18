/*
 * Set on the bonus symbol's animation in initScreen; forwards its change events to
 * ColdSpellGame.onFreeIntroEnd.
 */
package ru.brironor.bonus;

class WinAnimHandler extends ChangeListener
{
  final ColdSpellGame owner;

  WinAnimHandler(ColdSpellGame gamescreen2, FrameAnimation anim)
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
