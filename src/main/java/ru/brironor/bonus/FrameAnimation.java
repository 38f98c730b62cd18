/*
 * Plays a sequence of sprites, one frame per button action: the constructor wires a Button whose
 * AnimationTickListener calls handleTick, which runs advance. loadFrames, or setFrameRange through
 * reload, builds one Sprite per frame from numbered resource files, and setFrameOffset or
 * applyOffset positions and draws the sprite at currentFrame. advance steps currentFrame forward
 * or back, wraps through restart when loop is set, or freezes and disables itself otherwise. It
 * reports to the change, stop and end listeners unless debug mode is on. After dispose the frame
 * list and button are gone, so no other method may be called.
 */
package ru.brironor.bonus;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import ru.brironor.main.GameState;

public class FrameAnimation extends Entity {

    public int stopFrame;
    public StopListener stopListener;
    public ChangeListener changeListener;
    public EndListener endListener;
    public FrameAnimation(GameContext scene){
        super(scene);
        this.scene = scene;
        GameState.connection.input.add(this);
        this.frames = new ArrayList();
        this.button = new Button(scene);
        this.button.listener = new AnimationTickListener(this, Objects.requireNonNull(this.button));
        this.explicitRange = false;

        // Defaults give looping forward playback; stopFrame -1 means no stop frame, and startFrame
        // and currentFrame start at 0.
        this.loop = true;
        this.stopFrame = -1;
        this.forward = true;
    }

    /**
     * Entry point for the button's tick listener.
     */
    final void handleTick() { this.advance(); }

    public Boolean isEnabled() {
        return this.button.isEnabled();
    }

    protected String resourceName;
    public Boolean forward;
    protected Boolean explicitRange;
    protected List frames;

    public void setFrameOffset(float x, float y, int frameIndex) {
        this.offsetX = x;
        this.offsetY = y;

        // Clamps the index into 0..frameCount-1, so frameIndex 7 with five frames draws frame 4;
        // at least one frame must be loaded.
        int i = frameIndex < 0 ? 0 : frameIndex;
        int k = i >= this.frameCount ? this.frameCount - 1 : i;
        ((Sprite) this.frames.get(k)).x = this.offsetX;
        ((Sprite) this.frames.get(k)).y = this.offsetY;
        ((Sprite) this.frames.get(k)).draw();
    }

    public float offsetX;
    public float offsetY;
    public int currentFrame;
    public int frameCount;
    public int startFrame;
    public int height;
    public int width;
    public int endFrame;
    /**
     * Set when a non-looping pass ends; advance does nothing while it is true, and only restart
     * clears it.
     */
    public Boolean stopped = false;

    protected Button button;

    /**
     * The layer is kept in the button's interval field and read back by getLayer.
     */
    public void setLayer(int layer) {
        this.button.interval = layer;
    }

    public void setEnabled(Boolean value) {
        this.button.setEnabled(value);
    }

    /**
     * Appends frameCount sprites without clearing the list first, so a reload must clear frames
     * beforehand, as setFrameRange does.
     */
    public void loadFrames(String fileName, int frameCount) {
        this.frameCount = frameCount;
        this.resourceName = fileName;

        for(int i = 0; i < this.frameCount; ++i) {
            Sprite sprite = new Sprite(this.scene);
            this.frames.add(sprite);
            String ext = FileNames.getExtension(fileName);
            // The index is written as four lowercase hex digits ahead of the extension; frame 10
            // gives "000a" plus the extension passed to replaceExtension.
            sprite.setBackground(FileNames.replaceExtension(fileName, String.format("%04x", i) + ext));
        }
        // Width and height come from the last frame, so frameCount must be at least one.
        this.height = ((Sprite)this.frames.get(frameCount - 1)).spriteHeight;
        this.width = ((Sprite)this.frames.get(frameCount - 1)).spriteWidth;
        // End listeners fire when loading finishes, not when playback ends.
        this.notifyEnded();
    }


    public void setFrameRange(String fileName, int frameCount, int frameRange) {
        this.explicitRange = true;
        this.frameCount = frameCount;
        // A range below 1 means the whole clip: frameRange 0 with 12 frames gives endFrame 12.
        if (frameRange < 1) {
            this.endFrame = frameCount;
        } else {
            this.endFrame = frameRange;
        }
        this.resourceName = fileName;
        this.frames.clear();
        this.reload();
    }

    public int getLayer() {
        return this.button.interval;
    }

    /**
     * Does nothing while stopped or disabled.
     */
    public void advance() {
        if (!this.stopped && this.isEnabled()) {
            int prevFrame = this.currentFrame;
            if (this.forward) {
                ++this.currentFrame;
            } else {
                --this.currentFrame;
            }

            // With no stop frame, running past either end of the list ends the pass; otherwise a
            // forward pass also ends on stopFrame and a backward pass on startFrame.
            boolean endReached;
            if (this.stopFrame == -1) {
                endReached = this.currentFrame >= this.frameCount || this.currentFrame < 0;
            } else if (this.forward) {
                endReached = (Boolean) (this.currentFrame == this.stopFrame || this.currentFrame >= this.frameCount || this.currentFrame < 0);
            } else {
                endReached = (Boolean) (this.currentFrame == this.startFrame || this.currentFrame >= this.frameCount || this.currentFrame < 0);
            }

            // Example: four frames, forward, at frame 3 step to 4, which ends the pass; with loop
            // set restart returns to startFrame, otherwise the frame stays 3 and the animation
            // disables itself.
            if (endReached) {
                if (!this.loop) {
                    this.stopped = true;
                    this.currentFrame = prevFrame;
                    this.setEnabled(false);
                    this.notifyStopped();
                } else {
                    this.restart();
                }
            }

            // Listeners hear every step, and a wrap notifies a second time from inside restart.
            this.notifyChanged();
        }
    }

    /**
     * Forward playback resumes at startFrame capped to the last frame, or at 0 when startFrame is
     * -1; backward playback resumes at stopFrame or the last frame. It does not re-enable the
     * button, so a stopped animation also needs setEnabled(true) before advance runs again.
     */
    public void restart() {
        this.stopped = false;
        if (this.forward) {
            if (this.startFrame != -1) {
                this.currentFrame = this.startFrame;
                if (this.currentFrame > this.frameCount - 1) {
                    this.currentFrame = this.frameCount - 1;
                }
            } else {
                this.currentFrame = 0;
            }
        } else if (this.stopFrame != -1) {
            this.currentFrame = this.stopFrame;
        } else {
            this.currentFrame = this.frameCount - 1;
        }

        this.notifyChanged();
    }

    public void dispose() {
        this.width = 0;
        this.height = 0;
        this.frames.clear();
        this.frames = null;
        this.button.setEnabled(false);
        this.button = null;
    }

    /**
     * Rebuilds frames from the stored resource name and frameCount; an unset or empty name leaves
     * the list as it is.
     */
    public void reload() {
        if (this.resourceName != null && !this.resourceName.equals("")) {
            this.loadFrames(this.resourceName, this.frameCount);
        }

    }

    public void applyOffset() {
        this.setFrameOffset(this.offsetX, this.offsetY, this.currentFrame);
    }

    public Boolean loop;
    /**
     * All three notifiers stay silent while GameState.debugEnabled is set.
     */
    protected void notifyChanged() {
        if(!GameState.debugEnabled)
            if(this.changeListener != null) {
                this.changeListener.onChange(this);
            }
    }

    protected void notifyStopped() {
        if(!GameState.debugEnabled)
        if(this.stopListener != null) {
            this.stopListener.onStop(this);
        }

    }

    protected void notifyEnded() {
        if(!GameState.debugEnabled)
        if(this.endListener != null) {
            this.endListener.onEnd(this);
        }
    }
}
