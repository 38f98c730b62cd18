package ru.brironor.bonus;

/**
 * Forwards the button's action value to BonusScene2.onStartCashMode, through BonusScene2.forwardStartCashMode.
 */
class SecondButtonActionListener extends ActionListener {
  final BonusScene2 owner;
  SecondButtonActionListener(BonusScene2 owner, Button object) {
    super(object);
    this.owner = owner;
  }
  @Override
  public void onAction(Object arguments) {
    BonusScene2.forwardStartCashMode(owner, arguments);
  }
}
