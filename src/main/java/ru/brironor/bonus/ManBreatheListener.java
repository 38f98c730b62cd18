/*
 * Stop listener on the breathing animation; when that clip stops it calls
 * ManController.onBreatheDone, which picks the next idle clip.
 */
package ru.brironor.bonus;

import java.util.Objects;

class ManBreatheListener extends StopListener {
    final ManController owner;

    ManBreatheListener(ManController owner, FrameAnimation source) {
        super(Objects.requireNonNull(source));
        this.owner = owner;
    }

    @Override
    public void onStop(Object arg) {
        owner.onBreatheDone(arg);
    }
}
