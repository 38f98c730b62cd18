/*
 * Manages a fixed pool of 16 child controls that are placed from HitArea zones and shown according
 * to a bit mask. setButtons copies zone bounds into the pool, and it must run before
 * setSelectionMask, which reads those zones. A Button with interval 5 calls pulse through
 * ToggleForwarder. update then copies the resulting phase into the highlight alpha of each shown
 * item. Touches on an item come back through ButtonGroupListener and are reported to
 * selectListener.
 */
package ru.brironor.bonus;

public class ButtonGroup extends Control {

    public final short buttonCount;
    public int selectionMask;
    private ru.brironor.main.HitArea[] buttons;
    private Control[] items;
    public ButtonSelectListener selectListener;
    private int direction;
    private Button toggle;
    private float phase;

    /**
     * Builds all 16 items hidden and disabled, each with a listener that routes its changes back
     * here, and stores this group in GameState.input.
     */
    public ButtonGroup(GameContext scene, Control parent) {
        super(scene, parent);
        buttonCount = 16;
        items = new Control[16];
        phase = 0.0f;
        direction = 1;
        for(int i = 0; i < items.length; i++) {
            items[i] = new ButtonControl(scene, this);
            items[i].visible = false;
            items[i].enabled = false;
            items[i].changeListener = new ButtonGroupListener(this, items[i]);
        }
        ru.brironor.main.GameState.input = this;
        toggle = new Button(scene);
        toggle.interval = 5;
        toggle.listener = new ToggleForwarder(this, toggle);
    }

    private void clearButtons() {
        buttons = null;
        for(int i = 0; i < 16; i++) {
            items[i].enabled = false;
            items[i].visible = false;
        }
    }

    /**
     * Finds the pool slot that sent the event. Its zone is reported only when both its left and
     * its top are nonzero, and the zone's left value is passed on as the selection index.
     */
    void onButtonTouched(Object sender) {
        for(int i = 0; i < 16; i++) {
            if(items[i].equals(sender)) {
                if(buttons[i].left != 0) {
                    if(buttons[i].top != 0) {
                        notifySelect(buttons[i].left);
                    }
                }
                break;
            }
        }
    }

    private void notifySelect(int i) {
        if(selectListener != null) {
            selectListener.onSelect(this, i);
        }
    }


    // Oscillates the highlight phase between 0 and 0.8
    final void pulse() {
        // Starting at 0 with direction 1, the phase climbs by 0.05 per call. The step that leaves
        // the range flips the direction and is undone, so the value swings back and forth.
        phase += direction * 0.05f;
        if(phase > 0.8f || phase < 0.0f) {
            direction = direction * -1;
            phase += direction * 0.05f;
        }
    }

    private void resetPulse() {
        direction = 1;
        phase = 0.0f;
        toggle.restart();
        toggle.setEnabled(Boolean.valueOf(true));
    }

    /**
     * An item is visible when its zone's top shares a bit with the mask: top 4 with mask 6 shows
     * it, and top 1 with mask 6 hides it. Only the first min(16, zone count) items are changed.
     */
    public void setSelectionMask(int mask) {
        selectionMask = mask;
        for(int i = 0; i < Math.min(16, buttons.length); i++) {
            items[i].visible = ((buttons[i].top & mask) != 0);
        }
    }

    /**
     * Slots without a zone stay hidden and disabled from clearButtons. Reapplying the stored mask
     * and restarting the pulse fits a new zone set to the current selection.
     */
    public void setButtons(ru.brironor.main.HitArea[] hitZones) {
        clearButtons();
        buttons = hitZones;
        for(int i = 0; i < buttons.length; i++) {
            items[i].left = buttons[i].bounds.left;
            items[i].top = buttons[i].bounds.top;
            items[i].width = buttons[i].bounds.right;
            items[i].height = buttons[i].bounds.bottom;
            items[i].enabled = true;
        }
        setSelectionMask(selectionMask);
        resetPulse();

    }

    @Override
    public void update() {
        // Skips Control.update's child walk and updates only items that are both visible and
        // enabled, after giving each one the current phase.
        if(visible) {
            for(int i = 0; i < buttonCount; i++) {
                if(items[i].visible && items[i].enabled) {
                    ((ButtonControl) items[i]).highlight.alpha = phase;
                    items[i].update();
                }
            }
        }
    }
}
