package ru.brironor.bonus;

/**
 * Calls onTrolleyFrame on the owner when the animation stops.
 */
class CallbackPassOne extends StopListener {    
    final GnomeBonusScreen owner82;
    
    CallbackPassOne(GnomeBonusScreen owner82, FrameAnimation animation) {    
         super(animation);
        
         this.owner82 = owner82;
    }
        
    @Override
    public void onStop(Object sender) {
        owner82.onTrolleyFrame(sender);

    };
}
