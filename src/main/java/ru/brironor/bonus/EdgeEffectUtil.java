package ru.brironor.bonus;

import android.graphics.Canvas;
import android.widget.EdgeEffect;

/**
 * Compatibility layer for {@link EdgeEffect} methods
 */
class EdgeEffectUtil {
    /**
     * Set size of edge effect
     * @param edgeEffect The EdgeEffect
     * @param width The width in pixels
     * @param height The height in pixels
     */
    public static void setSize2(Object edgeEffect, int width, int height) {
        ((EdgeEffect)edgeEffect).setSize(width, height);
    }
    
    /**
     * Check if edge effect is finished
     * @param edgeEffect The EdgeEffect
     * @return True if finished
     */
    public static boolean isFinished2(Object edgeEffect) {
        // Every method here casts its argument, so anything other than an EdgeEffect throws
        // ClassCastException.
        return ((EdgeEffect)edgeEffect).isFinished();
    }
    
    /**
     * On edge pull
     * @param edgeEffect The EdgeEffect
     * @param deltaDistance Pull distance
     * @return True
     */
    public static boolean pull(Object edgeEffect, float deltaDistance) {
        ((EdgeEffect)edgeEffect).onPull(deltaDistance);
        // Always returns true, whatever the pull did.
        return true;
    }
    
    /**
     * Draw edge effect
     * @param edgeEffect The EdgeEffect
     * @param canvas The canvas to paint on
     * @return True if edge effect is still animating
     */
    public static boolean drawEdge(Object edgeEffect, Canvas canvas) {
        // True means the effect needs more frames, so the caller should keep redrawing.
        return ((EdgeEffect)edgeEffect).draw(canvas);
    }
    
    /**
     * Finish the edge effect
     * @param edgeEffect The EdgeEffect
     */
    public static void finish2(Object edgeEffect) {
        ((EdgeEffect)edgeEffect).finish();
    }
    
    /**
     * On edge effect release
     * @param edgeEffect The EdgeEffect
     * @return True if finished
     */
    public static boolean release(Object edgeEffect) {
        // The same object is released and then queried.
        final android.widget.EdgeEffect ee = (android.widget.EdgeEffect)edgeEffect;
        ee.onRelease();
        // This is checked after onRelease, so a still-receding effect reports false and needs more
        // draws.
        return ee.isFinished();
    }
}
