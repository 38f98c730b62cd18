/*
 * Forwards change events from one frame animation to UnicornMagicGame.onFreeIntroEnd. initScreen
 * installs it on the symbol sprite at index model.stage.
 */
package ru.brironor.bonus;

import java.util.Objects;

class ScatterSymbolListener2 extends ChangeListener {
    final UnicornMagicGame screen;

    ScatterSymbolListener2(UnicornMagicGame obj, FrameAnimation anim) {
        super(Objects.requireNonNull(anim));
        screen = obj;
    }

    @Override
    public void onChange(Object obj) {
        screen.onFreeIntroEnd(obj);
    }
}
