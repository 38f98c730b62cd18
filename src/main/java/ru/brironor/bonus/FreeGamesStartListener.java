/*
 * When the free-game background animation stops, hands the event to
 * BookOfRaFreeGame.onFreeGamesStart2, which enters the wait-start state.
 */
package ru.brironor.bonus;

class FreeGamesStartListener extends StopListener {
   final BookOfRaFreeGame owner;

   FreeGamesStartListener(BookOfRaFreeGame screen, FrameAnimation anim) {
      super(anim);
      this.owner = screen;
   }

   @Override
   public void onStop(Object action) {
      this.owner.onFreeGamesStart2(action);
   }
}
