/*
 * Adds nothing to GameModel3; ColdSpellGame creates it and uses it through casts.
 */
package ru.brironor.bonus;

public class ColdSpellModel extends GameModel3
{
  public ColdSpellModel(GameContext aContext)
  {
    super(aContext);
  }
}
