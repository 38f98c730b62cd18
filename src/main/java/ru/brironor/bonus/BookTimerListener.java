/*
 * Every firing of the bound Button passes it to BookOfRaFreeGame.onSoundQueueDone; the pacing
 * comes from the Button's interval.
 */
package ru.brironor.bonus;

/**
 * Each bookTimer action turns the next marked cell into the special symbol.
 */
class BookTimerListener extends ActionListener {
   final BookOfRaFreeGame owner;

   BookTimerListener(BookOfRaFreeGame screen, Button source) {
      super(source);
      this.owner = screen;
   }

   @Override
   public void onAction(Object action) {
      this.owner.onSoundQueueDone(action);
   }
}
