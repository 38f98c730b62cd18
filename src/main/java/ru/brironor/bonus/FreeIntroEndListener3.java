/*
 * A null animation throws NullPointerException at construction; after that, every change goes to
 * SilverFoxGame.onFreeIntroEnd, which decides what it means.
 */
package ru.brironor.bonus;

import java.util.Objects;

/**
 * Forwards a change of the scatter animation to onFreeIntroEnd().
 */
class FreeIntroEndListener3 extends ChangeListener {
    final SilverFoxGame scene;

    FreeIntroEndListener3(SilverFoxGame scene, FrameAnimation animation) {
        super(Objects.requireNonNull(animation));
        this.scene = scene;
    }

    @Override
    public void onChange(Object value) {
        scene.onFreeIntroEnd(value);
    }
}
