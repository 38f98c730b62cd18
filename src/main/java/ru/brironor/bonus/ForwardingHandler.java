/*
 * Animation stop listener that forwards each stop event to its scene's onPrisonerHeaveEnd.
 */
package ru.brironor.bonus;

class ForwardingHandler extends StopListener {
   final BonusScene2 scene;

   ForwardingHandler(BonusScene2 owner, FrameAnimation animation) {
      super(animation);
      this.scene = owner;
   }

   @Override
   public void onStop(Object sender) {
      this.scene.onPrisonerHeaveEnd(sender);
   }
}
