/*
 * Forwards each change message from a selector item to GameSelectorScreen.onItemClicked, which
 * requires the message to be a SelectorItem.
 */
package ru.brironor.main;

import ru.brironor.bonus.ControlListener;

class ItemClickHandler extends ControlListener {

    final GameSelectorScreen owner;

    ItemClickHandler(GameSelectorScreen owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public void onChange(Object message) {
        owner.onItemClicked(message);
    }
}
