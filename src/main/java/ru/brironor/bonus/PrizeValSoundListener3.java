/*
 * Forwards each event from a prize-value sound to playLineWinSound on the GameScreen that created
 * this listener.
 */
package ru.brironor.bonus;

class PrizeValSoundListener3 extends SoundListener {

    final GameScreen owner;

    PrizeValSoundListener3(GameScreen gameScreen, SoundEffect soundEffect){
        super(soundEffect);
        owner = gameScreen;
    }

    @Override
    public void onSoundEvent(Object obj)
    {
        owner.playLineWinSound(obj);
    }
}
