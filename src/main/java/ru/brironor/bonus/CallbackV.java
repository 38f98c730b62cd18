/*
 * Passes each onAction from the ActionListener base, with its sender, to owner.onExitTimerDone;
 * the button goes only to super.
 */
package ru.brironor.bonus;

class CallbackV extends ActionListener {    
    final GnomeBonusScreen owner;
    
    CallbackV(GnomeBonusScreen owner, Button button) {    
         super(button);
        
         this.owner = owner;
    }
        
    @Override
    public void onAction(Object sender) {
        owner.onExitTimerDone(sender);
    };
}
