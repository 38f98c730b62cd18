package ru.brironor.bonus;

// Forwards prize value sound events to the game screen
class PrizeValSoundListener extends SoundListener
{
    final BeetleManiaGame scene;

    PrizeValSoundListener(BeetleManiaGame scene, SoundEffect s)
    {
        // Binds this inner listener to the given effect, always SoundEffect.silentSound here.
        super(s);
        this.scene = scene;
    }

    @Override
    public void onSoundEvent(Object sender)
    {
        scene.playLineWinSound(sender);
    }
}
