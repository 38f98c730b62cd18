/*
 * Stop listener on the teeth animation; when that clip stops it calls ManController.onTeethDone,
 * which replays the teeth once in reverse.
 */
package ru.brironor.bonus;

import java.util.Objects;

class ManTeethListener extends StopListener {
    final ManController owner;

    ManTeethListener(ManController owner, FrameAnimation source) {
        super(Objects.requireNonNull(source));
        this.owner = owner;
    }

    @Override
    public void onStop(Object arg) {
        owner.onTeethDone(arg);
    }
}
