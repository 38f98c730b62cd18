/*
 * Reacts to a change on its control by passing index 13 to CoctailGame.onIndex.
 */
package ru.brironor.bonus;

class ButtonClickListener
        extends ControlListener {
    final CoctailGame game;

    ButtonClickListener(CoctailGame game, Control object) {
        super(object);
        this.game = game;
    }

    @Override
    public void onChange(Object object) {
        this.game.onIndex(13);
    }
}
