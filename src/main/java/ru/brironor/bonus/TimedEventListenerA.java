/*
 * Action listener for the game's hideTimer button; each action calls onHideTimer with the sender.
 */
package ru.brironor.bonus;

class TimedEventListenerA extends ActionListener
{
    final BeetleManiaGame scene;

    TimedEventListenerA(BeetleManiaGame scene, Button b)
    {
        super(b);
        this.scene = scene;
    }

    @Override
    public void onAction(Object sender)
    {
        scene.onHideTimer(sender);
    }
}
