package ru.brironor.bonus;

/**
 * Routes the board's finished event to onButtonUpdate, which advances the state.
 */
class BoardHandler extends BoardListener {
final BaseGameScreen screen;
    BoardHandler(BaseGameScreen table) {
        super(table);
        screen = table;
    }

    @Override
    public void onFinished(Object sender) {
        screen.onButtonUpdate();
    }
}
