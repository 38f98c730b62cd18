/*
 * Machine callback that calls PourMoneyScreen.onMachineMiss when run; PourMoneyScreen installs it
 * as the machine's finish handler.
 */
package ru.brironor.bonus;

import java.util.Objects;

class MachineMissListener extends GameStateAction {
    final PourMoneyScreen owner;

    MachineMissListener(PourMoneyScreen owner, BonusGame2 machine) {
        super(Objects.requireNonNull(machine));
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.onMachineMiss();
    }
}
