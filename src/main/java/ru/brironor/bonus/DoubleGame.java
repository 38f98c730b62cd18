/*
 * Drives the poker round on this screen through a card flip whose two halves are separated by the
 * server reply. finishRound and drawLineNumbers clear spinning, send the bet or the holds, and
 * play the first half. onAnimationDone2 then either pauses or, once onPlayRequest or onStatePacket
 * has set spinning, plays the second half and moves the round on. The flipper's zOrder records the
 * half in play: -1 before any flip, 0 for the opening frames and 1 for the closing ones. onIndex
 * maps keys to toggling holds, dealing, collecting or starting a round, depending on the round
 * state.
 */
package ru.brironor.bonus;

import ru.brironor.main.GameState;
import ru.brironor.main.HoldFlags;
import ru.brironor.main.PokerHand;
import ru.brironor.main.PokerHandSet;
import ru.brironor.main.RoundState;

/**
 * Poker screen with card holds, the card flip animation and the
 * double-up prompt.
 */
public class DoubleGame extends LineSlotScreen {
    /** Cards map: images by [suit][rank] */
    protected Sprite cardImages[][] = new Sprite[5][15];
    protected Sprite holdImage;
    protected Sprite autoHoldImage;
    protected Sprite winImage;
    protected FrameAnimation winTable;
    protected FrameAnimation winTableLight;

    protected PokerHandSet[] winLines;

    /**
     * Its stopListener is a FlipCallback, so onAnimationDone2 is called each time a run of frames
     * ends.
     */
    protected FrameAnimation flipper;

    protected Sprite doubleUpCard;
    protected FrameAnimation yesButton;
    protected FrameAnimation noButton;

    /** Basic sounds */
    private int doubleWinSound;
    private int openCardSound;
    private int cardBlinkSound;

    /**
     * Set to csTurn when the first half starts, csOpenToIdle for the second half and csIdle when
     * the flip ends.
     */
    protected ControlState controlState;
    /**
     * Hold flags for the five cards, toggled by keys and sent by drawLineNumbers.
     */
    protected HoldFlags holds = new HoldFlags(GameState.loaderState);
    /**
     * True after initScreen and false once finishRound starts a round.
     */
    protected boolean ready2;

    /**
     * index is 0 to 4, from keys 49 to 53 in onIndex; each press inverts that card's hold and
     * plays the blink sound.
     */
    @Override
    protected void onLinesKey(int index) {
        ((SoundEffect)GameState.connection.sounds.sounds.get(cardBlinkSound)).play();

        // toggle hold for this card
        holds.holds[index] = !holds.holds[index];
    }

    /**
     * Waits for the player to choose the cards to hold
     */
    private void nextPrizeLine() {
        // Reached when the flip ends in rsTurns, so the new cards are showing before holds can be
        // chosen.
        setState(RoundState.rsPokerWaitDeal);
    }

    /**
     * Takes the holds suggested by the model and deals
     */
    private void startFreeGameWait() {
        // Overwrites the player's choice with the model's holds, which loadState fills from the
        // held flags of the last state.
        for (int i = 0; i < 5; i++) {
            holds.holds[i] = ((GameModel2)model).holds.holds[i];
        }

        drawLineNumbers();
    }

    /**
     * Sends the chosen holds and starts the deal
     */
    private void drawLineNumbers() {
        // Cleared so the closing flip stops and waits; onPlayRequest or onStatePacket sets it
        // again when the reply arrives.
        spinning = false;
        ((GameModel2)model).sendHolds(holds);
        // rsDeal is set before the flip starts, so onAnimationDone2 takes the result branch when
        // the closing half ends.
        setState(RoundState.rsDeal);
        resetSymbols();
    }

    /**
     * Plays the open card sound and starts the card flip animation
     */
    private void resetSymbols() {
        ((SoundEffect)GameState.connection.sounds.sounds.get(openCardSound)).play();
        // zOrder 0 marks the opening half; frames 1 to 7 play once, and then onAnimationDone2
        // decides whether to close the flip or wait.
        flipper.zOrder = 0;
        flipper.startFrame = 1;
        flipper.stopFrame = 7;
        flipper.restart();
        flipper.setEnabled(true);
        controlState = ControlState.csTurn;
    }

    /**
     * Flip card logic
     */
    void onAnimationDone2(Object data) {
        switch (flipper.zOrder) {
            case 0:
                // spinning is set by onPlayRequest or onStatePacket when the reply arrives; until
                // then the flipper is disabled here and the round waits.
                if (spinning) {
                    flipper.zOrder = 1;
                    // The closing half starts at frame 6, one frame before the opening run
                    // stopped, and plays to stopFrame -1.
                    flipper.startFrame = 6;
                    flipper.stopFrame = -1;
                    flipper.restart();
                    flipper.setEnabled(true);
                    controlState = ControlState.csOpenToIdle;

                    // The win sound plays as the cards turn, and only when the loaded payout is
                    // above zero.
                    if (((GameModel2)model).payout > 0)
                        ((SoundEffect)GameState.connection.sounds.sounds.get(doubleWinSound)).play();
                } else {
                    flipper.setEnabled(false);
                }
                break;

            case 1:
                // Only rsDeal and rsTurns move the round on; in any other state the flip just
                // returns to idle.
                switch (state) {
                    case rsDeal:
                        // With no winning hand the round ends; any other hand goes on to
                        // tryStartGame.
                        if (((GameModel2)model).handType == PokerHand.ppNone) {
                            returnToIdle();
                        } else {
                            tryStartGame();
                        }
                        break;

                    case rsTurns:
                        nextPrizeLine();
                        break;
                }
                controlState = ControlState.csIdle;
                flipper.setEnabled(false);
                break;
        }
    }

    /**
     * Places the bet and starts a new round if there are enough credits
     */
    @Override
    protected void finishRound() {
        // betLines is forced to 1 before the bet is placed.
        betLines = 1;

        // place the bet
        if (model.getUnitCount() > 0)
            updateBet();

        // stage and lineBet are set on the model before the credit check, whether or not the round
        // goes ahead.
        model.stage = 1;
        model.lineBet = betPerLine;

        // have enough credits to play
        if (model.getUnitCount() >= model.getBet()) {
            // spinning is cleared before settleRound, so the opening flip pauses until the reply
            // sets it again.
            spinning = false;
            model.lineBet = betPerLine;
            model.settleRound();
            setState(RoundState.rsTurns);
            resetSymbols();
            ready2 = false;
        } else {
            returnToIdle();
        }
    }

    @Override
    public void onIndex(int key) {
        // Keys are ignored unless roundActive is set; each round state then accepts its own set of
        // codes.
        if (roundActive) {
            switch (state) {
                case rsIdle:
                    switch (key) {
                        // Key codes: 39 advances the line, 80 leaves the game, and 13 or 10
                        // starts a round.
                        case 39:
                            advanceLine();
                            break;

                        case 80:
                            exitGame();
                            break;

                        case 13:
                        case 10:
                            finishRound();
                            break;
                    }
                    break;

                case rsPokerWaitDeal:
                    switch (key) {
                        // Keys 49 to 53 map to card indexes 0 to 4 through key - 49, so 51 toggles
                        // the third card.
                        case 49:
                        case 50:
                        case 51:
                        case 52:
                        case 53:
                            onLinesKey(key - 49);
                            break;

                        // 10 deals with the model's suggested holds, and 13 deals with the
                        // player's own.
                        case 10:
                            startFreeGameWait();
                            break;

                        case 13:
                            drawLineNumbers();
                            break;
                    }
                    break;

                case rsAskGoDoubleGame:
                    switch (key) {
                        case 13:
                        case 10:
                        case 53:
                            collectWin();
                            break;
                        // 13, 10 and 53 collect the win; 38 and 49 call showAttendant(false).
                        case 38:
                        case 49:
                            showAttendant(false);
                            break;
                    }
            }
        }

    }

    /**
     * Takes the pending holds from the model and finishes the card flip
     * if the animation is idle
     */
    @Override
    protected void onPlayRequest(Object data) {
        // The model's pending holds become the screen's holds before the paused flip resumes.
        spinning = true;
        for (int i = 0; i < 5; i++) {
            holds.holds[i] = ((GameModel2)model).pendingHolds.holds[i];
        }
        // zOrder -1 means no flip has run since initScreen, so nothing is resumed; an enabled
        // flipper calls onAnimationDone2 itself when it stops.
        if (!flipper.isEnabled() && flipper.zOrder != -1)
            onAnimationDone2(null);
    }

    /**
     * Basic screen load sequence
     */
    @Override
    public void initScreen(GameClient game) {
        // The model's listener is replaced so that its state events reach onStatePacket through
        // DoubleGameCallback.
        super.initScreen(game);
        ((GameModel2)model).listener = new DoubleGameCallback(this, ((GameModel2)model));

        //////////////////////////////////////////////////////////////////
        // Sound effect resources
        //////////////////////////////////////////////////////////////////
        openCardSound = GameState.connection.sounds.loadSound("Sounds\\OpenCard.wav", this);
        doubleWinSound = GameState.connection.sounds.loadSound("Sounds\\DoubleWin.wav", this);
        pourSound = GameState.connection.sounds.loadSound("Sounds\\Money.wav", this);
        cardBlinkSound = GameState.connection.sounds.loadSound("Sounds\\DoubleCardBlink.wav", this);

        //////////////////////////////////////////////////////////////////
        // Basic sprites
        //////////////////////////////////////////////////////////////////
        winImage = new Sprite(this);
        winImage.setBackground("Graphics\\win.bmp");

        autoHoldImage = new Sprite(this);
        autoHoldImage.setBackground("Graphics\\AutoHold.bmp");

        holdImage = new Sprite(this);
        holdImage.setBackground("Graphics\\Hold.bmp");

        //////////////////////////////////////////////////////////////////
        // Win table images
        //////////////////////////////////////////////////////////////////
        winTable = new FrameAnimation(this);
        winTable.setFrameRange("Graphics\\wintable.bmp", 11, -1);

        winTableLight = new FrameAnimation(this);
        winTableLight.setFrameRange("Graphics\\wintable_light.bmp", 11, -1);

        flipper = new FrameAnimation(this);
        // With loop off, each run of frames ends and fires FlipCallback.
        flipper.setFrameRange("Graphics\\cardflip.bmp", 12, 6);
        flipper.setLayer(2);
        flipper.loop = false;
        flipper.startFrame = 1;
        flipper.stopListener = new FlipCallback(this, flipper);

        //////////////////////////////////////////////////////////////////
        // Card images
        //////////////////////////////////////////////////////////////////
        for (int suit = 0; suit < 4; suit++) {
            // Only ranks 2 to 14 get an image, read from files numbered rank - 2, so rank 14 loads
            // file 12; ranks 0 and 1 remain sprites with no background.
            for (int rank = 0; rank < 15; rank++) {
                cardImages[suit][rank] = new Sprite(this);
                if (rank >= 2) {
                    cardImages[suit][rank].setBackground("Graphics\\Cards\\" + suit + "\\" + (rank - 2) + ".bmp");
                }
            }
        }
        //////////////////////////////////////////////////////////////////
        // Double-up image
        //////////////////////////////////////////////////////////////////
        doubleUpCard = new Sprite(this);
        doubleUpCard.setBackground("Graphics\\Double\\DoubleUp.bmp");
        doubleUpCard.x = 199;
        doubleUpCard.y = 321;

        /////////////////////////////////////////////
        // Double-up yes / no buttons
        //////////////////////////////////////////////
        yesButton = new FrameAnimation(this);
        yesButton.setFrameRange("Graphics\\Double\\yes.bmp", 2, -1);
        yesButton.setLayer(10);
        yesButton.loop = true;
        yesButton.offsetX = 38;
        yesButton.offsetY = 300;
        yesButton.setEnabled(true);

        noButton = new FrameAnimation(this);
        noButton.setFrameRange("Graphics\\Double\\no.bmp", 2, -1);
        noButton.setLayer(10);
        noButton.loop = true;
        noButton.offsetX = 536;
        noButton.offsetY = 300;
        noButton.setEnabled(true);

        // The flipper is parked at frame 6 with zOrder -1, which is the marker onPlayRequest
        // checks, so a reply that arrives before any flip resumes nothing.
        flipper.startFrame = 6;
        flipper.restart();
        flipper.zOrder = -1;
        ready2 = true;

    }

    /**
     * Unlike onPlayRequest, this does not check zOrder; with zOrder -1, onAnimationDone2 matches
     * no case and does nothing.
     */
    protected void onStatePacket(Object data) {
        spinning = true;

        if (!flipper.isEnabled())
            onAnimationDone2(null);
    }
}
