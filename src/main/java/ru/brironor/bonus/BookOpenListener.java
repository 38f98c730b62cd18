package ru.brironor.bonus;

/**
 * Calls onNextFreeGame when the book opening animation stops.
 */
class BookOpenListener extends StopListener {
   final BookOfRaFreeGame owner;

   BookOpenListener(BookOfRaFreeGame screen, FrameAnimation anim) {
      anim.super();
      this.owner = screen;
   }

   @Override
   public void onStop(Object action) {
      this.owner.onNextFreeGame(action);
   }
}
