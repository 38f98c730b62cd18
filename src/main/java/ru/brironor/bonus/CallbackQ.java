/*
 * Relays each onAction from the ActionListener base to owner.onExtraStart with its sender; the
 * button is handed only to super.
 */
package ru.brironor.bonus;

class CallbackQ extends ActionListener {    
    final GnomeBonusScreen owner;
    
    CallbackQ(GnomeBonusScreen owner, Button button) {    
         super(button);
        
         this.owner = owner;
    }
        
    @Override
    public void onAction(Object sender) {
        owner.onExtraStart(sender);
    };
}
