/*
 * Stop listener on the second hat animation; when that clip stops it calls
 * ManController.onHatAltDone to continue idling.
 */
package ru.brironor.bonus;

import java.util.Objects;

class ManHatAltListener extends StopListener {
    final ManController owner;

    ManHatAltListener(ManController owner, FrameAnimation source) {
        super(Objects.requireNonNull(source));
        this.owner = owner;
    }

    @Override
    public void onStop(Object arg) {
        owner.onHatAltDone(arg);
    }
}
