/*
 * Relays each onChange from the ChangeListener base to owner89.onDirtFallFrame with its sender;
 * the animation is handed only to super.
 */
package ru.brironor.bonus;

class CallbackH extends ChangeListener {    
    final GnomeBonusScreen owner89;
    
    CallbackH(GnomeBonusScreen owner89, FrameAnimation animation) {    
         super(animation);
        
         this.owner89 = owner89;
    }
        
    @Override
    public void onChange(Object sender) {
        owner89.onDirtFallFrame(sender);
    };
}
