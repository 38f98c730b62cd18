/*
 * Board callback that, on each done event, asks the screen to step its buttons through
 * onButtonUpdate.
 */
package ru.brironor.bonus;

class BoardHandler extends CardCallback {
final BaseGameScreen screen;
    BoardHandler(BaseGameScreen table) {
        super(table);
        screen = table;
    }

    @Override
    public void onDone(Object sender) {
        screen.onButtonUpdate();
    }
}
