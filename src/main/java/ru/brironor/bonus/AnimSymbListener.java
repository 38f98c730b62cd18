/*
 * Forwards change notifications from one frame animation, with their sender, to the game screen's
 * onFreeIntroEnd handler.
 */
package ru.brironor.bonus;

class AnimSymbListener extends ChangeListener
{
    final BeetleManiaGame scene;

    AnimSymbListener(BeetleManiaGame scene, FrameAnimation s)
    {
        super(s);
        this.scene = scene;
    }

    @Override
    public void onChange(Object sender)
    {
        scene.onFreeIntroEnd(sender);
    }
}
