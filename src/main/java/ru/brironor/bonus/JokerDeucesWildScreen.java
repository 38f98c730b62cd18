/*
 * Runs the Joker And Deuces Wild poker screen on top of the double-up base screen. initScreen
 * builds the JokerDeucesWildState model, a DeucesWildTableView attendant, a ButtonPanel and eleven
 * paytable rows, calls the superclass, then loads fonts, sound and a joker card image. Each redraw
 * goes through setLineHighlight, which paints the background, the cards and hold markers
 * (nextPrizeLine), the counters (drawWinDisplay), and then the paytable rows matched by the
 * model's cards. onStateChanged maps round states to menu bitmasks for sendIndex, and onStateExit
 * draws JokerDeucesWildInfo.screenLayout.
 */
package ru.brironor.bonus;

import java.util.Objects;

import ru.brironor.main.GameState;
import ru.brironor.main.PokerHand;
import ru.brironor.main.PokerHandSet;
import ru.brironor.main.RoundState;

public class JokerDeucesWildScreen extends DoubleGame
{
    private FrameAnimation hiliteSprite;
    private NumberDisplay textRenderer;

    /**
     * Draws the cards and their hold markers
     */
    private void nextPrizeLine()
    {
        int x, rank, suit;

        // Cards sit 120 pixels apart from x 30: slots 0 to 4 land at 30, 150, 270, 390 and 510.
        for (int i = 0; i < 5; i++)
        {
            // Card top-left corner for CardFlipper
            x = i * 120 + 30;

            rank = ((GameModel2) model).deck.slots[i].value.ordinal();
            // Rank ordinals above 14 are folded down by 13 to fit the cardImages columns; for
            // example 15 becomes 2 and 16 becomes 3.
            if (rank > 14) rank -= 13;
            // The suit ordinal picks the cardImages row, so it must fall within that array's
            // bounds.
            suit = ((GameModel2) model).deck.slots[i].suit.ordinal();

            // Card still being flipped?
            if (((controlState != ControlState.csIdle) && ((state != RoundState.rsDeal) || !holds.holds[i])) || ready2)
            {
                // The flipper is shown while cards animate, except for held cards during rsDeal,
                // which keep their face; ready2 forces it in any state. Example: in rsDeal with
                // slot 0 held, slot 0 draws its image while the others flip.
                flipper.offsetX = x;
                flipper.offsetY = 252;
                flipper.applyOffset();
            }
            else
            {
                // Done flipping, draw final cards onscreen
                cardImages[suit][rank].setPosition(x, 252);
            }

            // Anything to be done with HOLDs?
            if (state == RoundState.rsPokerWaitDeal)
            {
                // Is user deciding now?
                if (controlState == ControlState.csIdle)
                {
                    // User's own selection
                    if (holds.holds[i])
                        holdImage.setPosition(x + 5, 377);

                    // Auto-HOLDs
                    if (((GameModel2) model).holds.holds[i])
                        autoHoldImage.setPosition(x + 15, 217);
                }
            }

            // Draw highlights around selected cards
            if (((GameModel2) model).pendingHolds.holds[i])
                if (controlState == ControlState.csIdle)
                    winImage.setPosition(x + 5, 322);
        }
    }

    /**
     * During rsPouringMoney the counter shows the amount already moved: winAmount - winRemaining
     * when boolValue is set (100 - 30 = 70), otherwise getUnitCount() - winRemaining. In other
     * states it shows paidAmount.
     */
    private void drawWinDisplay(int paidAmount)
    {
        int value;
        if (state == RoundState.rsPouringMoney)
            value = (boolValue) ? winAmount - winRemaining : model.getUnitCount() - winRemaining;
        else
            value = paidAmount;

        backFont.drawNumber(560.0F, 449.0F, value, -1, -1);
        betFont.drawNumber(50.0F, 449.0F, betPerLine, -1, -1);
    }

    /**
     * Redraws the whole frame in painter's order, background first. line becomes the amount
     * drawWinDisplay shows, and flag reaches the attendant only while doubleGameActive.
     */
    @Override
    protected void setLineHighlight(int line, boolean flag)
    {
        backgroundSprite.draw();
        nextPrizeLine();
        drawWinDisplay(line);

        // List winning lines
        for (int m = 0; m < winLines.length; m++)
        {
            // flag1 stops the card scan at the first match, so each row is drawn at most once per
            // frame.
            boolean flag1 = true;

            for (int i = 0; flag1 && (i < ((GameModel2) model).cardCount); i++)
            {
                if (winLines[m].containsHand(((GameModel2) model).cards[i].hand))
                {
                    flag1 = false;

                    // Display multiplier
                    int y = 191 - m * 17;
                    if (winLines[m].containsHand(((GameModel2) model).handType))
                    {
                    }

                    // The payout is the card's multiplier times betPerLine, right-aligned at x
                    // 365. Rows step up 17 pixels here, so that all eleven fit: row 0 at y 191,
                    // row 10 at 21. Example: multiplier 4 at 3 per line shows 12.
                    textRenderer.drawNumber(365, y, (((GameModel2) model).cards[i].multiplier * betPerLine), -1, -1);

                    // Highlight winPattern
                    hiliteSprite = winTable;
                    // The lit table marks the row that contains the model's overall handType.
                    if (winLines[m].containsHand(((GameModel2) model).handType))
                        hiliteSprite = winTableLight;

                    hiliteSprite.offsetX = 42;
                    hiliteSprite.offsetY = 191 - m * 17;
                    // startFrame m selects the image for paytable row m.
                    hiliteSprite.startFrame = m;
                    hiliteSprite.restart();
                    hiliteSprite.applyOffset();
                }
            }
        }

        if (doubleGameActive)
            ((DoubleUpScreen4) attendantScreen).onFlagChanged(flag);

        // Do drawing now!
        if (state == RoundState.rsAskGoDoubleGame)
        {
            // The double-up card and yes and no buttons appear only while the player is asked
            // whether to double.
            doubleUpCard.draw();
            noButton.applyOffset();
            yesButton.applyOffset();
        }
    }

    /**
     * Each menu value is a bitmask for sendIndex; rsIdle sends a nonzero mask only while
     * getUnitCount() is positive. Unlisted states give -1 and send nothing, boolValue forces 0,
     * and nothing is sent until started is set.
     */
    @Override
    protected void onStateChanged(RoundState newState)
    {
        int menuFlags;
        switch (newState) {
            case rsIdle:
                menuFlags = model.getUnitCount() > 0 ? 459584 : 0;
                break;

            case rsPokerWaitDeal:
                menuFlags = 262718;
                break;

            case rsPouringMoney:
                menuFlags = 512;
                break;

            case rsTurns:
            case rsCallAttendant:
            case rsDeal:
            case rsExit:
                menuFlags = 0;
                break;

            case rsAskGoDoubleGame:
                menuFlags = 262818;
                break;
            default:
                menuFlags = -1;
                break;
        }

        if (boolValue) menuFlags = 0;

        if ((menuFlags != -1) && started)
            sendIndex(menuFlags);
    }

    /**
     * The model, attendant, state machine and winLines are assigned before super.initScreen is
     * called; the text renderer, sound and joker sprite are set up after it returns.
     */
    @Override
    public void initScreen(GameClient gameclient)
    {
        width = 640;
        height = 480;
        betLines = 0;
        maxLines = 0;
        lineCount = maxLines;
        model = new JokerDeucesWildState(this);
        model.setView(gameclient);
        // DeucesWildTableView draws JokerDeucesWildInfo.drawLayout whenever its onPause runs.
        attendantScreen = new DeucesWildTableView(this, (StakePanel) model);
        ((DeucesWildTableView) attendantScreen).enabledByDefault = true;
        stateMachine = new ButtonPanel(this);
        stateMachine.stakePanel = (StakePanel) model;
        // Eleven rows, one more than plain Deuces Wild; row 9 holds ppPoker2andJoker and row 10
        // the royal flush.
        winLines = new PokerHandSet[11];

        // Each row needs its set before add; requireNonNull throws if GameState.loaderState is
        // null.
        for (int j = 0; j < 11; j++)
            winLines[j] = new PokerHandSet(Objects.requireNonNull(GameState.loaderState));

        winLines[0].add(PokerHand.ppThreeKind);
        winLines[1].add(PokerHand.ppStraight);
        winLines[2].add(PokerHand.ppFlush);
        winLines[3].add(PokerHand.ppFullHouse);
        // Row 4 groups every ppPoker pair from 3 to aces, so any of them lights the same row.
        winLines[4].add(PokerHand.ppPoker3);
        winLines[4].add(PokerHand.ppPoker4);
        winLines[4].add(PokerHand.ppPoker5);
        winLines[4].add(PokerHand.ppPoker6);
        winLines[4].add(PokerHand.ppPoker7);
        winLines[4].add(PokerHand.ppPoker8);
        winLines[4].add(PokerHand.ppPoker9);
        winLines[4].add(PokerHand.ppPoker10);
        winLines[4].add(PokerHand.ppPokerJacks);
        winLines[4].add(PokerHand.ppPokerQueens);
        winLines[4].add(PokerHand.ppPokerKings);
        winLines[4].add(PokerHand.ppPokerAces);
        winLines[5].add(PokerHand.ppStraightFlush);
        winLines[6].add(PokerHand.ppFiveKind);
        winLines[7].add(PokerHand.ppRoyalFlushWild);
        winLines[8].add(PokerHand.ppPoker2);
        winLines[9].add(PokerHand.ppPoker2andJoker);
        winLines[10].add(PokerHand.ppRoyalFlush);

        super.initScreen(gameclient);

        // Init game specific graphic
        textRenderer = new NumberDisplay(this, -1);
        textRenderer.drawText("Fonts\\TextFont.bmp", false);
        textRenderer.alignment = Alignment.alRight;
        // The attendant's tickSound reuses this money sound.
        pourSound = GameState.connection.sounds.loadSound("Sounds\\Money.wav", this);
        ((DeucesWildTableView) attendantScreen).messagePanel = stateMachine;
        ((DeucesWildTableView) attendantScreen).tickSound = pourSound;
        // Slot [4][2] gets the joker image, so nextPrizeLine shows it for a card with suit ordinal
        // 4 and folded rank 2.
        cardImages[4][2] = new Sprite(this);
        cardImages[4][2].setBackground("Graphics\\Cards\\JOKER.bmp");
        screenWidth = 42;
        screenHeight = 223;
    }

    @Override
    protected void onStateExit()
    {
        // screenLayout is drawn after the base exit handling, so its regions end up on top.
        super.onStateExit();

        // Draw background layout
        drawNow(JokerDeucesWildInfo.screenLayout);
    }

    @Override
    protected String getTag()
    {
        return "JokerAndDeucesWild";
    }

    @Override
    protected int getFreeIndex()
    {
        // Must equal the rank set in JokerDeucesWildInfo (38), just as getTag must equal its
        // label.
        return 38;
    }
}
