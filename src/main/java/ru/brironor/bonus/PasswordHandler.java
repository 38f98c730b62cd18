/*
 * Relays the stop of the password animation to BonusGame4.onPasswordDone, which then notifies its
 * listener.
 */
package ru.brironor.bonus;

class PasswordHandler extends StopListener {
   final BonusGame4 owner;

   PasswordHandler(BonusGame4 owner, FrameAnimation animation) {
      super(animation);
      this.owner = owner;
   }

   @Override
   public void onStop(Object event) {
      this.owner.onPasswordDone(event);
   }
}
