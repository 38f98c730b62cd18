package ru.brironor.bonus;

/**
 * Bottom overlay showing the logo, win amounts and prompts. The layout switches entirely on
 * model.freeGame.
 */
public class LogoOverlay extends BaseScreen {

    private Sprite logoImage;
    private NumberDisplay doubleToWinText;

    public LogoOverlay(GameContext scene)
    {
        super(scene);
        mainFont.spacing = 13;
        smallFont.spacing = 11;
        logoImage = new Sprite(scene);
        logoImage.setBackground("Graphics\\logo.bmp");
        logoImage.x = 286;
        logoImage.y = 524;
        doubleToWinText = new NumberDisplay(scene, -1);
        doubleToWinText.drawText("Fonts\\DoubleToWin.bmp", false);
        doubleToWinText.alignment = Alignment.alLeft;
    }

    @Override
    public void drawOverlay()
    {
        if (!model.freeGame)
            switch (mode)
            {
                case bmInfo:
                {
                    infoText.drawAt(280f, 558f);
                    break;
                }
                case bmTakeOrRisk:
                {
                    // A shownWin of 0 counts as unset and is refilled from model.winAmount. A real
                    // zero win is therefore reread on every draw.
                    if (shownWin == 0)
                        shownWin = model.winAmount;
                    logoImage.draw();
                    winLabel.drawAt(327f, 530f);
                    winDigits.drawNumber(300f, 530f, shownWin, -1, -1);
                    takeOrRiskText.drawAt(276f, 558f);
                    break;
                }
                case bmChooseROrB:
                {
                    if (shownWin == 0)
                        shownWin = model.winAmount;
                    logoImage.draw();
                    doubleToWinLabel.drawAt(354f, 530f);
                    // Set on every draw because winDigits-style displays are realigned elsewhere.
                    doubleToWinText.alignment = Alignment.alLeft;
                    doubleToWinText.drawNumber(417f, 530f, shownWin, -1, -1);
                    chooseColorText.drawAt(235f, 558f);
                    break;
                }
                case bmCallAttendant:
                {
                    attendantAnimation.posX = 336f;
                    attendantAnimation.posY = 480f;
                    attendantAnimation.render();
                    break;
                }
                // Unlike the two cases above, this one never refills shownWin and shows whatever
                // was stored last.
                case bmPrizeLine:
                {
                    logoImage.draw();
                    winLabel.drawAt(327f, 530f);
                    winDigits.drawNumber(300f, 530f, shownWin, -1, -1);
                    break;
                }
            }
        else
        {
            freeBar.drawAt(16f, 406f);
            switch (mode)
            {
                case bmPrizeLine:
                {
                    winLabel.drawAt(117f, 414f);
                    // winDigits alignment is shared between branches, so each branch sets it
                    // before drawing.
                    winDigits.alignment = Alignment.alRight;
                    winDigits.drawNumber(100f, 414f, shownWin, -1, -1);
                    break;
                }
                case bmInfo:
                case bmBonusInfo:
                case bmNextFreeGame:
                {
                    winDigits.alignment = Alignment.alCenter;
                    if (model.totalMode)
                    {
                        totalLabel.drawAt(57f, 415f);
                        // Amount shown is totalWin minus currentWin. For example, a total of 500
                        // with a current win of 120 shows 380.
                        int loss = model.totalWin - model.currentWin;
                        winDigits.drawNumber(220f, 414f, loss, -1, -1);
                        winDigits.alignment = Alignment.alRight;
                        winDigits.drawNumber(315f, 414f, model.totalWin, -1, -1);
                    }
                    else
                    {
                        // freeWinLabel may be null. In that case only the number is drawn.
                        if (freeWinLabel != null)
                        {
                            freeWinLabel.drawAt(100f, 415f);
                        }
                        int credits = model.currentWin;
                        winDigits.alignment = Alignment.alCenter;
                        winDigits.drawNumber(270f, 414f, credits, -1, -1);
                    }
                    break;
                }
                case bmMultOnFree:
                {
                    multiplierText.drawAt(15f, 405f);
                    break;
                }
            }
        }
    }
}
