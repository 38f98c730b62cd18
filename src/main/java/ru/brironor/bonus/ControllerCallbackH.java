package ru.brironor.bonus;

import java.util.Objects;

/** Stop callback that forwards to {@link BarrelBonusGame#onBluePanelClick} */
class ControllerCallbackH extends StopListener {
    /** The controller */
    final BarrelBonusGame controller;
    
    /**
     * Construct a callback
     * @param controller The controller
     */
    ControllerCallbackH(BarrelBonusGame controller, FrameAnimation enabler) {
        // A null enabler throws NullPointerException before the superclass constructor runs; a
        // null controller is stored as given.
        super(Objects.requireNonNull(enabler));
        this.controller = controller;
    }
    
    /**
     * Bounce the value forward to {@link BarrelBonusGame#onBluePanelClick} 
     * @param value The value to bounce
     */
    @Override
    public void onStop(Object value) {
        // The value is passed on unchanged; this class does not inspect it.
        controller.onBluePanelClick(value);
    }
}
