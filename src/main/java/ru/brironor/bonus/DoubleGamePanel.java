package ru.brironor.bonus;

/**
 * A {@link BaseGameScreen} subclass for the double game: lays out its columns
 * and draws the bet, win, total bet and credit values.
 *
 */
public class DoubleGamePanel extends BaseGameScreen {

    private final int leftStart;
    private final int reelStep;
    private final int reelTop;
    private final int reelSpacing;
    private final int symbolHeight;
    private Sprite botMesBack;
    private Sprite creditBack;
    private NumberDisplay creditFont;

    public DoubleGamePanel(GameContext ctx, GameModel3 model) {
        super(ctx, model);
        leftStart = 40;
        reelStep = 60;
        reelTop = 205;
        reelSpacing = 140;
        symbolHeight = 77;
        // The double table uses 18 symbols and 6 rows.
        table.symbolCount = 18;

        table.rowCount = 6;
        int i = 0;
        // Five columns at x = 60 + 140*i, with column 0 set to 40, giving 40, 200, 340, 480 and
        // 620; all at y 205 with 106x156 frames.
        do {
            table.columns[i].x = i * 140 + 60;
            if (i == 0) {
                table.columns[i].x = 40;
            }
            table.columns[i].y = 205;
            table.columns[i].offsetX = 0;
            table.columns[i].offsetY = 0;
            table.columns[i].frameWidth = 106;
            table.columns[i].frameHeight = 156;
            i++;
        } while (i < 5);

        betPoint.x = 200;
        betPoint.y = 161;
        winPoint.x = 594;
        winPoint.y = 161;
        totalPoint.x = 778;
        totalPoint.y = 577;
        creditPoint.x = 120;
        creditPoint.y = 577;

        botMesBack = new Sprite(ctx);
        botMesBack.setBackground("Graphics\\Double\\BotMesBack.bmp");
        botMesBack.x = 236.0f;
        botMesBack.y = 468.0f;

        creditBack = new Sprite(ctx);
        creditBack.setBackground("Graphics\\Double\\CreditBack.bmp");
        creditBack.x = 1.0f;
        creditBack.y = 518.0f;

        creditFont = new NumberDisplay(ctx, -1);
        creditFont.drawText("Fonts\\DoubleToWin.bmp", false);
        creditFont.spacing = 16;
        creditFont.alignment = Alignment.alLeft;
        winDisplay.spacing = 20;
    }

    @Override
    public void onPause(boolean flag) {
        super.onPause(flag);
        // Redraws the prize line buttons after the base pause handling.
        drawNow(JewelsConstants.prizeLineButtons);
    }

    /**
     * Draws current bet, win, total, and credit values.
     *
     */
    @Override
    protected void drawCredits() {
        winDisplay.alignment = Alignment.alRight;
        // The bet shown is defaultBet, or pourAmount while pouring; the win shown is double, e.g.
        // 4 gives 8.
        int v = defaultBet;
        DisplayState state = displayState;
        if (state == DisplayState.dsPouringMoney) {
            v = pourAmount;
        }
        if (!boolValue) {
            winDisplay.drawNumber(betPoint.x, betPoint.y, v, -1, -1);
            winDisplay.drawNumber(winPoint.x, winPoint.y, v * 2, -1, -1);
        }
        // Nothing below is drawn in dsEntry.
        if (displayState != DisplayState.dsEntry) {
            int creditVal = model.getUnitCount();
            state = displayState;
            if (state == DisplayState.dsPouringMoney) {
                // While pouring, credit excludes the amount still pouring, and board.winRemaining
                // follows the same value.
                creditVal = model.getUnitCount() - pourAmount;
                board.winRemaining = pourAmount;
            } else {
                board.winRemaining = defaultBet;
            }
            // boolValue shows the full unit count and hides the bet, win and total.
            if (boolValue) {
                creditVal = model.getUnitCount();
            }
            if (!boolValue) {
                if (pendingFlag) {
                }
                totalDisplay.drawNumber(totalPoint.x, totalPoint.y, lineBet * lineCount, -1, -1);
            }
            creditBack.draw();
            totalDisplay.drawNumber(creditPoint.x, creditPoint.y, creditVal, -1, -1);
        }
    }
}
