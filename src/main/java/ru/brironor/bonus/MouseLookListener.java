/*
 * Sends each frame change of the mouse-look animation to PrisonerMouseScene.onMouseLookFrame,
 * which sets layer 80 on frame 1.
 */
package ru.brironor.bonus;

class MouseLookListener extends ChangeListener {
    MouseLookListener(PrisonerMouseScene scene, FrameAnimation animation) {
        super(animation);
        owner = scene;
    }

    @Override
    public void onChange(Object obj) {
        owner.onMouseLookFrame(obj);
    }

    final PrisonerMouseScene owner;
}
