package ru.brironor.bonus;

/**
 * Forwards the button's action value to BonusScene2.onSecondButtonAction with its arguments.
 */
class SecondButtonActionListener extends ActionListener {
  final BonusScene2 owner;
  SecondButtonActionListener(BonusScene2 owner, Button object) {
    super(object);
    this.owner = owner;
  }
  @Override
  public void onAction(Object arguments) {
    owner.onSecondButtonAction( arguments);
  }
}
