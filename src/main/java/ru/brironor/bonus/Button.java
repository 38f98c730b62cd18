/*
 * Each tick counts one frame; when the count reaches interval it resets to zero and fires the
 * listener.
 */
package ru.brironor.bonus;

/**
 * A frame-count timer, not a clickable button: while enabled it calls listener every interval
 * frames. The interval is re-read on every tick, so a listener may change it while running.
 */
public class Button extends Entity {
    public int interval = 1;
    public ActionListener listener;
    private boolean enabled;
    private int elapsed;

    public Button(GameContext scene) {
        super(scene);
    }

    public void setEnabled(boolean value) {
        // Only a false-to-true change resets the count, so enabling a timer that is already
        // running keeps its phase.
        if (value && !enabled) {
            elapsed = 0;
        }
        enabled = value;
    }

    public Boolean isEnabled() {
        return enabled;
    }

    public void restart() {
        elapsed = 0;
    }

    /**
     * One frame.
     */
    void tick() {
        // With interval 3 the listener runs on the third, sixth and later enabled ticks. An
        // interval of 1 or less fires on every tick, and the count resets even when no listener is
        // set.
        if (enabled && ++elapsed >= interval) {
            elapsed = 0;
            if (listener != null) {
                listener.onAction(this);
            }
        }
    }
}
