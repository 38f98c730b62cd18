/*
 * A SoundListener bound to one SoundEffect that passes each event's object to the owning
 * BookOfRaFreeGame's onLineAdvance.
 */
package ru.brironor.bonus;

/**
 * The end of a prize multiplier sound moves on to the next line.
 */
class PrizeMultSoundListener4 extends SoundListener {
   final BookOfRaFreeGame owner;

   PrizeMultSoundListener4(BookOfRaFreeGame screen, SoundEffect source) {
      super(source);
      this.owner = screen;
   }

   @Override
   public void onSoundEvent(Object action) {
      this.owner.onLineAdvance(action);
   }
}
