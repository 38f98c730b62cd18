/*
 * Forwards change events from the free-games animation of symbol 10 to
 * ColumbusScreen2.onFreeIntroEnd, passing the data unchanged.
 */
package ru.brironor.bonus;

class BonusSymbolAnimListener extends ChangeListener {
    final ColumbusScreen2 screen;

    BonusSymbolAnimListener(ColumbusScreen2 screen, FrameAnimation animation) {
        super(animation);
        this.screen = screen;
    }

    @Override
    public void onChange(Object data) {
        this.screen.onFreeIntroEnd(data);
    }
}
