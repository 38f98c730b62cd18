/*
 * Runs a bonus screen around a BonusGame2 machine. Button and machine callbacks arrive through
 * small listener classes and land in the handlers here, which move the screen between PourState
 * values. onPause resets the machine, enters the bonus, restores the saved machine fields when
 * resuming and settles any pending crystals. Continue then either collects winnings or returns to
 * idle, where a spin or key starts a round in mode 0 or 4. Once the bonus has run out, the next
 * machine stop brings up the pay button, which pays one crystal per press until none are left and
 * the screen exits. flush saves the machine fields and commits the bonus.
 */
package ru.brironor.bonus;

import ru.brironor.main.GameState;

import java.util.Random;
import ru.brironor.main.CardGame;
import ru.brironor.main.ReflectSerializer;

public class PourMoneyScreen extends Screen {
    private PourState state;
    /**
     * Set by the start button, so that the next continue collects winnings instead of ending the
     * round.
     */
    private boolean entered;
    private int spinCounter;
    /**
     * Set by onMachineMiss when there is no prize and no free spins remain; it makes the next
     * machine stop show the pay button instead of returning to idle.
     */
    private boolean ended;
    /**
     * The amount in the middle label outside the exit state. It starts from totalWin, applyPayout
     * lowers it by the unpaid crystals, and payPrizes raises it again one crystal at a time.
     */
    private int credit;
    private Random random = new Random();
    private CardGame bonus;
    private NumberDisplay bonusFont;
    private NumberDisplay prizeFont;
    private Button continueButton;
    private Button spinButton;
    private Button payButton;
    private Button startButton;
    private BonusGame2 machine;
    private ReflectSerializer inputGroup;
    public BotMessageView bonusCounter;

    public PourMoneyScreen(GameContext ctx, CardGame bonus) {
        super(ctx);
        this.bonus = bonus;
        paused = true;
        bonusFont = new NumberDisplay(ctx, 16);
        bonusFont.drawText("Fonts\\BnsFont.bmp", false);
        prizeFont = new NumberDisplay(ctx, 16);
        prizeFont.drawText("Fonts\\PrizFnt.bmp", false);
        prizeFont.alignment = Alignment.alRight;

        continueButton = new Button(ctx);
        continueButton.interval = 12;
        continueButton.listener = new ContinueButtonListener(this, continueButton);

        spinButton = new Button(ctx);
        spinButton.interval = 36;
        spinButton.listener = new SpinButtonListener2(this, spinButton);

        payButton = new Button(ctx);
        payButton.interval = 10;
        payButton.listener = new PayButtonListener(this, payButton);

        startButton = new Button(ctx);
        startButton.interval = 6;
        startButton.listener = new StartButtonListener2(this, startButton);

        machine = new BonusGame2(scene);
        // The machine's three callbacks come back here: hint goes to onMachineStopped, finish to
        // onMachineMiss and round end to onMachineReset.
        machine.onHint = new MachineStopListener(this, machine);
        machine.onFinish = new MachineMissListener(this, machine);
        machine.onRoundEnd = new MachineResetListener(this, machine);
        machine.mainGame = bonus;
        inputGroup = ru.brironor.main.GameState.config.acquireItem(machine);
        // These machine fields are the ones flush saves and onPause restores when resuming.
        inputGroup.addField(machine.slotStates);
        inputGroup.addField(machine.cubeIndex);
        inputGroup.addField(machine.targetSlot);
        inputGroup.addField(machine.spareCount);
        inputGroup.addField(machine.crystalCounts);
        inputGroup.addField(machine.resultState);
    }

    void onStartClicked(Object arg) {
        startButton.setEnabled(Boolean.valueOf(false));
        entered = true;
        setState(PourState.bsEntry);
        continueButton.setEnabled(Boolean.valueOf(true));
    }

    void onContinueClicked(Object arg) {
        continueButton.setEnabled(Boolean.valueOf(false));
        // Without a prior start click, continue ends the round and goes back to idle instead of
        // collecting.
        if (entered) {
            credit = bonus.totalWin;
            bonus.collectWinnings();
            notifyUpdate(this);
        } else {
            endRound();
        }
    }

    private void setState(PourState newState) {
        state = newState;
        playStateSound(state);
    }

    private void startPour(int mode) {
        ((SoundEffect) ru.brironor.main.GameState.connection.sounds.sounds.get(Pirate2Config.bonusOg)).stop();
        // A round starts only when no machine result is pending (-1); flush runs either way, so
        // the current state is always saved.
        if (machine.resultState == -1) {
            setState(PourState.bsOpenSimple);
            ((SoundEffect) ru.brironor.main.GameState.connection.sounds.sounds.get(Pirate2Config.smplOpen)).play();
            bonus.replaySimpleBonus();
            machine.startRound(mode, bonus.bonusResult);
        }
        flush();
    }

    private void playStateSound(PourState newState) {
        int sound;
        // Only bsIdle maps to sound 34 and every other state sends 0; nothing is sent before the
        // screen has started or while boolValue is set.
        switch (newState) {
            case bsIdle:
                sound = 34;
                break;
            default:
                sound = 0;
                break;
        }
        if (sound != -1 && started && !boolValue) {
            sendIndex(sound);
        }
    }

    private void drawLabels() {
        int amount;
        bonusFont.alignment = Alignment.alRight;

        if (!boolValue) {
            bonusFont.drawNumber(158.0f, 0.0f, bonus.getBet(), -1, -1);
        }

        // credit is shown by default and in the pouring state; the exit state shows the bonus's
        // totalWin instead.
        amount = credit;
        switch (state) {
            case bsPouringMoney:
                amount = credit;
                break;
            case bsExit:
                amount = bonus.totalWin;
                break;
        }
        if (!boolValue) {
            bonusFont.drawNumber(400.0f, 0.0f, amount, -1, -1);
        }
        bonusFont.drawNumber(592.0f, 0.0f, bonus.getUnitCount(), -1, -1);
    }

    final void onSpinClicked(Object arg) {
        spinButton.setEnabled(Boolean.valueOf(false));
        // Picks mode 0 or 4 with equal chance, the same two modes that the key handler in onIndex
        // uses.
        if (random.nextInt(2) == 0) {
            startPour(0);
        } else {
            startPour(4);
        }
    }

    private void beginExit() {
        startButton.setEnabled(Boolean.valueOf(true));
        setState(PourState.bsExit);
    }

    final void onPayClicked(Object arg) {
        payPrizes();
    }

    private void endRound() {
        machine.showWhitePanel();
        returnToIdle();
    }

    private void returnToIdle() {
        machine.enterIdle();
        setState(PourState.bsIdle);
        if (boolValue) {
            spinButton.setEnabled(Boolean.valueOf(true));
        }
        startPour(PirateResources.idleSide);
    }

    private void showPayButton() {
        payButton.interval = 30;
        payButton.setEnabled(Boolean.valueOf(true));
    }

    private void payPrizes() {
        // Pays at most one crystal per call, searching from index 3 down to 0 and adding
        // bonusPays[index] * bet to credit. For counts {2,0,0,1}, the first press takes index 3
        // and the next two take index 0, after which none are left.
        int counts = 3;
        boolean found = false;

        while (counts >= 0) {
            if (machine.crystalCounts[counts] != 0) {
                machine.crystalCounts[counts]--;
                switch (counts) {
                    case 0:
                        ((SoundEffect) ru.brironor.main.GameState.connection.sounds.sounds.get(Pirate2Config.whiteMany)).play();
                        break;
                    case 1:
                        ((SoundEffect) ru.brironor.main.GameState.connection.sounds.sounds.get(Pirate2Config.redMany)).play();
                        break;
                    case 2:
                        ((SoundEffect) ru.brironor.main.GameState.connection.sounds.sounds.get(Pirate2Config.blueMany)).play();
                        break;
                    case 3:
                        ((SoundEffect) ru.brironor.main.GameState.connection.sounds.sounds.get(Pirate2Config.greenMany)).play();
                        break;
                }
                credit += bonus.bonusPays[counts] * bonus.getBet();
                break;
            }
            counts--;
        }

        counts = 0;
        found = false;
        // If any crystal is left the pay button comes back for the next press; otherwise the
        // screen moves to exit.
        while (counts <= 3) {
            if (machine.crystalCounts[counts] != 0) {
                showPayButton();
                found = true;
                break;
            }
            counts++;
        }
        if (!found) {
            beginExit();
        }
    }

    final void onMachineStopped() {
        // Before the bonus has run out, each stop goes back to idle, which may start the next
        // round at once; after it, the stop shows the pay button.
        if (ended) {
            spinCounter = 0;
            showPayButton();
        } else {
            returnToIdle();
        }
        flush();
    }

    final void onMachineMiss() {
        if (bonus.bonusResult == -1 && bonus.freeSpins <= 0) {
            ended = true;
        }
    }

    final void onMachineReset() {
        flush();
    }

    private void applyPayout() {
        // targetSlot is reduced to one of the ten slots, so 23 becomes 3.
        machine.currentSlot = machine.targetSlot % 10;
        // A filled slot is marked 2, and both shaking-barrel animations are placed on its point.
        if (machine.slotStates[machine.currentSlot] > 0) {
            machine.slotStates[machine.currentSlot] = 2;
            machine.shakingBarrel1.offsetX = machine.slotPoints[machine.currentSlot].x;
            machine.shakingBarrel1.offsetY = machine.slotPoints[machine.currentSlot].y;
            machine.shakingBarrel1.restart();
            machine.shakingBarrel1.setEnabled(true);
            machine.shakingBarrel2.offsetX = machine.slotPoints[machine.currentSlot].x;
            machine.shakingBarrel2.offsetY = machine.slotPoints[machine.currentSlot].y;
            machine.shakingBarrel2.restart();
            machine.shakingBarrel2.setEnabled(true);
        }
        // A pending result of 0..3 is counted as a crystal and larger values are dropped; in both
        // cases the result is cleared.
        if (machine.resultState >= 0) {
            if (machine.resultState < 4) {
                machine.crystalCounts[machine.resultState]++;
            }
            machine.resultState = -1;
        }
        // Subtracts the value of every unpaid crystal from credit, which is the same bonusPays *
        // bet that payPrizes adds back per crystal. For example, two crystals at index 1 with
        // bonusPays[1] = 10 and a bet of 2 subtract 40; a negative result is clamped to 0.
        for (int i = 0; i < machine.crystalCounts.length; i++) {
            credit -= machine.crystalCounts[i] * bonus.bonusPays[i] * bonus.getBet();
        }
        if (credit < 0) {
            credit = 0;
        }
    }

    @Override
    public void onStart() {
        // All four buttons start disabled and the machine is reset; later states enable only the
        // buttons they need.
        spinButton.setEnabled(Boolean.valueOf(false));
        startButton.setEnabled(Boolean.valueOf(false));
        continueButton.setEnabled(Boolean.valueOf(false));
        payButton.setEnabled(Boolean.valueOf(false));
        machine.reset();
    }

    @Override
    public void onIndex(int index) {
        // Keys act only after the screen has started. In normal mode, 49 and 53 start a round in
        // modes 0 and 4 while idle. When boolValue is set, 80 is stored in frameCount and the
        // screen goes to exit.
        if (started) {
            if (!boolValue) {
                switch (state) {
                    case bsIdle:
                        switch (index) {
                            case 49:
                                startPour(0);
                                break;
                            case 53:
                                startPour(4);
                                break;
                        }
                        break;
                }
            } else if (index == 80) {
                frameCount = index;
                beginExit();
            }
        }
    }

    @Override
    protected void onFlagChanged(boolean state) {
        // Every flag change redraws the machine and then the labels.
        machine.draw();
        drawLabels();
    }

    @Override
    public void onPause(boolean keepBg) {
        // The machine fields are first set back to idle defaults, so a skipped or failed restore
        // starts from an empty board.
        for (int i = 0; i <= 3; i++) {
            machine.crystalCounts[i] = 0;
        }
        machine.cubeIndex = -1;
        machine.currentSlot = 9;
        machine.targetSlot = 9;
        for (int i = 0; i < 10; i++) {
            machine.slotStates[i] = 0;
        }
        machine.state = MachineState2.msIdle;
        machine.resultState = -1;
        machine.targetSlot = 9;
        ended = false;
        entered = false;
        frameCount = 0;
        register();
        // enterBonus runs before credit is read, so credit starts from the totalWin that
        // enterBonus leaves.
        bonus.enterBonus(keepBg);
        credit = bonus.totalWin;
        // A restore is tried only when resuming with keepBg and when checkReady passes, and
        // applyPayout runs only if that restore succeeds.
        if (keepBg && checkReady() && inputGroup.restore()) {
            applyPayout();
        }
        // Saves the reset or restored machine state before the screen enters bsEntry.
        flush();
        setState(PourState.bsEntry);
        continueButton.interval = 18;
        continueButton.setEnabled(Boolean.valueOf(true));
        // The superclass pause runs last, after the screen state and the continue button are set.
        super.onPause(keepBg);
    }

    @Override
    public boolean flush() {
        // Always returns true; the machine fields are saved and the bonus committed after the
        // superclass flush.
        super.flush();
        inputGroup.save();
        bonus.commitState();
        return true;
    }
}
