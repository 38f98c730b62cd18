/*
 * Hands each onStop from the StopListener base, sender included, to owner85.onExtraLost; the
 * animation goes only to the superclass constructor.
 */
package ru.brironor.bonus;

class CallbackS extends StopListener {    
    final GnomeBonusScreen owner85;
    
    CallbackS(GnomeBonusScreen owner85, FrameAnimation animation) {    
         super(animation);
        
         this.owner85 = owner85;
    }
        
    @Override
    public void onStop(Object sender) {
        owner85.onExtraLost(sender);

    };
}
