/*
 * An empty sprite that accepts every call and does nothing. It reports itself as finished and
 * disabled, and its update and render return false.
 */
package ru.brironor.bonus;

import android.graphics.Canvas;

class NullRenderable implements BonusSprite {
  @Override
  public void setPosition(Object target, int x, int y) {
    // no-op
  }

  @Override
  public boolean isFinished(Object target) {
    return true;
  }

  @Override
  public boolean update(Object target, float deltaTime) {
    return false;
  }

  @Override
  public boolean render(Object target, Canvas canvas) {
    return false;
  }

  @Override
  public void reset(Object target) {
    // no-op
  }

  @Override
  public boolean isEnabled(Object target) {
    return false;
  }
}
