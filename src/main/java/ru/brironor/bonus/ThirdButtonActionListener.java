package ru.brironor.bonus;

/**
 * Forwards the button's action value to BonusScene2.onPourMoney, through BonusScene2.forwardPourMoney.
 */
class ThirdButtonActionListener extends ActionListener {
  final BonusScene2 owner;
  ThirdButtonActionListener(BonusScene2 owner, Button object) {
    super(object);
    this.owner = owner;
  }
  @Override
  public void onAction(Object arguments) {
    BonusScene2.forwardPourMoney(owner, arguments);
  }
}
