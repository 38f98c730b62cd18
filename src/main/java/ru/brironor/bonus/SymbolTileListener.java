/*
 * Forwards animation change events to MarcoPoloGame.onFreeIntroEnd, for the symbol animation
 * picked by model.stage.
 */
package ru.brironor.bonus;

class SymbolTileListener
  extends ChangeListener
{
  final MarcoPoloGame owner;

  SymbolTileListener(MarcoPoloGame game, FrameAnimation animation)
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
