/*
 * Forwards each action of the supervisor's backButton, with its argument, to updateScoreAnimation,
 * which advances both jackpot counters one step.
 */
package ru.brironor.main;

import ru.brironor.bonus.ActionListener;
import ru.brironor.bonus.Button;

class BackCallback extends ActionListener {
    final GameSupervisor owner;

    BackCallback(GameSupervisor supervisor, Button button) {
        super(button);
        owner = supervisor;
    }

    @Override
    public void onAction(Object obj) {
        owner.updateScoreAnimation(obj);
    }
}
