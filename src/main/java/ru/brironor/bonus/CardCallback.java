package ru.brironor.bonus;

public abstract class CardCallback {
    final BaseGameScreen screen;

    /**
     * Receives the CardBoard, after its busy flag has been cleared.
     */
    public abstract void onDone(Object obj);

    public CardCallback(BaseGameScreen screen) {
        this.screen = screen;
    }
}
