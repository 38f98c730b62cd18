/*
 * Relays change events from the bonus symbol's reel animation to GoldCrazeGame.onFreeIntroEnd; a
 * null animation is rejected at construction.
 */
package ru.brironor.bonus;

import java.util.Objects;

class WildSymbolListener extends ChangeListener {

   final GoldCrazeGame owner;
   
   WildSymbolListener (final GoldCrazeGame gameScreen, final FrameAnimation object) {
      super(Objects.requireNonNull(object));
      owner = gameScreen;
   }
   
   @Override
   public void onChange(final Object sender) {
      owner.onFreeIntroEnd(sender);
   }

}
