/*
 * When the overlay's book animation stops, hands the event to BookOfRaFreeGame.onNextFreeGame,
 * which starts the book stepping.
 */
package ru.brironor.bonus;

class BookOpenListener extends StopListener {
   final BookOfRaFreeGame owner;

   BookOpenListener(BookOfRaFreeGame screen, FrameAnimation anim) {
      super(anim);
      this.owner = screen;
   }

   @Override
   public void onStop(Object action) {
      this.owner.onNextFreeGame(action);
   }
}
