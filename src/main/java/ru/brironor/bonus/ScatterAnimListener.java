/*
 * Forwards change events of the animation it wraps to ColumbusScreen2.onFreeIntroEnd; initScreen
 * attaches it at index model.stage.
 */
package ru.brironor.bonus;

class ScatterAnimListener extends ChangeListener {
    final ColumbusScreen2 screen;

    ScatterAnimListener(ColumbusScreen2 screen, FrameAnimation animation) {
        super(animation);
        this.screen = screen;
    }

    @Override
    public void onChange(Object data) {
        this.screen.onFreeIntroEnd(data);
    }
}
