package ru.brironor.bonus;

/**
 * Forwards the button's action value to BonusScene2.onPourTick, through BonusScene2.forwardPourTick.
 */
class FirstButtonActionListener extends ActionListener {
  final BonusScene2 owner;
  FirstButtonActionListener(BonusScene2 owner, Button object) {
    super(object);
    this.owner = owner;
  }
  @Override
  public void onAction(Object arguments) {
    BonusScene2.forwardPourTick(owner, arguments);
  }
}
