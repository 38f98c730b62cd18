/*
 * Relays the button's action to BonusScene2.onEnterTimer, passing the arguments through unchanged.
 */
package ru.brironor.bonus;

class EnterTimerListener extends ActionListener {
  final BonusScene2 owner;
  EnterTimerListener(BonusScene2 owner, Button object) {
    super(object);
    this.owner = owner;
  }
  @Override
  public void onAction(Object arguments) {
    owner.onEnterTimer( arguments);
  }
}
