/*
 * Plays the prisoner-and-mouse scene as a chain of FrameAnimations: listener classes call back
 * here when an animation changes frame or stops, and each callback enables the next step. The
 * prisoner digs in a loop and periodically looks around; after enough look-arounds a mouse
 * appears, looks about and walks off, then digging restarts. Loop counts are kept in the
 * animations' zOrder fields, and updateSprites has to run each frame.
 */
package ru.brironor.bonus;

public class PrisonerMouseScene {

    public PrisonerMouseScene(GameContext data) {
        lookAtMouseSprite = new Sprite(data);
        lookAtMouseSprite.setBackground("Graphics\\PrisonerLookAtMouse.bmp");
        lookAtMouseSprite.x = 80;
        lookAtMouseSprite.y = 352;
        lookAtMouseVisible = false;


        // Only this animation starts enabled, so the sequence always begins with digging and every
        // other part waits for a callback.
        digSprite = new FrameAnimation(data);
        digSprite.setFrameRange("Graphics\\PrisonerDig.bmp", 6, -1);
        digSprite.setLayer(10);
        digSprite.loop = true;
        digSprite.setEnabled(true);
        digSprite.offsetX = 80;
        digSprite.offsetY = 352;
        digSprite.zOrder = 0;
        digSprite.changeListener = new DigFrameListener(this, digSprite);

        lookAroundSprite = new FrameAnimation(data);
        lookAroundSprite.setFrameRange("Graphics\\PrisonerLookAround.bmp", 3, -1);
        lookAroundSprite.setLayer(60);
        lookAroundSprite.loop = false;
        lookAroundSprite.setEnabled(false);
        lookAroundSprite.offsetX = 80;
        lookAroundSprite.offsetY = 352;
        // The look-around counter starts at 1, so the first mouse appearance comes after two
        // look-arounds and later ones after three.
        lookAroundSprite.zOrder = 1;
        lookAroundSprite.stopListener = new LookAroundListener(this, lookAroundSprite);

        mouseAppearSprite = new FrameAnimation(data);
        mouseAppearSprite.setFrameRange("Graphics\\MouseAppear.bmp", 6, -1);
        mouseAppearSprite.setLayer(10);
        mouseAppearSprite.loop = false;
        mouseAppearSprite.setEnabled(false);
        mouseAppearSprite.offsetX = 207;
        mouseAppearSprite.offsetY = 432;
        mouseAppearSprite.stopListener = new MouseAppearListener(this, mouseAppearSprite);

        mouseLookSprite = new FrameAnimation(data);
        mouseLookSprite.setFrameRange("Graphics\\MouseLookAround.bmp", 4, -1);
        mouseLookSprite.setLayer(10);
        mouseLookSprite.loop = false;
        mouseLookSprite.setEnabled(false);
        mouseLookSprite.offsetX = 238;
        mouseLookSprite.offsetY = 430;
        mouseLookSprite.changeListener = new MouseLookListener(this, mouseLookSprite);
        mouseLookSprite.stopListener = new MouseLookEndListener(this, mouseLookSprite);


        mouseGoAwaySprite = new FrameAnimation(data);
        mouseGoAwaySprite.setFrameRange("Graphics\\MouseGoAway.bmp", 4, -1);
        mouseGoAwaySprite.setLayer(10);
        // Looping lets the frame-3 check in onMouseGoAwayFrame count passes; that method disables
        // the animation on the fourth pass.
        mouseGoAwaySprite.loop = true;
        mouseGoAwaySprite.setEnabled(false);
        mouseGoAwaySprite.offsetX = 238;
        mouseGoAwaySprite.offsetY = 443;
        mouseGoAwaySprite.zOrder = 0;
        mouseGoAwaySprite.changeListener = new MouseGoAwayListener(this, mouseGoAwaySprite);

        diveSprite = new Sprite(data);
        diveSprite.setBackground("Graphics\\PrisonerDive.bmp");
        diveSprite.x = 144;
        diveSprite.y = 368;
    }

    void onDigFrame(Object obj) {
        // The dig animation sits at layer 30 only while on frame 0 and drops back to 10 on the
        // next frame.
        if (digSprite.currentFrame == 0)
            digSprite.setLayer(30);
        else if (digSprite.getLayer() == 30)
            digSprite.setLayer(10);
        // zOrder counts the completed loops of an animation here
        if (digSprite.currentFrame == 5) {
            // Example: zOrder goes 0, 1, 2, 3 on successive frame-5 hits, so the fourth hit resets
            // it and starts a look-around unless lookAroundSprite.zOrder is already 3.
            if (digSprite.zOrder >= 3) {
                digSprite.zOrder = 0;
                if (lookAroundSprite.zOrder < 3) {
                    digSprite.setEnabled(false);
                    lookAroundSprite.restart();
                    lookAroundSprite.setEnabled(true);
                    ++lookAroundSprite.zOrder;
                }
            } else
                ++digSprite.zOrder;
        }
    }

    void onLookAroundDone(Object obj) {
        // Digging resumes after every look-around; when the counter has reached 3 the mouse
        // appears as well, while digging keeps running.
        digSprite.setEnabled(true);
        if (lookAroundSprite.zOrder >= 3) {
            lookAroundSprite.zOrder = 0;
            mouseAppearSprite.restart();
            mouseAppearSprite.setEnabled(true);
        }
    }

    void onMouseLookStart(Object obj) {
        mouseLookSprite.restart();
        mouseLookSprite.setEnabled(true);
    }

    void onMouseLookFrame(Object obj) {
        if (mouseLookSprite.currentFrame == 1)
            mouseLookSprite.setLayer(80);
    }

    final void onMouseGoAwayStart(Object obj) {
        mouseGoAwaySprite.restart();
        mouseGoAwaySprite.setEnabled(true);
        mouseLookSprite.setLayer(10);
    }

    final void onMouseGoAwayFrame(Object obj) {
        // Every frame change shifts the walk left by 20; for example, after 5 changes offsetX is
        // 238 - 100 = 138, and it returns to 238 when the walk ends.
        mouseGoAwaySprite.offsetX -= 20;
        if (mouseGoAwaySprite.currentFrame == 3) {
            // Passes through frame 3 raise the counter from 0 to 3; the fourth pass ends the walk
            // and restarts digging.
            if (mouseGoAwaySprite.zOrder >= 3) {
                mouseGoAwaySprite.zOrder = 0;
                mouseGoAwaySprite.offsetX = 238;
                mouseGoAwaySprite.setEnabled(false);
                lookAtMouseVisible = false;
                digSprite.restart();
                digSprite.setEnabled(true);
            } else
                ++mouseGoAwaySprite.zOrder;
            // From the first counted pass lookAtMouseSprite is shown and the look-around is
            // stopped; after the reset the counter is 0, so this step is skipped.
            if (mouseGoAwaySprite.zOrder >= 1) {
                lookAtMouseVisible = true;
                lookAroundSprite.setEnabled(false);
            }
        }
    }

    /**
     * Visits the parts in a fixed order, calling applyOffset on enabled animations and draw on the
     * two still sprites only when their flags are set.
     */
    public void updateSprites() {
        if (digSprite.isEnabled())
            digSprite.applyOffset();
        if (lookAroundSprite.isEnabled())
            lookAroundSprite.applyOffset();
        if (lookAtMouseVisible)
            lookAtMouseSprite.draw();
        if (diving)
            diveSprite.draw();
        if (mouseAppearSprite.isEnabled())
            mouseAppearSprite.applyOffset();
        if (mouseLookSprite.isEnabled())
            mouseLookSprite.applyOffset();
        if (mouseGoAwaySprite.isEnabled())
            mouseGoAwaySprite.applyOffset();
    }

    /**
     * These setters flip only a flag or an enabled state; they leave the zOrder counters and frame
     * positions as they are.
     */
    public void setDigging(boolean value) {
        digSprite.setEnabled(value);
    }

    public void setDiving(boolean value) {
        diving = value;
    }

    public void setLookingAround(boolean value) {
        lookAroundSprite.setEnabled(value);
    }

    public void setLookAtMouseVisible(boolean value) {
        lookAtMouseVisible = value;
    }


    private FrameAnimation mouseLookSprite;

    private FrameAnimation mouseAppearSprite;

    private Sprite diveSprite;

    private boolean diving;

    private FrameAnimation lookAroundSprite;

    private FrameAnimation digSprite;

    private Sprite lookAtMouseSprite;

    private FrameAnimation mouseGoAwaySprite;

    private boolean lookAtMouseVisible;
}
