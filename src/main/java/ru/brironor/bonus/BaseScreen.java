/*
 * Draws the message strip at the bottom of the screen. The constructor loads the message images,
 * two looping animations and the number fonts; draw then chooses what to place from mode and from
 * model, which the constructor leaves null and must be assigned before draw runs. Outside free
 * games each mode with a case places one image, the attendant animation or the prize amount;
 * during free games a back image is placed on every draw and the mode picks counters instead.
 * setMode only stores the mode for the next draw.
 */
package ru.brironor.bonus;

public class BaseScreen {
    /**
     * Starts as bmInfo, so outside free games the place-your-bet image shows until setMode changes
     * the mode.
     */
    public BonusMode mode = BonusMode.bmInfo;
    /**
     * Drawn beside the credits-won image in bmPrizeLine, in both the normal and the free-game
     * branch.
     */
    public int prizeAmount;
    public int bonusAmount;
    public int creditAmount;
    public boolean showPrize;
    /**
     * Not set in the constructor; the free-game counter branch places it only when it is non-null.
     */
    protected Sprite extraImg;
    protected Sprite bonusInfoImg;
    protected Sprite nextFreeImg;
    protected Sprite multImg;
    protected Sprite spareImg;
    protected Sprite spareImg2;
    public int extraIndex;
    protected FrameAnimation attendantAnim;
    protected FrameAnimation pressAnim;
    protected Sprite placeBetImg;
    protected Sprite gambleUpImg;
    protected Sprite chooseImg;
    protected Sprite doubleWinImg;
    protected Sprite gambleCompletedImg;
    protected Sprite winImg;
    protected Sprite freeGamesWonImg;
    protected Sprite freeGameOfImg;
    protected Sprite creditsWonImg;
    protected Sprite multOnFreeImg;
    protected Sprite backForFreeImg;
    /**
     * Read on every draw for the free-game flag, spin state and counters.
     */
    public GameModel3 model;
    protected NumberDisplay botMesFont;
    private NumberDisplay doubleToFont;
    protected NumberDisplay creditsWonFont;
    protected NumberDisplay freePrizeFont;
    protected NumberDisplay linePaysFont;

    public BaseScreen(GameContext context) {
        attendantAnim = new FrameAnimation(context);
        attendantAnim.setFrameRange("Graphics\\BotMess\\CllAtndt.bmp", 2,-1);
        attendantAnim.loop = true;
        // Enabled and looping from the start; draw sets the attendant offset and applies it only
        // in bmCallAttendant.
        attendantAnim.setEnabled(Boolean.valueOf(true));
        attendantAnim.setLayer(12);
        pressAnim = new FrameAnimation(context);
        pressAnim.setFrameRange("Graphics\\BotMess\\PressForFreeGame.bmp", 2,-1);
        pressAnim.loop = true;
        pressAnim.setEnabled(Boolean.valueOf(true));
        pressAnim.setLayer(12);
        creditsWonImg = new Sprite(context);
        creditsWonImg.setBackground("Graphics\\BotMess\\CreditsWon.bmp");
        freeGamesWonImg = new Sprite(context);
        freeGamesWonImg.setBackground("Graphics\\BotMess\\FreeGamesWon.bmp");
        freeGameOfImg = new Sprite(context);
        freeGameOfImg.setBackground("Graphics\\BotMess\\FreeGameOf.bmp");
        placeBetImg = new Sprite(context);
        placeBetImg.setBackground("Graphics\\BotMess\\PlaceYourBet.bmp");
        gambleUpImg = new Sprite(context);
        gambleUpImg.setBackground("Graphics\\BotMess\\GambleUp.bmp");
        chooseImg = new Sprite(context);
        chooseImg.setBackground("Graphics\\BotMess\\ChooseRedOrBlack.bmp");
        doubleWinImg = new Sprite(context);
        doubleWinImg.setBackground("Graphics\\BotMess\\DoubleWin.bmp");
        gambleCompletedImg = new Sprite(context);
        gambleCompletedImg.setBackground("Graphics\\BotMess\\GambleCompleted.bmp");
        winImg = new Sprite(context);
        winImg.setBackground("Graphics\\Win.bmp");
        multOnFreeImg = new Sprite(context);
        multOnFreeImg.setBackground("Graphics\\BotMess\\MultOnFree.bmp");
        backForFreeImg = new Sprite(context);
        backForFreeImg.setBackground("Graphics\\BotMess\\BackForFree.bmp");
        botMesFont = new NumberDisplay(context, -1);
        botMesFont.drawText("Fonts\\BotMes.bmp", false);
        botMesFont.alignment = Alignment.alLeft;
        doubleToFont = new NumberDisplay(context, -1);
        doubleToFont.drawText("Fonts\\DoubleTo.bmp", false);
        doubleToFont.alignment = Alignment.alCenter;
        creditsWonFont = new NumberDisplay(context, -1);
        creditsWonFont.drawText("Fonts\\CreditsWonFont.bmp", false);
        creditsWonFont.alignment = Alignment.alRight;
        linePaysFont = new NumberDisplay(context, -1);
        linePaysFont.drawText("Fonts\\LinePaysFont.bmp", false);
        linePaysFont.alignment = Alignment.alLeft;
        freePrizeFont = new NumberDisplay(context, -1);
        freePrizeFont.drawText("Fonts\\FreePrizeFont.bmp", false);
        freePrizeFont.alignment = Alignment.alCenter;
    }

    public void draw() {
        // Normal play places one message per mode at fixed coordinates; modes without a case, such
        // as bmDoubleLose set by BaseBoard, draw nothing here.
        if (!model.isFreeGame) {
            switch (mode) {
                case bmInfo:
                    placeBetImg.setPosition(114F, 405F);
                    break;
                case bmTakeOrRisk:
                    gambleUpImg.setPosition(111F, 405F);
                    break;
                case bmChooseROrB:
                    chooseImg.setPosition(28F, 416F);
                    break;
                case bmCallAttendant:
                    attendantAnim.offsetX = 140F;
                    attendantAnim.offsetY = 403F;
                    attendantAnim.applyOffset();
                    break;
                case bmPrizeLine:
                    creditsWonImg.setPosition(117F, 414F);
                    // Alignment is reset here because the free-game branch switches the same font
                    // to centered.
                    creditsWonFont.alignment = Alignment.alRight;
                    creditsWonFont.drawNumber(100F, 414F, prizeAmount, -1, -1);
                    break;
                case bmDoubleWin:
                    doubleWinImg.setPosition(166F, 412F);
                    break;
                case bmDoubleComplete:
                    this.gambleCompletedImg.setPosition(39F, 409F);
                    break;
                default:
            }
        } else {
            // In free games the back-for-free image is placed on every draw, whatever the mode.
            backForFreeImg.setPosition(16F, 406F);
            switch (mode) {
                case bmInfo:
                case bmBonusInfo:
                case bmNextFreeGame:
                    creditsWonFont.alignment = Alignment.alCenter;
                    // While spinning, multiplierBase minus lineCount is drawn centered at x 220
                    // and multiplierBase right-aligned at x 315; multiplierBase 10 with lineCount
                    // 3 shows 7 and 10.
                    if (model.isSpinning) {
                        this.freeGameOfImg.setPosition(57F, 415F);
                        int i = model.multiplierBase - model.lineCount;
                        creditsWonFont.drawNumber(220F, 414F, i, -1, -1);
                        creditsWonFont.alignment = Alignment.alRight;
                        creditsWonFont.drawNumber(315F, 414F, model.multiplierBase, -1, -1);
                    } else {
                        if (extraImg != null) {
                            extraImg.setPosition(100F, 415F);
                        }
                        // When not spinning, only lineCount is drawn, centered at x 270.
                        int l = model.lineCount;
                        creditsWonFont.alignment = Alignment.alCenter;
                        creditsWonFont.drawNumber(270F, 414F, l, -1, -1);
                    }
                    break;
                case bmPrizeLine:
                    creditsWonImg.setPosition(117F, 414F);
                    // Same reset as in the normal branch, since the counter cases above leave the
                    // font centered.
                    creditsWonFont.alignment = Alignment.alRight;
                    creditsWonFont.drawNumber(100F, 414F, prizeAmount, -1, -1);
                    break;
                case bmMultOnFree:
                    multOnFreeImg.setPosition(15F, 405F);
                    break;
            }
        }
    }

    /**
     * Only stores the mode; nothing changes on screen until the next draw.
     */
    public void setMode(BonusMode mode) {
        this.mode = mode;
    }
}
