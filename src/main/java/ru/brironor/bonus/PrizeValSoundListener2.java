/*
 * Forwards a sound event, with its sender, to HotTargetScreen.playLineWinSound for the prize-value
 * sounds.
 */
package ru.brironor.bonus;

class PrizeValSoundListener2 extends SoundListener {

    final HotTargetScreen owner;

    PrizeValSoundListener2(HotTargetScreen owner, SoundEffect sender) {
        super(sender);
        this.owner = owner;
    }

    @Override
    public void onSoundEvent(Object sender) {
        owner.playLineWinSound(sender);
    }
}
