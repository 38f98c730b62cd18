package ru.brironor.bonus;

public class BeetleManiaPanel extends BaseBoard {

    public BeetleManiaPanel(GameContext context, GameModel3 model) {
        super(context, model);
    }

    @Override
    public void onVisibilityChanged(boolean b) {
        super.onVisibilityChanged(b);
        applyState(BoardDefaults.defaultState);
    }
}
