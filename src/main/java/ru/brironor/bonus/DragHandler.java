/*
 * Callback base that receives the per-move drag vector computed in Control.onSwipe.
 */
package ru.brironor.bonus;

public abstract class DragHandler {
    final Control control;

    public DragHandler(Control c) {
        control = c;
    }

    public abstract void onDrag(ru.brironor.main.FloatPoint swipeVector);
}
