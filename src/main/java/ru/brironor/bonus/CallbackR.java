/*
 * Relays each onStop from the StopListener base to owner83.onOpenChestDone with its sender; the
 * animation is handed only to super.
 */
package ru.brironor.bonus;

class CallbackR extends StopListener {    
    final GnomeBonusScreen owner83;
    
    CallbackR(GnomeBonusScreen owner83, FrameAnimation animation) {    
         super(animation);
        
         this.owner83 = owner83;
    }
        
    @Override
    public void onStop(Object sender) {
        owner83.onOpenChestDone(sender);
    };
}
