/*
 * Holds the BookOfRaFreeGame given at construction and passes each end event's sender through
 * unchanged to onLineAdvance.
 */
package ru.brironor.bonus;

/**
 * The end of the special win-line sound moves on to the next line.
 */
class SpecWinLineListener extends SoundListener {
   final BookOfRaFreeGame owner;

   SpecWinLineListener(BookOfRaFreeGame screen, SoundEffect source) {
      super(source);
      this.owner = screen;
   }

   @Override
   public void onSoundEvent(Object action) {
      this.owner.onLineAdvance(action);
   }
}
