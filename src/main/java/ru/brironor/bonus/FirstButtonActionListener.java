package ru.brironor.bonus;

/**
 * Forwards the button's action value to BonusScene2.onFirstButtonAction with its arguments.
 */
class FirstButtonActionListener extends ActionListener {
  final BonusScene2 owner;
  FirstButtonActionListener(BonusScene2 owner, Button object) {
    super(object);
    this.owner = owner;
  }
  @Override
  public void onAction(Object arguments) {
    owner.onFirstButtonAction( arguments);
  }
}
