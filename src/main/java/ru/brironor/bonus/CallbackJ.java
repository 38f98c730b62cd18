/*
 * Hands each onChange from the ChangeListener base, sender included, to owner93.onDirtGetFrame;
 * the animation goes only to the superclass constructor.
 */
package ru.brironor.bonus;

class CallbackJ extends ChangeListener {    
    final GnomeBonusScreen owner93;
    
    CallbackJ(GnomeBonusScreen owner93, FrameAnimation animation) {    
         super(animation);
        
         this.owner93 = owner93;
    }
        
    @Override
    public void onChange(Object sender) {
        owner93.onDirtGetFrame(sender);

    };
}
