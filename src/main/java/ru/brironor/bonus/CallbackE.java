/*
 * Passes each onChange from the ChangeListener base, with its sender, to owner91.onGnomeTresFrame;
 * the animation goes only to the superclass constructor.
 */
package ru.brironor.bonus;

class CallbackE extends ChangeListener {    
    final GnomeBonusScreen owner91;
    
    CallbackE(GnomeBonusScreen owner91, FrameAnimation animation) {    
         super(animation);
        
         this.owner91 = owner91;
    }
        
    @Override
    public void onChange(Object sender) {
        owner91.onGnomeTresFrame(sender);

    };
}
