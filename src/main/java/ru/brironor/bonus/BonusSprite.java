/*
 * Declares per-target calls to place, advance, draw, reset and query an object, with the target
 * always passed in.
 */
package ru.brironor.bonus;

import android.graphics.Canvas;

interface BonusSprite {
    void setPosition(Object target, int x, int y);

    boolean isFinished(Object target);

    boolean update(Object target, float delta);

    boolean render(Object target, Canvas canvas);

    void reset(Object target);

    boolean isEnabled(Object target);
}
