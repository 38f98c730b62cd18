/*
 * Hands each onChange from the ChangeListener base, sender included, to owner81.onDirtUmbrFrame;
 * the animation goes only to the superclass constructor.
 */
package ru.brironor.bonus;

class CallbackM extends ChangeListener {    
    final GnomeBonusScreen owner81;
    
    CallbackM(GnomeBonusScreen owner81, FrameAnimation animation) {    
         super(animation);
        
         this.owner81 = owner81;
    }
        
    @Override
    public void onChange(Object sender) {
        owner81.onDirtUmbrFrame(sender);
    };
}
