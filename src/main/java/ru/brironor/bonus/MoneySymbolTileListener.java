/*
 * Forwards animation change events to MoneyGameScreen.onFreeIntroEnd; the screen attaches one to
 * the animation chosen by model.stage.
 */
package ru.brironor.bonus;

class MoneySymbolTileListener
  extends ChangeListener
{
  final MoneyGameScreen owner;

  MoneySymbolTileListener(MoneyGameScreen game, FrameAnimation animation)
  {
    super(animation);
    owner = game;
  }
  
  @Override
  public void onChange(Object event)
  {
    owner.onFreeIntroEnd(event);
  }
}
