/*
 * Relays each change event of the animation to BonusScene2.loopPolicemanSleep, passing the
 * arguments through unchanged.
 */
package ru.brironor.bonus;

class PolicemanSleepListener extends ChangeListener {
  final BonusScene2 owner;
  PolicemanSleepListener(BonusScene2 owner, FrameAnimation object) {
    super(object);
    this.owner = owner;
  }
  @Override
  public void onChange(Object arguments) {
    owner.loopPolicemanSleep( arguments);
  }
}
