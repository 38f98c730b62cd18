/*
 * An ActionListener on one Button. Each action's sender goes unchanged to the owning
 * BaseGameScreen's onPourTick.
 */
package ru.brironor.bonus;

/**
 * Each pour timer action drains part of the credit through onPourTick.
 */
class PourTickListener3 extends ActionListener {
final BaseGameScreen screen;

    PourTickListener3(BaseGameScreen table, Button target) {
        super(target);
        screen = table;
    }

    @Override
    public void onAction(Object sender) {
        screen.onPourTick(sender);
    }
}
