/*
 * Stop listener on the knife animation; when that clip stops it calls ManController.onKnifeDone,
 * which picks the next idle clip.
 */
package ru.brironor.bonus;

import java.util.Objects;

class ManKnifeListener extends StopListener {
    final ManController owner;

    ManKnifeListener(ManController owner, FrameAnimation source) {
        super(Objects.requireNonNull(source));
        this.owner = owner;
    }

    @Override
    public void onStop(Object arg) {
        owner.onKnifeDone(arg);
    }
}
