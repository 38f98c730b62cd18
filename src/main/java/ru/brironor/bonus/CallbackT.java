/*
 * Hands each onStop from the StopListener base, sender included, to owner84.onExtraWon; the
 * animation goes only to the superclass constructor.
 */
package ru.brironor.bonus;

class CallbackT extends StopListener {    
    final GnomeBonusScreen owner84;
    
    CallbackT(GnomeBonusScreen owner84, FrameAnimation animation) {    
         super(animation);
        
         this.owner84 = owner84;
    }
        
    @Override
    public void onStop(Object sender) {
        owner84.onExtraWon(sender);
    };
}
