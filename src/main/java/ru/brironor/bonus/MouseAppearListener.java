/*
 * When the mouse-appear animation stops, calls PrisonerMouseScene.onMouseLookStart, which restarts
 * and enables the mouse-look animation.
 */
package ru.brironor.bonus;

class MouseAppearListener extends StopListener {
    MouseAppearListener(PrisonerMouseScene scene, FrameAnimation animation) {
        super(animation);
        owner = scene;
    }

    @Override
    public void onStop(Object obj) {
        owner.onMouseLookStart(obj);
    }

    final PrisonerMouseScene owner;
}
