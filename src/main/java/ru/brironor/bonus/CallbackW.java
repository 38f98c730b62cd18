/*
 * Passes each onAction from the ActionListener base, with its sender, to owner.onEntryDone; the
 * button goes only to super.
 */
package ru.brironor.bonus;

class CallbackW extends ActionListener {    
    final GnomeBonusScreen owner;
    
    CallbackW(GnomeBonusScreen owner, Button button) {    
         super(button);
        
         this.owner = owner;
    }
        
    @Override
    public void onAction(Object sender) {
        owner.onEntryDone(sender);
    };
}
