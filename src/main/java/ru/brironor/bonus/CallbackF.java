/*
 * Passes each onStop from the StopListener base, with its sender, to owner92.onTresFallEnd; the
 * animation goes only to the superclass constructor.
 */
package ru.brironor.bonus;

class CallbackF extends StopListener {    
    final GnomeBonusScreen owner92;
    
    CallbackF(GnomeBonusScreen owner92, FrameAnimation animation) {    
         super(animation);
        
         this.owner92 = owner92;
    }
        
    @Override
    public void onStop(Object sender) {
        owner92.onTresFallEnd(sender);

    };
}
