package ru.brironor.bonus;

/**
 * Calls onTrolleyTresFrame on the owner on every frame change of the animation.
 */
class CallbackPassThree extends ChangeListener {    
    final GnomeBonusScreen owner87;
    
    CallbackPassThree(GnomeBonusScreen owner87, FrameAnimation animation) {    
         super(animation);
        
         this.owner87 = owner87;
    }
        
    @Override
    public void onChange(Object sender) {
        owner87.onTrolleyTresFrame(sender);

    };
}
