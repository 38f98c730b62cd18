/*
 * Wraps a non-null button as an action listener and hands each action, with its sender, to the
 * owning screen's onSoundQueueDone.
 */
package ru.brironor.bonus;

import java.util.Objects;

class SoundQueueObserver extends ActionListener {
    final BookOfRaFreeGame2 owner;

    SoundQueueObserver(BookOfRaFreeGame2 screen, Button button) {
        super(Objects.requireNonNull(button));
        owner = screen;
    }

    @Override
    public void onAction(Object sender) {
        owner.onSoundQueueDone(sender);
    }
}
