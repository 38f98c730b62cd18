/*
 * Passes each onAction from the ActionListener base, with its sender, to owner.onExtraResultTimer;
 * the button goes only to super.
 */
package ru.brironor.bonus;

class CallbackO extends ActionListener {    
    final GnomeBonusScreen owner;
    
    CallbackO(GnomeBonusScreen owner, Button button) {    
         super(button);
        
         this.owner = owner;
    }
        
    @Override
    public void onAction(Object sender) {
        owner.onExtraResultTimer(sender);
    };
}
