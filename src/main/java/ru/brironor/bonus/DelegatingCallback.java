/*
 * Adapts BonusSprite to EdgeEffectUtil: each method passes its state object and arguments to one
 * EdgeEffectUtil call and returns that call's result unchanged.
 */
package ru.brironor.bonus;

import android.graphics.Canvas;

/**
 * Implementation that forwards every call to EdgeEffectUtil.
 */
class DelegatingCallback implements BonusSprite {
  /**
   * Configure the component size and position.
   */
  @Override
  public void setPosition(Object state, int width, int height) {
    EdgeEffectUtil.setSize2(state, width, height);
  }

  @Override
  public boolean isFinished(Object state) {
    return EdgeEffectUtil.isFinished2(state);
  }

  /**
   * deltaTime goes to pull, and its result is returned.
   */
  @Override
  public boolean update(Object state, float deltaTime) {
    return EdgeEffectUtil.pull(state, deltaTime);
  }

  @Override
  public boolean render(Object state, Canvas graphics) {
    return EdgeEffectUtil.drawEdge(state, graphics);
  }

  @Override
  public void reset(Object state) {
    EdgeEffectUtil.finish2(state);
  }

  /**
   * The answer is the result of EdgeEffectUtil.release for this state.
   */
  @Override
  public boolean isEnabled(Object state) {
    return EdgeEffectUtil.release(state);
  }
}
