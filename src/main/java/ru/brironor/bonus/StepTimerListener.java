/*
 * Holds the BookOfRaFreeGame given at construction and passes each timer action's argument through
 * unchanged to onFreeGamesStart.
 */
package ru.brironor.bonus;

/**
 * Each stepTimer action shows the next symbol in the book.
 */
class StepTimerListener extends ActionListener {
   final BookOfRaFreeGame owner;

   StepTimerListener(BookOfRaFreeGame screen, Button source) {
      super(source);
      this.owner = screen;
   }

   @Override
   public void onAction(Object action) {
      this.owner.onFreeGamesStart(action);
   }
}
