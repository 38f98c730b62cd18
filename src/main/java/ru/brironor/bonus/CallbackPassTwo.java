package ru.brironor.bonus;

/**
 * Calls onTrolleyTresEnd on the owner when the animation stops.
 */
class CallbackPassTwo extends StopListener {    
    final GnomeBonusScreen owner86;
    
    CallbackPassTwo(GnomeBonusScreen owner86, FrameAnimation animation) {    
         super(animation);
        
         this.owner86 = owner86;
    }
        
    @Override
    public void onStop(Object sender) {
        owner86.onTrolleyTresEnd(sender);

    };
}
