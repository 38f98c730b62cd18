/*
 * Adapts DoubleCallback to DoubleGameScene: handle ignores its argument and calls the
 * package-private afterChange, which acts only in dsChangeCard.
 */
package ru.brironor.bonus;

import ru.brironor.gnome.DoubleCallback;

class CallbackAfterChange extends DoubleCallback {    
    final DoubleGameScene owner;
    
    CallbackAfterChange(DoubleGameScene owner) {    
         super(owner);
        
         this.owner = owner;
    }
        
    @Override
    public void handle(Object i) {
        owner.afterChange();
    };
}
