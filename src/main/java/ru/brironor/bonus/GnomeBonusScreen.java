/*
 * Runs a two-phase bonus round on top of a card game. In the first phase five mine slots are
 * opened one at a time, by key or by a pick timer, and each reveals treasure or dirt through a
 * chain of frame animations. In the second phase one of two chests is opened. Each animation
 * reports its frame changes and its end through small listener objects that call back into this
 * screen, and every callback either starts the next animation or advances the stage. Slot states,
 * results, the selected slot and the phase flag live in fields registered with the controller, and
 * flush commits game state after each pick. Winnings are poured into the balance by a timer, and
 * an exit sequence then collects them.
 */
package ru.brironor.bonus;

import java.util.Random;
import ru.brironor.main.CardGame;
import ru.brironor.main.GameState;

public class GnomeBonusScreen extends Screen {
    /**
     * Trolley and win-number x for slot i is SLOT_PAD_X + SLOT_WIDTH * i, at height SLOT_Y; slot 3
     * sits at 6 + 390 = 396.
     */
    private static final int SLOT_WIDTH = 130;
    private static final int SLOT_PAD_X = 6;
    private static final int SLOT_Y = 45;
    /**
     * Lever and gnome animations use SLOT_OFFSET_X + SLOT_WIDTH * i instead, so for slot 0 they
     * start at x -47, left of the trolley.
     */
    private static final int SLOT_OFFSET_X = -47;

    private static final int BET_TEXT_X = 189;
    private static final int BET_TEXT_Y = 17;

    private static final int WIN_TEXT_X = 414;
    private static final int WIN_TEXT_Y = 17;

    private static final int BALANCE_TEXT_X = 617;
    private static final int BALANCE_TEXT_Y = 17;

    private static final int CHEST_WIN_TEXT_OFFS_Y = -20;
    private static final int CHEST_WIN_TEXT_OFFS_X = 180;

    private static final int GNOME_SLOT_OFFS_X = 30;
    private static final int GNOME_SLOT_OFFS_Y = 313;

    private static final int GNOME_DIRT_OFFS_X = 14;
    private static final int GNOME_DIRT_OFFS_Y = 306;

    private static final int LEVER_OFFS_Y = 304;

    private static final int DIRT_OFFS_X = 61;
    private static final int DIRT_OFFS_Y = 133;

    private static final int DIRT_UMBR_OFFS_X = 53;
    private static final int DIRT_UMBR_OFFS_Y = 136;

    private static final int TRESSURE_OFFS_X = 26;
    private static final int TRESSURE_OFFS_Y = 133;

    private static final int SHELTER_OFFS_X = 33;
    private static final int SHELTER_OFFS_Y = 18;

    /**
     * Chest index 0 opens at x 64 and index 1 at x 323, both at y 160.
     */
    private static final int OPEN_CHEST_OFFS_Y = 160;
    private static final int OPEN_LEFT_CHEST_OFFS_X = 64;
    private static final int OPEN_RIGHT_CHEST_OFFS_X = 323;

    /**
     * Set when all five slots are settled and at least four hold treasure. It decides whether the
     * chest phase follows pouring, and it hides the lever during pouring and exit.
     */
    private boolean bonusReady;
    private int totalMoney;
    /**
     * Counts down from the amount given to startPouring on each pour tick and is shown as the win
     * while pouring.
     */
    private int moneyLeft;
    /**
     * Remaining pour ticks, starting at 50; pouring stops when this reaches zero even if moneyLeft
     * is still positive.
     */
    private int pourCounter;
    /**
     * Chest chosen in the chest phase. It is -1 until the first pick, and while it is set further
     * picks are ignored.
     */
    private int chestIndex;
    /**
     * Slots opened by the pick timer while boolValue is set; the timer opens slot pickCount and
     * stops rearming itself at five.
     */
    private int pickCount;
    /**
     * Set once a chest result is shown, so that finishPour ends the game instead of starting the
     * chest phase again.
     */
    private boolean extraDone;
    /**
     * Tells onEntryDone that this entry sequence is the closing one, which collects winnings
     * instead of starting a round.
     */
    private boolean leaving;
    /**
     * Whether the umbrella protects the gnome this round; it comes from game.freeSpins > 0 in the
     * slot phase and is cleared once dirt has hit it.
     */
    private boolean shelterShown;
    private BonusState2 stage;
    private Random random = new Random();

    /**
     * Per slot: 0 closed, 1 treasure being revealed, 2 treasure settled, 3 dirt being revealed, 4
     * dirt settled. Only 0 accepts a pick, and 2 and 4 count as filled.
     */
    public Boolean chestPhase = new Boolean(false);
    public int[] slotState = new int[5];

    /**
     * Slot currently animating, or -1 when none. Every slot offset formula multiplies by it, so it
     * must be set before any slot animation starts.
     */
    public Integer selectedSlot = new Integer(0);
    /**
     * Result per slot as read from game.bonusResult: -1 for dirt, otherwise an index into
     * game.bonusPays.
     */
    public int[] slotValue = new int[5];

    private CardGame game;
    private Sprite backSprite;
    private Sprite gnomeSprite;
    private Sprite trolleyEmptySprite;
    private Sprite trolleyDirtSprite;
    private FrameAnimation leverAnim;
    private FrameAnimation trolleyTresAnim;
    private FrameAnimation trolleyDirtAnim;
    private FrameAnimation tressureFallAnim;
    private FrameAnimation dirtFallAnim;
    private FrameAnimation dirtFallUmbrAnim;
    private FrameAnimation gnomeGetTresAnim;
    private FrameAnimation gnomeGetDirtAnim;
    private FrameAnimation gnomeDirtAnim;
    private FrameAnimation gnomeDirtUmbrAnim;
    private Sprite umbrellaSprite;
    private FrameAnimation openChestAnim;
    private FrameAnimation openTresAnim;
    private FrameAnimation openEmptyAnim;
    private NumberDisplay balanceText;
    private NumberDisplay winText;
    /**
     * drawScene skips the trolley while this is osLever, so a trolley appears only after a
     * callback has started it.
     */
    private ObjectState objState;
    private Sprite extraBackSprite;


    /**
     * Buttons used here as timers. Each gets an interval and a listener and is switched on and off
     * with setEnabled.
     */
    private Button pourTimer;
    private Button extraTimer;
    private Button pickTimer;
    private Button exitTimer;
    private Button extraResultTimer;
    private Button entryTimer;
    /**
     * Runs on each lever frame. At frame 2, and only when the picked slot holds dirt, it starts
     * the dirt trolley over the same slot; treasure trolleys are started by onTrolleyFrame
     * instead. Frame 7 plays a sound.
     */
    void onLeverFrame(Object sender) {
        if (leverAnim.currentFrame == 2 && game.bonusResult == -1) {
            trolleyDirtAnim.offsetX = SLOT_PAD_X + SLOT_WIDTH * selectedSlot;
            trolleyDirtAnim.offsetY = SLOT_Y;
            trolleyDirtAnim.restart();
            trolleyDirtAnim.setEnabled(true);

            objState = ObjectState.osTrolley;
        }

        if (leverAnim.currentFrame == 7)
            ((SoundEffect)GameState.connection.sounds.sounds.get(GnomeSprites.setting18)).play();
    }

    /**
     * Asks the game for the next result, records it, marks the slot 1 or 3 and plays the lever
     * under it; for index 2 the lever sits at -47 + 260 = 213. A slot that is not closed is
     * ignored, but flush still runs.
     */
    private void openSlot(int index) {
        if (slotState[index] == 0) {
            ((SoundEffect)GameState.connection.sounds.sounds.get(GnomeSprites.setting19)).play();

            // replaySimpleBonus fills game.bonusResult, which the branch below and every later
            // animation callback read.
            game.replaySimpleBonus();
            selectedSlot = index;
            slotValue[selectedSlot] = game.bonusResult;

            if (game.bonusResult != -1) {
                slotState[selectedSlot] = 1;

                setStage(BonusState2.bsOpenTres);
            }
            else {
                slotState[selectedSlot] = 3;

                setStage(BonusState2.bsOpenDirt);
            }

            leverAnim.offsetX = SLOT_OFFSET_X + SLOT_WIDTH * index;
            leverAnim.offsetY = LEVER_OFFS_Y;
            leverAnim.restart();
            leverAnim.setEnabled(true);

            objState = ObjectState.osLever;
        }

        flush();
    }

    /**
     * Starts the entry sequence that ends in onEntryDone. With boolValue set the timer interval is
     * 1 instead of 18, so the entry ends almost at once.
     */
    private void startEntry() {
        setStage(BonusState2.bsEntry);

        if (boolValue)
            entryTimer.interval = 1;
        else
            entryTimer.interval = 18;

        // The umbrella is only offered in the slot phase, and only while free spins remain.
        if (!chestPhase)
            shelterShown = (game.freeSpins > 0);
        else
            shelterShown = false;

        entryTimer.setEnabled(true);
    }

    /**
     * Starts the treasure trolley over the selected slot when the result is not dirt; dirt is
     * handled in onLeverFrame.
     */
    void onTrolleyFrame(Object sender) {
        if (game.bonusResult != -1) {
            trolleyTresAnim.offsetX = SLOT_PAD_X + SLOT_WIDTH * selectedSlot;
            trolleyTresAnim.offsetY = SLOT_Y;
            trolleyTresAnim.restart();
            trolleyTresAnim.setEnabled(true);

            objState = ObjectState.osTrolley;
        }
    }

    /**
     * At trolley frame 16 the treasure begins to fall 26 pixels right of the trolley, e.g. slot 1
     * at 6 + 130 + 26 = 162.
     */
    void onTrolleyTresFrame(Object sender) {
        if (trolleyTresAnim.currentFrame == 16) {
            tressureFallAnim.offsetX = SLOT_PAD_X + SLOT_WIDTH * selectedSlot + TRESSURE_OFFS_X;
            tressureFallAnim.offsetY = TRESSURE_OFFS_Y;
            tressureFallAnim.restart();
            tressureFallAnim.setEnabled(true);
        }
    }

    /**
     * Plays a sound, shows the total win through intValue and starts extraTimer. The stage
     * bsGoExtra offers no buttons meanwhile.
     */
    private void startExtra() {
        ((SoundEffect)GameState.connection.sounds.sounds.get(GnomeSprites.setting17)).play();

        intValue = game.totalWin;
        extraTimer.setEnabled(true);
        setStage(BonusState2.bsGoExtra);
    }

    /**
     * Sets up a payout of coins: the timer starts at interval 10 with 50 ticks allowed. onPourTick
     * shows how the amount shrinks.
     */
    private void startPouring(int coins) {
        totalMoney = coins;
        moneyLeft = totalMoney;
        pourTimer.interval = 10;
        pourTimer.setEnabled(true);
        pourCounter = 50;
        setStage(BonusState2.bsPouringMoney);
    }

    /**
     * Starts exitTimer; the stage bsExit offers no buttons.
     */
    private void endGame() {
        exitTimer.setEnabled(true);
        setStage(BonusState2.bsExit);
    }

    /**
     * Returns to idle for the next pick. It recomputes the umbrella, sets bsIdle, which offers
     * buttons again, and redraws with the frame set of the current phase.
     */
    private void nextRound() {
        if (!chestPhase)
            shelterShown = (game.freeSpins > 0);
        else
            shelterShown = false;

        setStage(BonusState2.bsIdle);

        if (chestPhase)
            drawNow(GnomeSprites.payoutFrames);
        else
            drawNow(GnomeSprites.ropeCardFrames);
    }

    /**
     * Settles a slot left mid-reveal, then checks whether all five are settled. State 1 or 3 moves
     * to 2 or 4 and an extra spin is consumed. For example, states {2,4,2,2,1} with slot 4
     * selected become {2,4,2,2,2}, which counts five and switches to the chest phase.
     */
    private void checkChestPhase() {
        int coloredCount;

        if (selectedSlot >= 0) {
            game.consumeExtraSpin();

            if ((slotState[selectedSlot] == 1) || (slotState[selectedSlot] == 3))
                slotState[selectedSlot]++;

            selectedSlot = -1;
        }

        coloredCount = 0;

        for (int i = 0; i < slotState.length; ++i) {
            if ((slotState[i] == 2) || (slotState[i] == 4))
                coloredCount++;
        }

        if (coloredCount >= 5)
            chestPhase = true;

        if (chestPhase)
            nextRound();
    }

    /**
     * Restarts the entry sequence for the chest phase with a fresh chest choice and no result yet.
     */
    private void resetRound() {
        chestIndex = -1;
        extraDone = false;
        setStage(BonusState2.bsEntry);

        entryTimer.interval = 18;
        entryTimer.setEnabled(true);
    }

    /**
     * Only the first pick counts, since chestIndex leaves -1 here and only resetRound or onPause
     * set it back. playExtraBonus runs before the chest animation so that onOpenChestDone can read
     * game.bonusResult. Index 0 opens on the left, 1 on the right.
     */
    private void pickChest(int index) {
        if (chestIndex == -1) {
            chestIndex = index;
            setStage(BonusState2.bsOpenChest);
            game.playExtraBonus();

            switch (chestIndex) {
                case 0: openChestAnim.offsetX = OPEN_LEFT_CHEST_OFFS_X; break;
                case 1: openChestAnim.offsetX = OPEN_RIGHT_CHEST_OFFS_X; break;
            }

            openChestAnim.offsetY = OPEN_CHEST_OFFS_Y;
            openChestAnim.restart();
            openChestAnim.setEnabled(true);
        }
    }

    /**
     * Draws bet, win and balance. While pouring or exiting, the win shows what is still to pay and
     * the balance what is paid so far: with 500 units, a total win of 200 and 150 left it shows
     * 150 and 550. Otherwise the win comes from intValue. With boolValue set only the balance is
     * drawn.
     */
    private void drawHud() {
        if (!boolValue) {
            balanceText.drawNumber(BET_TEXT_X, BET_TEXT_Y, game.getBet(), -1, -1);

            if ((stage == BonusState2.bsPouringMoney) || (stage == BonusState2.bsExit)) {
                balanceText.drawNumber(WIN_TEXT_X, WIN_TEXT_Y, moneyLeft, -1, -1);
                balanceText.drawNumber(BALANCE_TEXT_X, BALANCE_TEXT_Y, game.getUnitCount() + game.totalWin - moneyLeft, -1, -1);
            } else {
                balanceText.drawNumber(WIN_TEXT_X, WIN_TEXT_Y, intValue, -1, -1);
                balanceText.drawNumber(BALANCE_TEXT_X, BALANCE_TEXT_Y, game.getUnitCount(), -1, -1);
            }
        }

        if (boolValue)
            balanceText.drawNumber(BALANCE_TEXT_X, BALANCE_TEXT_Y, game.getUnitCount(), -1, -1);
    }

    /**
     * Paints the slot phase: the background, then umbrella and lever, then the animations that
     * belong to the stage, then the settled trolleys.
     */
    private void drawScene() {
        int i;
        int slotOffsetX;

        backSprite.draw();

        // The lever is hidden on the first idle screen. During pouring and exit it is hidden only
        // when the chest phase follows.
        if ((stage != BonusState2.bsIdleFirst) && ((stage != BonusState2.bsPouringMoney) && (stage != BonusState2.bsExit) || !bonusReady)) {
            if (shelterShown) {
                // The umbrella follows the lever, 33 right of and 18 below its offset.
                umbrellaSprite.x = leverAnim.offsetX + SHELTER_OFFS_X;
                umbrellaSprite.y = leverAnim.offsetY + SHELTER_OFFS_Y;
                umbrellaSprite.draw();
            }

            leverAnim.applyOffset();
        }

        switch (stage)
        {
            case bsIdle:
            case bsPouringMoney:
            case bsExit:
                if (gnomeDirtAnim.isEnabled())
                    gnomeDirtAnim.applyOffset();

                break;
            case bsIdleFirst:
                gnomeSprite.draw();
                break;
            case bsOpenTres:
                if (objState != ObjectState.osLever)
                    trolleyTresAnim.applyOffset();

                if (tressureFallAnim.isEnabled())
                    tressureFallAnim.applyOffset();

                if (gnomeGetTresAnim.isEnabled())
                    gnomeGetTresAnim.applyOffset();

                break;
            case bsOpenDirt:
                if (objState != ObjectState.osLever)
                    trolleyDirtAnim.applyOffset();

                if (dirtFallAnim.isEnabled())
                    dirtFallAnim.applyOffset();

                if (gnomeGetDirtAnim.isEnabled())
                    gnomeGetDirtAnim.applyOffset();

                if (dirtFallUmbrAnim.isEnabled())
                    dirtFallUmbrAnim.applyOffset();

                if (gnomeDirtUmbrAnim.isEnabled())
                    gnomeDirtUmbrAnim.applyOffset();

                break;
        }

        // A settled treasure trolley shows its pay, bonusPays[value] times the bet, centred 40
        // right of and 20 below the trolley; a bet of 10 with a table entry of 25 draws 250.
        for (i = 0; i < 5; ++i) {
            slotOffsetX = SLOT_PAD_X + SLOT_WIDTH * i;

            switch (slotState[i])
            {
                case 2:
                    trolleyEmptySprite.x = slotOffsetX;
                    trolleyEmptySprite.y = SLOT_Y;
                    trolleyEmptySprite.draw();

                    if (slotValue[i] != -1)
                        winText.drawNumber(slotOffsetX + 40, SLOT_Y + 20, game.bonusPays[slotValue[i]] * game.getBet(), -1, -1);

                    break;
                case 4:
                    trolleyDirtSprite.x = slotOffsetX;
                    trolleyDirtSprite.y = SLOT_Y;
                    trolleyDirtSprite.draw();

                    break;
            }
        }
    }

    /**
     * Paints the chest phase. After a result the opened chest stays on screen with its win,
     * extraPays[result] times the bet, 180 right of and 20 above the chest offset.
     */
    private void drawExtra() {
        extraBackSprite.draw();

        if (stage == BonusState2.bsIdle)
            gnomeSprite.draw();

        if (openChestAnim.isEnabled())
            openChestAnim.applyOffset();

        if ((stage == BonusState2.bsExtraLoss) || (stage == BonusState2.bsExtraWin) || ((stage == BonusState2.bsPouringMoney) || (stage == BonusState2.bsExit))) {
            if (game.bonusResult == -1) {
                openEmptyAnim.applyOffset();
            } else {
                openTresAnim.applyOffset();
                winText.drawNumber(openChestAnim.offsetX + CHEST_WIN_TEXT_OFFS_X, openChestAnim.offsetY + CHEST_WIN_TEXT_OFFS_Y, game.extraPays[game.bonusResult] * game.getBet(), -1, -1);
            }
        }

        // While in bsOpenChest, the result animation is drawn only once onOpenChestDone has
        // enabled it.
        if (stage == BonusState2.bsOpenChest) {
            if (game.bonusResult == -1) {
                if (openEmptyAnim.isEnabled())
                    openEmptyAnim.applyOffset();
            } else {
                if (openTresAnim.isEnabled())
                    openTresAnim.applyOffset();
            }
        }
    }

    /**
     * Every stage change goes through here, so the offered buttons always match the stage.
     */
    private void setStage(BonusState2 value) {
        stage = value;
        updateSlotButtons(stage);
    }

    /**
     * Builds a bit mask of pickable digit keys and passes it to sendIndex; stages other than the
     * two idle ones give 0.
     */
    private void updateSlotButtons(BonusState2 value) {
        int mask;
        int buttons;

        int i;

        mask = 0;
        buttons = 0;

        switch (value)
        {
            case bsIdle:
            case bsIdleFirst:
                // In the slot phase slot 0 gives bit 1, so five closed slots give 2+4+8+16+32 =
                // 62. In the chest phase the value 20 sets bits 2 and 4, matching the keys '2' and
                // '4' that onIndex maps to the two chests.
                if (!chestPhase) {
                    // every still closed slot sets bit (index + 1)
                    buttons = 0;

                    for (i = 0; i < 5; i++) {
                        if (slotState[i] == 0)
                            buttons |= 2 << i;
                    }
                }
                else
                    buttons = 20;
                break;
        }

        // in autoplay no buttons are offered
        if (!boolValue)
            mask = buttons;
        if (mask != -1)
            sendIndex(mask);
    }

    final void onTrolleyTresEnd(Object sender) {
        trolleyTresAnim.setEnabled(false);

        objState = ObjectState.osFall;
    }

    final void onTresFallEnd(Object sender) {
        tressureFallAnim.setEnabled(false);
    }

    /**
     * Once the treasure reaches frame 8 of its fall, the gnome starts taking it 30 right of the
     * lever x: slot 0 at -47 + 30 = -17.
     */
    final void onGnomeTresFrame(Object sender) {
        if (tressureFallAnim.currentFrame == 8) {
            gnomeGetTresAnim.offsetX = SLOT_OFFSET_X + SLOT_WIDTH * selectedSlot + GNOME_SLOT_OFFS_X;
            gnomeGetTresAnim.offsetY = GNOME_SLOT_OFFS_Y;
            gnomeGetTresAnim.restart();
            gnomeGetTresAnim.setEnabled(true);
        }
    }

    /**
     * Runs when the gnome has taken the treasure. It settles the slot as 2, frees selectedSlot and
     * recounts the filled slots.
     */
    final void onGnomeTresTaken(Object sender) {
        int filledSlots;
        int treasureSlots;

        gnomeGetTresAnim.setEnabled(false);
        slotState[selectedSlot] = 2;
        selectedSlot = -1;
        filledSlots = 0;
        treasureSlots = 0;

        for (int i = 0; i < 5; ++i) {
            if ((slotState[i] == 2) || (slotState[i] == 4)) {
                filledSlots++;

                if (slotValue[i] > -1)
                    treasureSlots++;
            }
        }

        // Needs all five slots filled and four or more treasures: 4 treasures and 1 dirt qualify,
        // 3 and 2 do not.
        bonusReady = filledSlots == 5 && treasureSlots > 3;
        // Without boolValue the pick is booked, and then either the chest phase begins or the next
        // pick is offered. With boolValue the pick timer opens the next slot until five are done.
        if (!boolValue) {
            game.consumeExtraSpin();

            intValue = game.totalWin;
            if (bonusReady)
                startExtra();
            else {
                nextRound();
                ((SoundEffect)GameState.connection.sounds.sounds.get(GnomeSprites.setting20)).play();
            }
        } else if (!chestPhase) {
            ++pickCount;
            if (pickCount < 5)
                pickTimer.setEnabled(true);
            else
                startExtra();
        }

        flush();
    }

    /**
     * At frame 2 of the dirt fall the gnome starts catching dirt, 14 right of the lever x.
     */
    final void onDirtGetFrame(Object sender) {
        if (dirtFallAnim.currentFrame == 2) {
            gnomeGetDirtAnim.offsetX = SLOT_OFFSET_X + SLOT_WIDTH * selectedSlot + GNOME_DIRT_OFFS_X;
            gnomeGetDirtAnim.offsetY = GNOME_DIRT_OFFS_Y;
            gnomeGetDirtAnim.restart();
            gnomeGetDirtAnim.setEnabled(true);
        }
    }

    final void onDirtFallDone(Object sender) {
        dirtFallAnim.setEnabled(false);
    }

    /**
     * Dirt reached the gnome, so the slot is settled as 4. A looping dirty gnome is kept where the
     * catch ended, and drawScene shows it in idle, pouring and exit.
     */
    final void onDirtTaken(Object sender) {
        gnomeGetDirtAnim.setEnabled(false);
        slotState[selectedSlot] = 4;
        selectedSlot = -1;
        gnomeDirtAnim.offsetX = gnomeGetDirtAnim.offsetX;
        gnomeDirtAnim.offsetY = gnomeGetDirtAnim.offsetY;
        gnomeDirtAnim.restart();
        gnomeDirtAnim.setEnabled(true);
        gnomeDirtAnim.loop = true;
        // Dirt without the umbrella ends the slot phase. It pours totalWin minus the win already
        // shown in intValue, e.g. 300 - 180 = 120; with boolValue set it exits directly.
        if (!boolValue) {
            game.consumeExtraSpin();

            startPouring(game.totalWin - intValue);
        }
        else
            endGame();

        flush();
    }

    /**
     * At frame 18 with the umbrella up, the umbrella gnome starts. At frame 20 the dirt falls on
     * the gnome only when there is no umbrella; otherwise the umbrella is used up. Frame 17 plays
     * a sound.
     */
    final void onDirtFallFrame(Object sender) {
        if (trolleyDirtAnim.currentFrame == 20)
            if (!shelterShown) {
                dirtFallAnim.offsetX = SLOT_OFFSET_X + SLOT_WIDTH * selectedSlot + DIRT_OFFS_X;
                dirtFallAnim.offsetY = DIRT_OFFS_Y;
                dirtFallAnim.restart();
                dirtFallAnim.setEnabled(true);
            }
            else
                shelterShown = false;

        if (trolleyDirtAnim.currentFrame == 18)
            if (shelterShown) {
                gnomeDirtUmbrAnim.offsetX = SLOT_OFFSET_X + SLOT_WIDTH * selectedSlot + GNOME_DIRT_OFFS_X;
                gnomeDirtUmbrAnim.offsetY = GNOME_DIRT_OFFS_Y;
                gnomeDirtUmbrAnim.restart();
                gnomeDirtUmbrAnim.setEnabled(true);
            }

        if (trolleyDirtAnim.currentFrame == 17)
            ((SoundEffect)GameState.connection.sounds.sounds.get(GnomeSprites.setting21)).play();
    }

    final void onTrolleyDirtEnd(Object sender) {
        trolleyDirtAnim.setEnabled(false);

        objState = ObjectState.osFall;
    }

    /**
     * At frame 2 of the umbrella gnome, dirt falls onto the umbrella 53 right of the lever x, at y
     * 136.
     */
    final void onDirtUmbrFrame(Object sender) {
        if (gnomeDirtUmbrAnim.currentFrame == 2) {
            dirtFallUmbrAnim.offsetX = SLOT_OFFSET_X + SLOT_WIDTH * selectedSlot + DIRT_UMBR_OFFS_X;
            dirtFallUmbrAnim.offsetY = DIRT_UMBR_OFFS_Y;
            dirtFallUmbrAnim.restart();
            dirtFallUmbrAnim.setEnabled(true);
        }
    }

    /**
     * Same settle and count as onGnomeTresTaken. Without boolValue, however, the next round is
     * always drawn first and the chest phase starts on top of it when ready, because dirt under
     * the umbrella does not end the slot phase.
     */
    void onDirtUmbrDone(Object sender) {
        int filledSlots;
        int treasureSlots;

        gnomeDirtUmbrAnim.setEnabled(false);
        slotState[selectedSlot] = 4;
        selectedSlot = -1;
        filledSlots = 0;
        treasureSlots = 0;
        for (int i = 0; i < 5; ++i) {
            if ((slotState[i] == 2) || (slotState[i] == 4)) {
                filledSlots++;

                if (slotValue[i] > -1)
                    treasureSlots++;
            }
        }

        bonusReady = filledSlots == 5 && treasureSlots > 3;
        if (!boolValue) {
            game.consumeExtraSpin();
            nextRound();

            if (bonusReady)
                startExtra();
        } else if (!chestPhase) {
            ++pickCount;
            if (pickCount < 5)
                pickTimer.setEnabled(true);
            else
                startExtra();
        }

        flush();
    }

    /**
     * The chest result has been shown long enough, so the whole total win is poured out.
     */
    final void onExtraResultTimer(Object sender) {
        extraResultTimer.setEnabled(false);
        startPouring(game.totalWin);
    }

    /**
     * With 1000 coins, the first 8 ticks each pay 1 while the interval falls from 10 to 2, leaving
     * 992 over 42 ticks; the next tick then pays 992 / 42 = 23. Amounts too small to split still
     * pay 1 per tick.
     */
    final void onPourTick(Object sender) {
        int subtraction = 1;

        // the first ticks only speed the timer up, then the rest is paid out in even parts
        if (pourTimer.interval > 2)
            pourTimer.interval = pourTimer.interval - 1;
        else {
            subtraction = moneyLeft / pourCounter;
            if (subtraction == 0)
                subtraction = 1;
        }

        pourCounter--;
        moneyLeft -= subtraction;

        // Stops at the first tick where nothing is left or the tick budget is used up; a payout of
        // 0 coins stops on the first tick.
        if ((moneyLeft > 0) && (pourCounter > 0))
            ((SoundEffect)GameState.connection.sounds.sounds.get(GnomeSprites.setting16)).play();
        else
            finishPour();
    }

    /**
     * Clears any remainder from the win display. It then enters the chest phase if bonusReady is
     * set and the chest phase has not run yet, and otherwise exits.
     */
    private void finishPour() {
        moneyLeft = 0;
        pourTimer.setEnabled(false);
        if (bonusReady && !extraDone)
            startExtra();
        else
            endGame();
    }

    /**
     * The phase flag is set before resetRound, so the drawing and input that follow take the chest
     * branch.
     */
    final void onExtraStart(Object sender) {
        extraTimer.setEnabled(false);
        chestPhase = true;
        resetRound();
    }

    /**
     * Replaces the chest-opening animation with the treasure or empty result at the same spot,
     * with the matching sound.
     */
    final void onOpenChestDone(Object sender) {
        FrameAnimation anim;

        openChestAnim.setEnabled(false);

        if (game.bonusResult == -1) {
            anim = openEmptyAnim;
            ((SoundEffect)GameState.connection.sounds.sounds.get(GnomeSprites.setting23)).play();
        } else {
            anim = openTresAnim;
            ((SoundEffect)GameState.connection.sounds.sounds.get(GnomeSprites.setting24)).play();
        }

        anim.offsetX = openChestAnim.offsetX;
        anim.offsetY = openChestAnim.offsetY;
        anim.restart();
        anim.setEnabled(true);
    }

    /**
     * The chest was empty. extraDone blocks a second chest phase in finishPour, and
     * extraResultTimer leads on to the final pour.
     */
    final void onExtraLost(Object sender) {
        if (!boolValue)
            game.consumeExtraSpin();

        setStage(BonusState2.bsExtraLoss);
        extraResultTimer.interval = 6;
        extraResultTimer.setEnabled(true);
        extraDone = true;
    }

    /**
     * The chest held treasure. Without boolValue the win is booked and shown through intValue
     * before the same timer leads to pouring.
     */
    final void onExtraWon(Object sender) {
        if (!boolValue) {
            game.consumeExtraSpin();

            intValue = game.totalWin;
        }

        setStage(BonusState2.bsExtraWin);
        ((SoundEffect)GameState.connection.sounds.sounds.get(GnomeSprites.setting22)).play();

        extraResultTimer.interval = 6;
        extraResultTimer.setEnabled(true);
        extraDone = true;
    }

    /**
     * Replays the entry sequence with leaving set, so that onEntryDone collects the winnings
     * instead of starting a round.
     */
    final void onExitTimerDone(Object sender) {
        exitTimer.setEnabled(false);
        leaving = true;
        setStage(BonusState2.bsEntry);
        entryTimer.setEnabled(true);
    }

    /**
     * On leaving, the winnings are collected and listeners are notified. In the slot phase
     * pickCount resets and, with boolValue, the pick timer is armed; after drawing idle, the stage
     * is overridden to bsIdleFirst so the front gnome shows without a lever.
     */
    final void onEntryDone(Object sender) {
        entryTimer.setEnabled(false);

        if (leaving) {
            intValue = game.totalWin;

            game.collectWinnings();
            notifyUpdate(this);
        } else {
            if (!chestPhase) {
                pickCount = 0;

                if (boolValue)
                    pickTimer.setEnabled(true);

                nextRound();
                setStage(BonusState2.bsIdleFirst);
            } else {
                nextRound();
                if (boolValue)
                    pickTimer.setEnabled(true);
            }
        }
    }

    /**
     * With boolValue set, slots are picked in order 0 to 4, then a random chest, 0 or 1.
     */
    final void onPickTimerDone(Object sender) {
        pickTimer.setEnabled(false);

        if (!chestPhase)
            openSlot(pickCount);
        else
            pickChest(random.nextInt(2));
    }

    /**
     * Builds every sprite, animation, font and timer once. Each animation is non-looping, sits on
     * layer 6 and starts disabled until a callback restarts it.
     */
    public GnomeBonusScreen(GameContext context, CardGame engine) {
        super(context);

        game = engine;

        backSprite = new Sprite(context);
        backSprite.setBackground("Graphics\\Bonus\\Back.bmp");
        backSprite.x = 0;
        backSprite.y = 0;

        gnomeSprite = new Sprite(context);
        gnomeSprite.setBackground("Graphics\\Bonus\\gnome_front.bmp");
        gnomeSprite.x = 253;
        gnomeSprite.y = 324;

        trolleyEmptySprite = new Sprite(context);
        trolleyEmptySprite.setBackground("Graphics\\Bonus\\trolley_open_empty.bmp");

        trolleyDirtSprite = new Sprite(context);
        trolleyDirtSprite.setBackground("Graphics\\Bonus\\trolley_open_dirt.bmp");

        leverAnim = new FrameAnimation(context);
        leverAnim.setFrameRange("Graphics\\Bonus\\gnome_turn_lever.bmp", 9, -1);

        leverAnim.setLayer(6);
        leverAnim.loop = false;
        leverAnim.setEnabled(false);
        // Change listeners run on each frame and start follow-up animations; stop listeners run at
        // the end and settle state.
        leverAnim.changeListener = new LeverListener(this, leverAnim);
        leverAnim.stopListener = new CallbackPassOne(this, leverAnim);

        trolleyTresAnim = new FrameAnimation(context);
        trolleyTresAnim.setFrameRange("Graphics\\Bonus\\trolley_bring_tres.bmp", 19, -1);

        trolleyTresAnim.setLayer(6);
        trolleyTresAnim.loop = false;
        trolleyTresAnim.setEnabled(false);
        trolleyTresAnim.changeListener = new CallbackPassThree(this, trolleyTresAnim);
        trolleyTresAnim.stopListener = new CallbackPassTwo(this, trolleyTresAnim);

        trolleyDirtAnim = new FrameAnimation(context);
        trolleyDirtAnim.setFrameRange("Graphics\\Bonus\\trolley_bring_dirt.bmp", 28, -1);

        trolleyDirtAnim.setLayer(6);
        trolleyDirtAnim.loop = false;
        trolleyDirtAnim.setEnabled(false);
        trolleyDirtAnim.changeListener = new CallbackH(this, trolleyDirtAnim);
        trolleyDirtAnim.stopListener = new CallbackI(this, trolleyDirtAnim);

        tressureFallAnim = new FrameAnimation(context);
        tressureFallAnim.setFrameRange("Graphics\\Bonus\\tressure_fall.bmp", 10, -1);

        tressureFallAnim.setLayer(6);
        tressureFallAnim.loop = false;
        tressureFallAnim.setEnabled(false);
        tressureFallAnim.changeListener = new CallbackE(this, tressureFallAnim);
        tressureFallAnim.stopListener = new CallbackF(this, tressureFallAnim);

        dirtFallAnim = new FrameAnimation(context);
        dirtFallAnim.setFrameRange("Graphics\\Bonus\\dirt_fall.bmp", 9, -1);

        dirtFallAnim.setLayer(6);
        dirtFallAnim.loop = false;
        dirtFallAnim.setEnabled(false);
        dirtFallAnim.changeListener = new CallbackJ(this, dirtFallAnim);
        dirtFallAnim.stopListener = new DirtFallListener(this, dirtFallAnim);

        // dirtFallUmbrAnim and gnomeDirtAnim get no listeners, so their frames trigger nothing.
        dirtFallUmbrAnim = new FrameAnimation(context);
        dirtFallUmbrAnim.setFrameRange("Graphics\\Bonus\\dirt_fall_umbr.bmp", 12, -1);

        dirtFallUmbrAnim.setLayer(6);
        dirtFallUmbrAnim.loop = false;
        dirtFallUmbrAnim.setEnabled(false);

        gnomeGetTresAnim = new FrameAnimation(context);
        gnomeGetTresAnim.setFrameRange("Graphics\\Bonus\\gnome_get_tres.bmp", 10, -1);

        gnomeGetTresAnim.setLayer(6);
        gnomeGetTresAnim.loop = false;
        gnomeGetTresAnim.setEnabled(false);
        gnomeGetTresAnim.stopListener = new TresTakenListener(this, gnomeGetTresAnim);

        gnomeGetDirtAnim = new FrameAnimation(context);
        gnomeGetDirtAnim.setFrameRange("Graphics\\Bonus\\gnome_get_dirt.bmp", 10, -1);

        gnomeGetDirtAnim.setLayer(6);
        gnomeGetDirtAnim.loop = false;
        gnomeGetDirtAnim.setEnabled(false);
        gnomeGetDirtAnim.stopListener = new DirtTakenListener(this, gnomeGetDirtAnim);

        gnomeDirtAnim = new FrameAnimation(context);
        gnomeDirtAnim.setFrameRange("Graphics\\Bonus\\gnome_dirt.bmp", 3, -1);

        gnomeDirtAnim.setLayer(6);
        gnomeDirtAnim.loop = false;
        gnomeDirtAnim.setEnabled(false);

        gnomeDirtUmbrAnim = new FrameAnimation(context);
        gnomeDirtUmbrAnim.setFrameRange("Graphics\\Bonus\\gnome_dirt_umbr.bmp", 15, -1);

        gnomeDirtUmbrAnim.setLayer(6);
        gnomeDirtUmbrAnim.loop = false;
        gnomeDirtUmbrAnim.setEnabled(false);
        gnomeDirtUmbrAnim.changeListener = new CallbackM(this, gnomeDirtUmbrAnim);
        gnomeDirtUmbrAnim.stopListener = new CallbackPassFour(this, gnomeDirtUmbrAnim);

        umbrellaSprite = new Sprite(context);
        umbrellaSprite.setBackground("Graphics\\Bonus\\umbrella.bmp");

        openChestAnim = new FrameAnimation(context);
        openChestAnim.setFrameRange("Graphics\\Extra\\gnome_open_chest.bmp", 19, -1);

        openChestAnim.setLayer(6);
        openChestAnim.loop = false;
        openChestAnim.setEnabled(false);
        openChestAnim.stopListener = new CallbackR(this, openChestAnim);

        openTresAnim = new FrameAnimation(context);
        openTresAnim.setFrameRange("Graphics\\Extra\\gnome_open_tres.bmp", 15, -1);

        openTresAnim.setLayer(6);
        openTresAnim.loop = false;
        openTresAnim.setEnabled(false);
        openTresAnim.stopListener = new CallbackT(this, openTresAnim);

        openEmptyAnim = new FrameAnimation(context);
        openEmptyAnim.setFrameRange("Graphics\\Extra\\gnome_open_empty.bmp", 8, -1);

        openEmptyAnim.setLayer(6);
        openEmptyAnim.loop = false;
        openEmptyAnim.setEnabled(false);
        openEmptyAnim.stopListener = new CallbackS(this, openEmptyAnim);

        balanceText = new NumberDisplay(context, 17);
        balanceText.drawText("Fonts\\BackFont.bmp", false);
        balanceText.alignment = Alignment.alRight;

        winText = new NumberDisplay(context, 16);
        winText.drawText("Fonts\\BnsFont.bmp", false);
        winText.alignment = Alignment.alCenter;

        extraBackSprite = new Sprite(context);
        extraBackSprite.setBackground("Graphics\\Extra\\Back.bmp");
        extraBackSprite.x = 0;
        extraBackSprite.y = 0;

        // pourTimer gets its interval in startPouring. extraResultTimer's 300 is replaced by 6
        // before each use in onExtraLost and onExtraWon.
        pourTimer = new Button(context);
        pourTimer.listener = new CallbackP(this, pourTimer);

        extraTimer = new Button(context);
        extraTimer.interval = 60;
        extraTimer.listener = new CallbackQ(this, extraTimer);

        pickTimer = new Button(context);
        pickTimer.interval = 30;
        pickTimer.listener = new CallbackX(this, pickTimer);

        exitTimer = new Button(context);
        exitTimer.interval = 60;
        exitTimer.listener = new CallbackV(this, exitTimer);

        extraResultTimer = new Button(context);
        extraResultTimer.interval = 300;
        extraResultTimer.listener = new CallbackO(this, extraResultTimer);

        entryTimer = new Button(context);
        entryTimer.interval = 18;
        entryTimer.listener = new CallbackW(this, entryTimer);

        // Both arrays are only changed element by element in this class, so the registered array
        // objects stay the ones in use.
        controller.addField(slotState);
        controller.addField(slotValue);
        controller.addField(selectedSlot);
        controller.addField(chestPhase);

        paused = true;
    }

    /**
     * Stops every animation and timer, so nothing from an earlier bonus fires.
     */
    @Override
    public void onStart() {
        leverAnim.setEnabled(false);
        trolleyTresAnim.setEnabled(false);
        trolleyDirtAnim.setEnabled(false);
        tressureFallAnim.setEnabled(false);
        dirtFallAnim.setEnabled(false);
        dirtFallUmbrAnim.setEnabled(false);
        gnomeGetTresAnim.setEnabled(false);
        gnomeGetDirtAnim.setEnabled(false);
        gnomeDirtAnim.setEnabled(false);
        gnomeDirtUmbrAnim.setEnabled(false);
        openChestAnim.setEnabled(false);
        openTresAnim.setEnabled(false);
        openEmptyAnim.setEnabled(false);
        pourTimer.setEnabled(false);
        extraTimer.setEnabled(false);
        pickTimer.setEnabled(false);
        exitTimer.setEnabled(false);
        extraResultTimer.setEnabled(false);
        entryTimer.setEnabled(false);
    }

    /**
     * Ignored until started. Without boolValue, picks reach openSlot or pickChest only in the idle
     * stages, so keys pressed mid-animation do nothing. With boolValue, index 80 is stored in
     * frameCount and the game ends at once.
     */
    @Override
    public void onIndex(int index) {
        if (!started)
            return;

        if (!boolValue) {
            if (!chestPhase) {
                switch (stage) {
                    case bsIdleFirst:
                    case bsIdle:
                        // keys '1'..'5' open the slots
                        switch (index) {
                            case 49: openSlot(0); break;
                            case 50: openSlot(1); break;
                            case 51: openSlot(2); break;
                            case 52: openSlot(3); break;
                            case 53: openSlot(4); break;
                        }

                        break;
                }

            } else {
                switch (stage) {
                    case bsIdle:
                        switch (index) {
                            case 50: pickChest(0); break;
                            case 52: pickChest(1); break;
                        }

                        break;
                }
            }
        }
        else
            if (index == 80) {
                frameCount = index;
                endGame();
            }
    }

    /**
     * Repaints the scene of the current phase, then the HUD on top.
     */
    @Override
    protected void onFlagChanged(boolean value) {
        if (!chestPhase)
            drawScene();
        else
            drawExtra();

        drawHud();
    }

    /**
     * Resets all bonus state and then lets the game enter the bonus. When value is true and
     * checkReady succeeds, checkChestPhase settles any half-revealed slot and may switch to the
     * chest phase. The shown win starts at game.totalWin.
     */
    @Override
    public void onPause(boolean value) {
        int i;

        leaving = false;
        frameCount = 0;
        register();

        chestPhase = false;
        extraDone = false;
        bonusReady = false;

        for (i = 0; i < 5; ++i) {
            slotState[i] = 0;
            slotValue[i] = 0;
        }

        selectedSlot = -1;
        chestIndex = -1;
        // Setting bsEntry here sends an empty button mask before the entry sequence starts.
        setStage(BonusState2.bsEntry);
        game.enterBonus(value);

        if (value) {
            if (checkReady())
                checkChestPhase();
        }

        flush();
        intValue = game.totalWin;

        startEntry();
    }

    /**
     * Every flush also commits the game's state, so each pick and each settled slot is stored.
     */
    @Override
    public boolean flush() {
        super.flush();
        game.commitState();

        return true;
    }
}
