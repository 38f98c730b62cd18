/*
 * Each frame change of the bound animation calls BookOfRaFreeGame.onFreeIntroEnd with its source;
 * that method decides when counting ends.
 */
package ru.brironor.bonus;

/**
 * Each frame change of the trigger symbol's free-game animation counts toward the end of the intro.
 */
class BonusSymbChangeListener extends ChangeListener {
   final BookOfRaFreeGame owner;

   BonusSymbChangeListener(BookOfRaFreeGame screen, FrameAnimation source) {
      super(source);
      this.owner = screen;
   }

   @Override
   public void onChange(Object action) {
      this.owner.onFreeIntroEnd(action);
   }
}
