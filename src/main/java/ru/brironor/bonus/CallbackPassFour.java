package ru.brironor.bonus;

/**
 * Calls onDirtUmbrDone on the owner when the animation stops.
 */
class CallbackPassFour extends StopListener {    
    final GnomeBonusScreen owner88;
    
    CallbackPassFour(GnomeBonusScreen owner88, FrameAnimation animation) {    
         super(animation);
        
         this.owner88 = owner88;
    }
        
    @Override
    public void onStop(Object sender) {
        owner88.onDirtUmbrDone(sender);
    };
}
