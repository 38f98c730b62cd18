/*
 * A sound listener that keeps its MoneyGameTable and forwards each sound event's sender to
 * owner.playLineWinSound.
 */
package ru.brironor.bonus;

class PrizeValLevelSoundListener2 extends SoundListener {
    final MoneyGameTable owner;

    PrizeValLevelSoundListener2(MoneyGameTable aowner, SoundEffect sound)
    {
       super(sound);
       owner = aowner;
    }

    @Override
    public void onSoundEvent(Object sender)
    {
       owner.playLineWinSound(sender);
    }
}
