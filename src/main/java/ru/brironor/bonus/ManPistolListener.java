/*
 * Stop listener on the pistol animation; when that clip stops it calls ManController.onPistolDone,
 * which resumes idling only after stopWin.
 */
package ru.brironor.bonus;

import java.util.Objects;

class ManPistolListener extends StopListener {
    final ManController owner;

    ManPistolListener(ManController owner, FrameAnimation source) {
        super(Objects.requireNonNull(source));
        this.owner = owner;
    }

    @Override
    public void onStop(Object arg) {
        owner.onPistolDone(arg);
    }
}
