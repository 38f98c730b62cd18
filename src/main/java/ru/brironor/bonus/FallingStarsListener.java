/*
 * Relays each change event of the animation to BonusScene2.loopFallingStars, passing the arguments
 * through unchanged.
 */
package ru.brironor.bonus;

class FallingStarsListener extends ChangeListener {
  final BonusScene2 owner;
  FallingStarsListener(BonusScene2 owner, FrameAnimation object) {
    super(object);
    this.owner = owner;
  }
  @Override
  public void onChange(Object arguments) {
    owner.loopFallingStars( arguments);
  }
}
