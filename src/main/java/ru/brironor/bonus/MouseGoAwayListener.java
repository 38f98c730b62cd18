/*
 * Sends each frame change of the go-away animation to PrisonerMouseScene.onMouseGoAwayFrame, which
 * lowers its offsetX by 20.
 */
package ru.brironor.bonus;

class MouseGoAwayListener extends ChangeListener {

    MouseGoAwayListener(PrisonerMouseScene scene, FrameAnimation animation) {
        super(animation);
        owner = scene;
    }

    @Override
    public void onChange(Object obj) {
        owner.onMouseGoAwayFrame(obj);
    }

    final PrisonerMouseScene owner;
}
