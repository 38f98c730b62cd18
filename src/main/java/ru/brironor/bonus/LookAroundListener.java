/*
 * Calls PrisonerMouseScene.onLookAroundDone when the watched look-around animation stops, which
 * resumes digging.
 */
package ru.brironor.bonus;

class LookAroundListener extends StopListener {
    LookAroundListener(PrisonerMouseScene scene, FrameAnimation animation) {
        super(animation);
        owner = scene;
    }

    @Override
    public void onStop(Object obj) {
        owner.onLookAroundDone(obj);
    }

    final PrisonerMouseScene owner;
}
