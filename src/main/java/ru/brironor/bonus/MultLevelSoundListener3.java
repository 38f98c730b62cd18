/*
 * Forwards a sound event, with its sender, to HotTargetScreen.onLineAdvance for the
 * multiplier-level sounds.
 */
package ru.brironor.bonus;

class MultLevelSoundListener3 extends SoundListener {

    final HotTargetScreen owner;

    MultLevelSoundListener3(HotTargetScreen owner, SoundEffect sender) {
        super(sender);
        this.owner = owner;
    }

    @Override
    public void onSoundEvent(Object sender) {
        owner.onLineAdvance(sender);
    }
}
