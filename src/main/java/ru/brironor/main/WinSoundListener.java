/*
 * Sound listener that calls JackPotScreen.showWin whenever its sound reports an event, whatever
 * the sender.
 */
package ru.brironor.main;

import ru.brironor.bonus.SoundEffect;
import ru.brironor.bonus.SoundListener;

class WinSoundListener extends SoundListener {
    final JackPotScreen owner;

    WinSoundListener(JackPotScreen owner, SoundEffect source) {
        super(source);
        this.owner = owner;
    }

    @Override
    public void onSoundEvent(Object sender) {
        owner.showWin();
    }
}
