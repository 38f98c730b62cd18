/*
 * Action listener for the double-animation button, interval 1; each action calls onDoubleAnimTick
 * with the sender.
 */
package ru.brironor.bonus;

class TimedEventListenerB extends ActionListener
{
    final BeetleManiaGame scene;

    TimedEventListenerB(BeetleManiaGame scene, Button b)
    {
        super(b);
        this.scene = scene;
    }

    @Override
    public void onAction(Object sender)
    {
        scene.onDoubleAnimTick(sender);
    }
}
