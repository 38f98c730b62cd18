/*
 * Relays each change event of the animation to BonusScene2.onSpadeHit, passing the arguments
 * through unchanged.
 */
package ru.brironor.bonus;

class SpadeHitListener extends ChangeListener {
  final BonusScene2 owner;
  SpadeHitListener(BonusScene2 owner, FrameAnimation object) {
    super(object);
    this.owner = owner;
  }
  @Override
  public void onChange(Object arguments) {
    owner.onSpadeHit( arguments);
  }
}
