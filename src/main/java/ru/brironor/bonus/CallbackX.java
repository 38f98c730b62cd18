/*
 * Relays each onAction from the ActionListener base to owner.onPickTimerDone with its sender; the
 * button is handed only to super.
 */
package ru.brironor.bonus;

class CallbackX extends ActionListener {    
    final GnomeBonusScreen owner;
    
    CallbackX(GnomeBonusScreen owner, Button button) {    
         super(button);
        
         this.owner = owner;
    }
        
    @Override
    public void onAction(Object sender) {
        owner.onPickTimerDone(sender);
    };
}
