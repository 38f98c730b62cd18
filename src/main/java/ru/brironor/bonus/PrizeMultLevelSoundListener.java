/*
 * A sound listener that keeps its MoneyGameTable and forwards each sound event's sender to
 * owner.onLineAdvance.
 */
package ru.brironor.bonus;

class PrizeMultLevelSoundListener extends SoundListener {
    final MoneyGameTable owner;

    PrizeMultLevelSoundListener(MoneyGameTable aowner, SoundEffect sound)
    {
       super(sound);
       owner = aowner;
    }

    @Override
    public void onSoundEvent(Object sender)
    {
       owner.onLineAdvance(sender);
    }
}
