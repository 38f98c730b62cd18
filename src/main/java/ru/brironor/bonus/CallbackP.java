/*
 * Passes each onAction from the ActionListener base, with its sender, to owner.onPourTick; the
 * button goes only to super.
 */
package ru.brironor.bonus;

class CallbackP extends ActionListener {    
    final GnomeBonusScreen owner;
    
    CallbackP(GnomeBonusScreen owner, Button button) {    
         super(button);
        
         this.owner = owner;
    }
        
    @Override
    public void onAction(Object sender) {
        owner.onPourTick(sender);
    };
}
