/*
 * Relays frame changes of the watched FrameAnimation to PrisonerMouseScene.onDigFrame;
 * PrisonerMouseScene attaches it to its dig animation.
 */
package ru.brironor.bonus;

class DigFrameListener extends ChangeListener {
    DigFrameListener(PrisonerMouseScene scene, FrameAnimation animation) {
        super(animation);
        owner = scene;
    }

    @Override
    public void onChange(Object obj) {
        owner.onDigFrame(obj);
    }

    final PrisonerMouseScene owner;
}
