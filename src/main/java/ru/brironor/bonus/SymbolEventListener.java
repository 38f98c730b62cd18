/*
 * Forwards change events from one symbol animation to GameScreen.onFreeIntroEnd; GameScreen
 * attaches it to the animation of the current stage symbol.
 */
package ru.brironor.bonus;

class SymbolEventListener extends ChangeListener {

    final GameScreen owner23;

    SymbolEventListener(GameScreen gameScreen, FrameAnimation frameAnimation){
        super(frameAnimation);
        owner23 = gameScreen;
    }

    @Override
    public void onChange(Object obj)
    {
        owner23.onFreeIntroEnd(obj);
    }
}
