package ru.brironor.bonus;

/**
 * Forwards the button's action value to BonusScene2.toggleMoneyCounted, through BonusScene2.forwardToggleMoneyCounted.
 */
class FourthButtonActionListener extends ActionListener {
  final BonusScene2 owner;
  FourthButtonActionListener(BonusScene2 owner, Button object) {
    super(object);
    this.owner = owner;
  }
  @Override
  public void onAction(Object arguments) {
    BonusScene2.forwardToggleMoneyCounted(owner, arguments);
  }
}
