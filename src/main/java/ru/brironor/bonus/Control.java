/*
 * Base node of a touch-driven control tree that hit-tests pointer events, tracks clicks and turns
 * movement into drag vectors. touchDown, touchMove and touchUp may remap x, then descend through
 * touchPress, handleTap and touchRelease. Each of these tests children from last to first, in
 * coordinates relative to the parent, and stops at the first child that consumes the event. A
 * press marks the deepest hit control Clicked, and moves past a distance threshold become swipes
 * that still reach the Clicked control outside its bounds. The touch history, the last press point
 * and gestureActive are static and shared by every control.
 */
package ru.brironor.bonus;

import android.os.Message;

import java.util.ArrayList;
import java.util.List;

public class Control extends Entity {

    public float left;
    public float top;
    public float width;
    public float height;
    public boolean enabled;
    public boolean visible;
    /**
     * Absolute position of the latest press, set by beginClick. isSwipe measures the newest move
     * point against it.
     */
    protected static ru.brironor.main.FloatPoint lastTouch = new ru.brironor.main.FloatPoint(ru.brironor.main.GameState.loaderState);
    /**
     * Up to three recent absolute move points shared by every control, oldest first. resetGesture
     * clears it.
     */
    protected static List touchHistory = new ArrayList();
    /**
     * Set once a swipe reaches an interactive control. Until the next resetGesture it lowers the
     * swipe threshold from 8 to 1 scaled unit.
     */
    public static boolean gestureActive;
    public ClickState state;
    public List children;
    private float scaleX;
    private float scaleY;
    public Control parent;
    /**
     * True from a press until a swipe on this interactive control. It decides whether the release
     * posts a click message and whether notifyChange fires.
     */
    private boolean pendingClick;
    public ControlListener changeListener;
    public ClickHandler clickListener;
    public DragHandler dragListener;
    public boolean interactive;
    /**
     * Set when the control tree must be drawn anew.
     */
    public boolean dirty;

    /**
     * A child starts with its parent's left, top, width and height and is appended to the parent's
     * children, while a root covers the whole scene. scaleX and scaleY relate the screen to a 640
     * by 480 base, so a screen 1280 pixels wide gives scaleX 2.
     */
    public Control(GameContext scene, Control parent) {
        super(scene);
        enabled = true;
        visible = true;
        state = ClickState.Normal;
        interactive = false;
        this.scene = scene;
        this.parent = parent;
        children = new ArrayList();
        if(this.parent != null) {
            left = this.parent.left;
            top = this.parent.top;
            width = this.parent.width;
            height = this.parent.height;
            this.parent.addChild(this);
        } else {
            left = 0;
            top = 0;
            width = this.scene.width;
            height = this.scene.height;
        }

        interactive = true;

        scaleX = ru.brironor.main.GameState.connection.screenWidth / 640.0f;
        scaleY = ru.brironor.main.GameState.connection.screenHeight / 480.0f;
    }

    public void addChild(Control child) {
        if(child != null) {
            children.add(child);
        }
    }

    // Records the point; true once three distinct points are tracked and a new one was added
    private boolean trackTouch(ru.brironor.main.FloatPoint v) {
        boolean add = false;
        boolean result = true;
        // A point equal to the latest one is ignored. Trace: from empty, A is added without
        // counting; B makes size 2 and gives false; C makes size 3 and gives true; D drops A for
        // [B, C, D] and gives true; D again changes nothing and gives false.
        if(touchHistory.size() < 3) {
            if(touchHistory.size() > 0) {
                if(!((ru.brironor.main.FloatPoint) touchHistory.get(touchHistory.size() - 1)).sameAs(v)) {
                    touchHistory.add(v);
                    add = true;
                }
            } else {
                touchHistory.add(v);
            }
        } else if(!((ru.brironor.main.FloatPoint) touchHistory.get(touchHistory.size() - 1)).sameAs(v)) {
            touchHistory.remove(0);
            touchHistory.add(v);
            add = true;
        }
        if(touchHistory.size() != 3 || !add) {
            result = false;
        }
        return result;
    }

    /**
     * Needs a fresh third point from trackTouch. It then reports a swipe when the newest point
     * differs from the oldest tracked point, or from lastTouch, by more than threshold times scale
     * on either axis. With scaleX 2 and no active gesture, x must move more than 16.
     */
    private boolean isSwipe(ru.brironor.main.FloatPoint v) {
        boolean result = true;
        if(trackTouch(v)) {
            int threshold = 8;
            if(gestureActive) {
                threshold = 1;
            }
            if(Math.abs(((ru.brironor.main.FloatPoint) touchHistory.get(2)).x - ((ru.brironor.main.FloatPoint) touchHistory.get(0)).x) > scaleX * threshold
                    || Math.abs(((ru.brironor.main.FloatPoint) touchHistory.get(2)).y - ((ru.brironor.main.FloatPoint) touchHistory.get(0)).y) > scaleY * threshold
                    || Math.abs(((ru.brironor.main.FloatPoint) touchHistory.get(2)).x - lastTouch.x) > scaleX * threshold
                    || Math.abs(((ru.brironor.main.FloatPoint) touchHistory.get(2)).y - lastTouch.y) > scaleY * threshold) {
                ;
            } else {
                result = false;
            }
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Down events are routed through touchPress, move events through handleTap and up events
     * through touchRelease.
     */
    public void touchDown(ru.brironor.main.FloatPoint v) {
        ru.brironor.main.FloatPoint v2 = new ru.brironor.main.FloatPoint(ru.brironor.main.GameState.loaderState, v.x, v.y);
        // While GameState.exitRequested is set, an x beyond 96 is divided by 0.85 and then reduced
        // by 96, so 200 becomes about 139.3, and the info panel is disabled. An x of 96 or less
        // passes unchanged and re-enables the panel. touchUp and touchMove repeat the same
        // mapping.
        if(ru.brironor.main.GameState.exitRequested) {
            // Points right of the side panel are mapped back into the scaled area
            if(v.x > 96) {
                v2.x = v.x / 0.85f;
                v2.x = v2.x - 96;
                ru.brironor.main.GameState.game.infoPanel.enabled = false;
            } else {
                ru.brironor.main.GameState.game.infoPanel.enabled = true;
            }
        }
        touchPress(v2);
    }

    /**
     * Bounds are inclusive and in the parent's coordinate space, because callers subtract the
     * parent's left and top before descending. A hit inside the bounds still fails unless the
     * whole ancestor chain is enabled and visible.
     */
    public boolean contains(float x, float y) {
        boolean result = false;
        if(x >= left && x <= left + width && y >= top && y <= top + height) {
            result = isActiveInHierarchy();
        }
        return result;
    }

    public void update() {
        if(visible) {
            for(int i = 0; i < children.size(); i++) {
                if(((Control) children.get(i)).visible) {
                    ((Control) children.get(i)).update();
                }
            }
        }
    }

    public void touchUp(ru.brironor.main.FloatPoint v) {
        ru.brironor.main.FloatPoint v2 = new ru.brironor.main.FloatPoint(ru.brironor.main.GameState.loaderState, v.x, v.y);
        if(ru.brironor.main.GameState.exitRequested) {
            if(v.x > 96) {
                v2.x = v.x / 0.85f;
                v2.x = v2.x - 96;
                ru.brironor.main.GameState.game.infoPanel.enabled = false;
            } else {
                ru.brironor.main.GameState.game.infoPanel.enabled = true;
            }
        }
        touchRelease(v2);
    }

    public void touchMove(ru.brironor.main.FloatPoint v) {
        ru.brironor.main.FloatPoint v2 = new ru.brironor.main.FloatPoint(ru.brironor.main.GameState.loaderState, v.x, v.y);
        if(ru.brironor.main.GameState.exitRequested) {
            if(v.x > 96) {
                v2.x = v.x / 0.85f;
                v2.x = v2.x - 96;
                ru.brironor.main.GameState.game.infoPanel.enabled = false;
            } else {
                ru.brironor.main.GameState.game.infoPanel.enabled = true;
            }
        }
        handleTap(v2);
    }

    /**
     * Walks from this control up to the root and returns false at the first node that is disabled
     * or hidden.
     */
    public boolean isActiveInHierarchy() {
        boolean result = true;
        Control node = this;
        while(node != null && result) {
            boolean r1 = false;
            if(node.enabled && node.visible) {
                r1 = true;
            }
            result = result && r1;
            if(!result) {
                return result;
            }
            node = node.parent;
        }
        result = result && enabled;
        return result;
    }

    /**
     * Children get the point relative to this control, last added first. If none consumes the
     * press, this control starts a click and consumes it itself.
     */
    public boolean touchPress(ru.brironor.main.FloatPoint v) {
        ru.brironor.main.FloatPoint vv = new ru.brironor.main.FloatPoint(ru.brironor.main.GameState.loaderState);
        boolean result = false;

        if(visible && enabled && contains(v.x, v.y)) {
            vv.x = v.x - left;
            vv.y = v.y - top;
            for(int i = children.size() - 1; i >= 0; i--) {
                result = ((Control) children.get(i)).touchPress(vv);
                if(result) {
                    break;
                }
            }
            if(!result) {
                beginClick(v);
                result = true;
            }
        }
        return result;
    }

    /**
     * Sums left and top over this control and every ancestor.
     */
    public ru.brironor.main.FloatPoint getAbsolutePosition() {
        ru.brironor.main.FloatPoint v = new ru.brironor.main.FloatPoint(ru.brironor.main.GameState.loaderState, left, top);
        Control node = parent;
        while(node != null) {
            v.x += node.left;
            v.y += node.top;
            if(node.parent == null) { }
            node = node.parent;
        }

        return v;
    }

    public boolean touchRelease(ru.brironor.main.FloatPoint v) {
        ru.brironor.main.FloatPoint vv = new ru.brironor.main.FloatPoint(ru.brironor.main.GameState.loaderState);
        boolean result = false;

        if(visible && enabled && contains(v.x, v.y)) {
            vv.x = v.x - left;
            vv.y = v.y - top;
            for(int i = children.size() - 1; i >= 0; i--) {
                result = ((Control) children.get(i)).touchRelease(vv);
                if(result) {
                    break;
                }
            }

            if(!result) {
                // Releasing over the Clicked control returns it to Normal, clears the shared
                // gesture and fires the click listener. The click message follows only if no swipe
                // has cleared pendingClick.
                if(state == ClickState.Clicked) {
                    state = ClickState.Normal;
                    result = true;
                    resetGesture();
                    if(pendingClick) {
                        sendClickMessage();
                    }
                } else {
                    // A release over a control that was not pressed makes routeDrag search this
                    // control's descendants for one still Clicked and end its gesture.
                    routeDrag(toAbsolute(v));
                }
            }
        }
        return result;
    }

    protected void resetGesture() {
        touchHistory.clear();
        if(gestureActive) {
            gestureActive = false;
        }
        fireClick();
    }

    /**
     * Ends the gesture of each interactive Clicked child and then sets everything under
     * scene.viewport back to Normal. Other children are searched recursively.
     */
    public void routeDrag(ru.brironor.main.FloatPoint v) {
        for(int i = 0; i < children.size(); i++) {
            Control c = (Control) children.get(i);
            if(c.interactive && c.state == ClickState.Clicked) {
                c.resetGesture();
                scene.viewport.resetState();
            } else {
                c.routeDrag(v);
            }
        }
    }

    /**
     * Sets every descendant back to Normal, but leaves this control's own state as it is.
     */
    public void resetState() {
        for(int i = 0; i < children.size(); i++) {
            Control c = (Control) children.get(i);
            c.state = ClickState.Normal;
            c.resetState();
        }
    }

    /**
     * Delivers the swipe to each interactive Clicked descendant and does not search below it.
     */
    public void routeSwipe(ru.brironor.main.FloatPoint v) {
        for(int i = 0; i < children.size(); i++) {
            Control c = (Control) children.get(i);
            if(c.interactive && c.state == ClickState.Clicked) {
                c.onSwipe(v);
            } else {
                c.routeSwipe(v);
            }
        }
    }

    /**
     * The pressed control swipes itself. A move over any other control is routed from
     * scene.viewport, so the Clicked control keeps getting drags after the finger leaves it. The
     * move counts as consumed even when no swipe is found.
     */
    public boolean handleTap(ru.brironor.main.FloatPoint v) {
        ru.brironor.main.FloatPoint vv = new ru.brironor.main.FloatPoint(ru.brironor.main.GameState.loaderState);
        boolean result = false;

        if(visible && enabled && contains(v.x, v.y)) {
            vv.x = v.x - left;
            vv.y = v.y - top;
            for(int i = children.size() - 1; i >= 0; i--) {
                result = ((Control) children.get(i)).handleTap(vv);
                if(result) {
                    break;
                }
            }

            if(!result) {
                if(state == ClickState.Clicked) {
                    v = toAbsolute(v);
                    if(isSwipe(v)) {
                        onSwipe(v);
                    }
                } else {
                    v = toAbsolute(v);
                    if(isSwipe(v)) {
                        scene.viewport.routeSwipe(v);
                    }
                }
                result = true;
            }
        }
        return result;
    }

    protected void fireClick() {
        if(clickListener != null) {
            clickListener.onClick();
        }
    }

    protected void fireDrag(ru.brironor.main.FloatPoint swipeVector) {
        if(dragListener != null) {
            dragListener.onDrag(swipeVector);
        }
    }

    /**
     * Converts a point given in the parent's space to screen space by adding the left and top of
     * every ancestor.
     */
    public ru.brironor.main.FloatPoint toAbsolute(ru.brironor.main.FloatPoint v) {
        ru.brironor.main.FloatPoint v2 = new ru.brironor.main.FloatPoint(ru.brironor.main.GameState.loaderState, v.x, v.y);
        Control node = parent;
        while(node != null) {
            v2.x += node.left;
            v2.y += node.top;
            if(node.parent == null) { }
            node = node.parent;
        }

        return v2;
    }

    protected void beginClick(ru.brironor.main.FloatPoint v) {
        state = ClickState.Clicked;
        pendingClick = true;
        ru.brironor.main.FloatPoint abs = toAbsolute(v);
        lastTouch.x = abs.x;
        lastTouch.y = abs.y;
    }

    /**
     * The drag vector is the step between the two newest history points. Both callers run this
     * only after isSwipe returned true, so three points are present. Clearing pendingClick makes
     * the later release end the gesture without a click message.
     */
    protected void onSwipe(ru.brironor.main.FloatPoint swipeVector) {
        if(interactive) {
          gestureActive = true;
          pendingClick = false;
        }
        // Movement between the last two tracked touch points
        ru.brironor.main.FloatPoint vv = new ru.brironor.main.FloatPoint(ru.brironor.main.GameState.loaderState);
        vv.x = ((ru.brironor.main.FloatPoint) touchHistory.get(2)).x - ((ru.brironor.main.FloatPoint) touchHistory.get(1)).x;
        vv.y = ((ru.brironor.main.FloatPoint) touchHistory.get(2)).y - ((ru.brironor.main.FloatPoint) touchHistory.get(1)).y;

        fireDrag(vv);
    }

    /**
     * Hands the click to GameState.sound.handler as an Android Message with what set to 9 and obj
     * set to this control.
     */
    private void sendClickMessage() {
        Message msg = new Message();
        msg.what = 9;
        msg.obj = this;
        ru.brironor.main.GameState.sound.handler.sendMessage(msg);
    }

    /**
     * Reports a change only while the press is still a click candidate.
     */
    public void notifyChange() {
        if(changeListener != null && pendingClick) {
            changeListener.onChange(this);
        }
    }
}
