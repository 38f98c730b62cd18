/*
 * Forwards sound events from each prize-level sound to GoldCrazeGame.onLineAdvance, passing the
 * sender along; a null sound is rejected at construction.
 */
package ru.brironor.bonus;

import java.util.Objects;

class PrizeMultSoundListener2 extends SoundListener {

   final GoldCrazeGame owner;
   
   PrizeMultSoundListener2 (GoldCrazeGame gameScreen, SoundEffect object) {
      super(Objects.requireNonNull(object));
      owner = gameScreen;
   }
   
   @Override
   public void onSoundEvent(final Object sender) {
      owner.onLineAdvance(sender);
   }
   
}
