/*
 * Forwards each button action to BookOfRaFreeGame.onDoubleStep, which lifts the book one step per
 * tick.
 */
package ru.brironor.bonus;

class BookLowerListener extends ActionListener {
   final BookOfRaFreeGame owner;

   BookLowerListener(BookOfRaFreeGame screen, Button button) {
      super(button);
      this.owner = screen;
   }

   @Override
   public void onAction(Object action) {
      this.owner.onDoubleStep(action);
   }
}
