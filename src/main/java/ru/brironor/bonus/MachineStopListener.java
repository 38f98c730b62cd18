/*
 * Machine callback that calls PourMoneyScreen.onMachineStopped when run; PourMoneyScreen installs
 * it as the machine's hint handler.
 */
package ru.brironor.bonus;

import java.util.Objects;

class MachineStopListener extends GameStateTask {
    final PourMoneyScreen owner;

    MachineStopListener(PourMoneyScreen owner, BonusGame2 machine) {
        super(Objects.requireNonNull(machine));
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.onMachineStopped();
    }
}
