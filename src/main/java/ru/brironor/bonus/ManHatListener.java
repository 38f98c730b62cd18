/*
 * Stop listener on the hat animation; when that clip stops it calls ManController.onHatDone, which
 * picks the next idle clip.
 */
package ru.brironor.bonus;

import java.util.Objects;

class ManHatListener extends StopListener {
    final ManController owner;

    ManHatListener(ManController owner, FrameAnimation source) {
        super(Objects.requireNonNull(source));
        this.owner = owner;
    }

    @Override
    public void onStop(Object arg) {
        owner.onHatDone(arg);
    }
}
