/*
 * Machine callback that calls PourMoneyScreen.onMachineReset when run; PourMoneyScreen installs it
 * as the machine's round-end handler.
 */
package ru.brironor.bonus;

import java.util.Objects;

class MachineResetListener extends GameStateHandler {
    final PourMoneyScreen owner;

    MachineResetListener(PourMoneyScreen owner, BonusGame2 machine) {
        super(Objects.requireNonNull(machine));
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.onMachineReset();
    }
}
