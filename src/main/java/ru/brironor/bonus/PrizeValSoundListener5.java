/*
 * A SoundListener bound to one SoundEffect that passes each event's object to the owning
 * BookOfRaFreeGame's playLineWinSound.
 */
package ru.brironor.bonus;

/**
 * The end of a prize value sound plays the next line's win sound.
 */
class PrizeValSoundListener5 extends SoundListener {
   final BookOfRaFreeGame owner;

   PrizeValSoundListener5(BookOfRaFreeGame screen, SoundEffect source) {
      super(source);
      this.owner = screen;
   }

   @Override
   public void onSoundEvent(Object action) {
      this.owner.playLineWinSound(action);
   }
}
