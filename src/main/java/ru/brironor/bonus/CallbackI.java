/*
 * Relays each onStop from the StopListener base to owner90.onTrolleyDirtEnd with its sender; the
 * animation is handed only to super.
 */
package ru.brironor.bonus;

class CallbackI extends StopListener {    
    final GnomeBonusScreen owner90;
    
    CallbackI(GnomeBonusScreen owner90, FrameAnimation animation) {    
         super(animation);
        
         this.owner90 = owner90;
    }
        
    @Override
    public void onStop(Object sender) {
        owner90.onTrolleyDirtEnd(sender);

    };
}
