/*
 * Relays the button's action to BonusScene2.onExitTimer, passing the arguments through unchanged.
 */
package ru.brironor.bonus;

class ExitTimerListener extends ActionListener {
  final BonusScene2 owner;
  ExitTimerListener(BonusScene2 owner, Button object) {
    super(object);
    this.owner = owner;
  }
  @Override
  public void onAction(Object arguments) {
    owner.onExitTimer( arguments);
  }
}
