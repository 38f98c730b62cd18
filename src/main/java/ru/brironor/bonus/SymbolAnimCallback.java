/*
 * Forwards each change of a symbol animation to IndianSpiritGame2.onFreeIntroEnd; initScreen
 * attaches it to the model.stage animation.
 */
package ru.brironor.bonus;

import java.util.Objects;

class SymbolAnimCallback extends ChangeListener {
    final IndianSpiritGame2 owner;

    SymbolAnimCallback(IndianSpiritGame2 owner, FrameAnimation animation) {
        super(Objects.requireNonNull(animation));
        this.owner = owner;
    }

    @Override
    public void onChange(Object sender) {
        owner.onFreeIntroEnd(sender);
    }
}
