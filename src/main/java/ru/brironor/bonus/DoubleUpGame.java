/*
 * Double-up screen whose pause handler, after the base handling, also shifts the view by the
 * configured move step.
 */
package ru.brironor.bonus;

public class DoubleUpGame extends DoubleUpScreen4 {

    public DoubleUpGame(GameContext context, StakePanel aowner) {
        super(context, aowner);
    }

    @Override
    public void onPause(boolean pause) {
        super.onPause(pause);
        moveBy(SpinGameConfig.MOVE_STEP);
    }

}
