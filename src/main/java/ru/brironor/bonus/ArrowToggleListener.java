/*
 * Forwards the button's action to BonusGame2.onToggleArrow, which flips the flag that positions
 * the arrow.
 */
package ru.brironor.bonus;

class ArrowToggleListener extends ActionListener
{
  final BonusGame2 owner;

  ArrowToggleListener(BonusGame2 game, Button button)
  {
    super(button);
    owner = game;
  }

  @Override
  public void onAction(Object value)
  {
    owner.onToggleArrow(value);
  }
}
