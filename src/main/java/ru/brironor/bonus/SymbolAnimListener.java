/*
 * Forwards the scatter animation's change event, with its sender, to
 * HotTargetScreen.onFreeIntroEnd.
 */
package ru.brironor.bonus;

class SymbolAnimListener extends ChangeListener {

    final HotTargetScreen owner;

    SymbolAnimListener(HotTargetScreen owner, FrameAnimation sender) {
        super(sender);
        this.owner = owner;
    }

    @Override
    public void onChange(Object sender) {
        owner.onFreeIntroEnd(sender);
    }
}
