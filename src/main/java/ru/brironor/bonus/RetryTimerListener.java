/*
 * Relays the button's action to BonusScene2.onRetryTimer, passing the arguments through unchanged.
 */
package ru.brironor.bonus;

class RetryTimerListener extends ActionListener {
  final BonusScene2 owner;
  RetryTimerListener(BonusScene2 owner, Button object) {
    super(object);
    this.owner = owner;
  }
  @Override
  public void onAction(Object arguments) {
    owner.onRetryTimer( arguments);
  }
}
