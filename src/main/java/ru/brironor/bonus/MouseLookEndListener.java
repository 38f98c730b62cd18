/*
 * When the mouse-look animation stops, calls PrisonerMouseScene.onMouseGoAwayStart, which starts
 * the go-away animation and lowers the look layer.
 */
package ru.brironor.bonus;

class MouseLookEndListener extends StopListener {

    MouseLookEndListener(PrisonerMouseScene scene, FrameAnimation animation) {
        super(animation);
        owner = scene;
    }

    @Override
    public void onStop(Object obj) {
        owner.onMouseGoAwayStart(obj);
    }

    final PrisonerMouseScene owner;
}
