package ru.brironor.bonus;

// Forwards prize multiplier sound events to the game screen
class PrizeMultSoundListener extends SoundListener
{
    final BeetleManiaGame scene;

    PrizeMultSoundListener(BeetleManiaGame scene, SoundEffect s)
    {
        // Binds this inner listener to the given effect, always SoundEffect.silentSound here.
        super(s);
        this.scene = scene;
    }

    @Override
    public void onSoundEvent(Object sender)
    {
        scene.onLineAdvance(sender);
    }
}
