package ru.brironor.bonus;

/**
 * Double-up screen: reel column layout plus the bet, double-bet, total and credit fields.
 */
public class GoldCrazeDoubleScreen extends BaseGameScreen {
    private final int firstReelX;
    private final int reelBaseX;
    private final int reelY;
    private final int reelSpacingY;
    private final int reelSpacingX;
    private Sprite creditBackImage;
    private NumberDisplay creditText;

    public GoldCrazeDoubleScreen(GameContext ctx, GameModel3 data) {
        super(ctx, data);
        firstReelX = 40;
        reelBaseX = 60;
        reelY = 205;
        reelSpacingY = 140;
        reelSpacingX = 110;
        layout.offsetY = 110.0f;
        reels.spacingX = 18;
        reels.spacingY = 6;

        // Five columns with x = i*140 + 60, which gives 60, 200, 340, 480, 620, except column 0,
        // which is pinned at 40.
        for (int i = 0; i < 5; i++) {
            reels.columns[i].x = i * 140 + 60;
            if (i == 0) reels.columns[i].x = 40;
            reels.columns[i].y = 205;
            reels.columns[i].offsetX = 0;
            reels.columns[i].offsetY = 0;
            reels.columns[i].width = 106;
            reels.columns[i].height = 156;
        }

        betPoint.x = 194;
        betPoint.y = 174;

        doubleBetPoint.x = 586;
        doubleBetPoint.y = 174;

        totalPoint.x = 778;
        totalPoint.y = 577;

        creditPoint.x = 120;
        creditPoint.y = 577;

        creditBackImage = new Sprite(ctx);
        creditBackImage.setBackground("Graphics\\Double\\CreditBack.bmp");
        creditBackImage.x = 26.0f;
        creditBackImage.y = 575.0f;
        creditText = new NumberDisplay(ctx, -1);
        creditText.drawText("Fonts\\DoubleToWin.bmp", false);
        creditText.spacing = 16;
        creditText.alignment = Alignment.alLeft;

        betFont.spacing = 20;
    }

    /**
     * Runs on both pause and resume, because the flag is not checked before pouring starts.
     */
    @Override
    public void onPause(boolean pause) {
        super.onPause(pause);
        startPouring(GoldCrazeConfig2.symbolAreas);
    }

    @Override
    protected void drawCredits() {
        betFont.alignment = Alignment.alRight;
        int bet = this.bet;
        int total;
        // While money is pouring, the bet fields show the win being poured. For example, a win of
        // 50 shows 50 and 100.
        if (displayState == DisplayState.dsPouringMoney) {
            bet = winValue;
        }
        if (!betLocked) {
            betFont.drawNumber(betPoint.x, betPoint.y, bet, -1, -1);
            betFont.drawNumber(doubleBetPoint.x, doubleBetPoint.y, bet * 2, -1, -1);


        }
        // Nothing past the bet fields is drawn in the entry state.
        if (displayState != DisplayState.dsEntry) {
            total = wallet.getBalance();
            if (displayState == DisplayState.dsPouringMoney) {
                // The credit shown leaves out the whole win, so a balance of 1000 with a win of 50
                // shows 950. The panel value follows the win here and the bet otherwise.
                total = wallet.getBalance() - winValue;
                messagePanel.displayValue = winValue;
            } else messagePanel.displayValue = this.bet;
            // When the bet is locked, the full balance is shown regardless of pouring.
            if (betLocked) {
                total = wallet.getBalance();
            }
            if (!betLocked) {
                if (fastMode) {
                }
                // Total stake, for example 10 lines at 2 per line shows 20.
                totalFont.drawNumber(totalPoint.x, totalPoint.y, linesCount * betPerLine, -1, -1);
            }
            totalFont.drawNumber(creditPoint.x, creditPoint.y, total, -1, -1);
        }
    }
}
