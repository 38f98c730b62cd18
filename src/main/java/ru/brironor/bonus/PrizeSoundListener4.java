/*
 * A SoundListener on one SoundEffect whose events go, with their object, to the owning
 * PharaohsGoldScreen's onLineAdvance.
 */
package ru.brironor.bonus;

/**
 * Attached to each prize-level sound. It forwards sound events to onLineAdvance.
 */
class PrizeSoundListener4 extends SoundListener {
  final PharaohsGoldScreen owner;

  PrizeSoundListener4(PharaohsGoldScreen owner, SoundEffect param1SoundEffect) {
    super(param1SoundEffect);
    this.owner = owner;
  }
  
  @Override
  public void onSoundEvent(Object paramObject) {
    this.owner.onLineAdvance(paramObject);
  }
}
