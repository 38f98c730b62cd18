package ru.brironor.bonus;

import java.util.Objects;

/**
 * Forwards a change of the scatter animation to onFreeIntroEnd().
 */
class FreeIntroEndListener extends ChangeListener {
    final SilverFoxGame scene;

    FreeIntroEndListener(SilverFoxGame scene, FrameAnimation animation) {
        super(Objects.requireNonNull(animation));
        this.scene = scene;
    }

    @Override
    public void onChange(Object value) {
        scene.onFreeIntroEnd(value);
    }
}
