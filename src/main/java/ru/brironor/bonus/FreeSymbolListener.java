/*
 * Relays change events from one free-game symbol animation to GoldCrazeGame.onFreeIntroEnd,
 * passing the sender along; a null animation is rejected at construction.
 */
package ru.brironor.bonus;

import java.util.Objects;

class FreeSymbolListener extends ChangeListener {

   final GoldCrazeGame owner;
   
   FreeSymbolListener (final GoldCrazeGame gameScreen, final FrameAnimation object) {
      super(Objects.requireNonNull(object));
      owner = gameScreen;
   }
   
   @Override
   public void onChange(final Object sender) {
         owner.onFreeIntroEnd(sender);
   }

}
