/*
 * When the stars animation stops, it passes the stop parameter to onStarsEnd on the monkey bonus
 * screen.
 */
package ru.brironor.bonus;

class SpriteListenerGameRef extends StopListener {
  final MonkeyBonusScreen game;

  SpriteListenerGameRef(MonkeyBonusScreen game, FrameAnimation sprite) {
    super(sprite);
    this.game = game;
  }

  @Override
  public void onStop(Object param) {
    game.onStarsEnd(param);
  }
}
