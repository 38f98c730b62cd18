/*
 * Stop listener on the eye animation; when that clip stops it calls ManController.onEyeDone, which
 * picks the next idle clip.
 */
package ru.brironor.bonus;

import java.util.Objects;

class ManEyeListener extends StopListener {
    final ManController owner;

    ManEyeListener(ManController owner, FrameAnimation source) {
        super(Objects.requireNonNull(source));
        this.owner = owner;
    }

    @Override
    public void onStop(Object arg) {
        owner.onEyeDone(arg);
    }
}
