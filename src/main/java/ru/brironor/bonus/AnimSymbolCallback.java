/*
 * Change listener bound to one FrameAnimation that passes each change event, with its argument, to
 * the owning scene's onFreeIntroEnd.
 */
package ru.brironor.bonus;

import java.util.Objects;

class AnimSymbolCallback extends ChangeListener {
    final DolphinsPearlScene owner;


    AnimSymbolCallback(DolphinsPearlScene owner, FrameAnimation a) {
        super(Objects.requireNonNull(a));
        this.owner = owner;
    }

    @Override
    public void onChange(Object obj) {
        this.owner.onFreeIntroEnd(obj);
    }
}
