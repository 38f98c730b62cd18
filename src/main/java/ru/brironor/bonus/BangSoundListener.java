/*
 * Forwards the button's action to FruitCaseGame.playBangSound, passing the event argument through
 * unchanged.
 */
package ru.brironor.bonus;

class BangSoundListener extends ActionListener {
    BangSoundListener(FruitCaseGame game, Button button) {
        super(button);
        owner = game;
    }

    @Override
    public void onAction(Object obj) {
        owner.playBangSound(obj);
    }

    final FruitCaseGame owner;
}
