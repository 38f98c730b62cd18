/*
 * Each change of the bound animation calls PharaohsGoldScreen.onFreeIntroEnd with the change
 * source; that method decides whether the intro has ended.
 */
package ru.brironor.bonus;

/**
 * Attached to the trigger symbol's animation. It forwards changes to onFreeIntroEnd.
 */
class FreeIntroEndListener2 extends ChangeListener {
  final PharaohsGoldScreen owner;

  FreeIntroEndListener2(PharaohsGoldScreen owner, FrameAnimation param1FrameAnimation) {
    super(param1FrameAnimation);
    this.owner = owner;
  }
  
  @Override
  public void onChange(Object paramObject) {
    this.owner.onFreeIntroEnd(paramObject);
  }
}
