/*
 * Relays the button's action to BonusScene2.onNextLevelTimer, passing the arguments through
 * unchanged.
 */
package ru.brironor.bonus;

class NextLevelTimerListener extends ActionListener {
  final BonusScene2 owner;
  NextLevelTimerListener(BonusScene2 owner, Button object) {
    super(object);
    this.owner = owner;
  }
  @Override
  public void onAction(Object arguments) {
    owner.onNextLevelTimer( arguments);
  }
}
