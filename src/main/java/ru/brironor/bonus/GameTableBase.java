package ru.brironor.bonus;

import ru.brironor.main.ContextPoint;
import ru.brironor.main.GameState;

public abstract class GameTableBase extends Screen {
    public GameTableBase(GameContext scene, GameModel3 gameModel) {
        super(scene);
    }

    @Override
    public void onFlagChanged(boolean isActive) {
    }

    /**
     * Moves the visual items along axis X;
     * the value can be positive or negative, so it's signed
     * @param dx specifies the move offset
     */
    public abstract void scrollBy(int dx);
    /**
     * Undoes scrollBy; BaseGameScreen implements it as scrollBy(-dx).
     */
    public abstract void scrollBackBy(int dx);
    public abstract void setState(DisplayState state);
    public ContextPoint scrollOffset = new ContextPoint(GameState.loaderState);

    public BaseScreen baseScreen;
    public int baseCredit;
    public int pourSound;
    public boolean locked;

    protected int lines;
    protected int lineBet;
    protected Sprite doubleBackdrop;
    /**
     * Re-applying the same state lets setState send the locked index now that locked is true.
     */
    protected void lockAndRefresh(Object sender) {
        locked = true;
        setState(state);
    }
    /**
     * Internal level state to drive view
     */
    protected DisplayState state;

    /**
     * Re-applies the current state so the unlocked index is sent again.
     */
    protected void unlockAndRefresh(Object sender) {
        locked = false;
        setState(state);
    }
    public int shownCredit;
    public boolean finished;
    /**
     * Six entries; BaseGameScreen registers this array with its controller.
     */
    public int cardValues[] = new int[6];
}
