/*
 * Holds the bottom-message graphics of the bonus screen and places the one that matches the
 * current message. The constructor loads every animation, sprite and number font once. setMessage
 * records which message is active, and showRisk turns the gamble prompt on or off. layout then
 * reads that message together with stakePanel's lock flag and positions or draws the matching
 * graphic. Both stakePanel and the message must be set before layout runs, because layout reads
 * the panel first and then switches on the message.
 */
package ru.brironor.bonus;

public class ButtonPanel {
    public StakePanel stakePanel;  public int mode;  public int maxBet;
    /**
     * bonusMessage is written only by setMessage, and layout switches on it. Switching on a null
     * enum value throws NullPointerException, so setMessage must run before the first layout.
     */
    protected BonusMessage2 bonusMessage;  protected int bonusLevel;  protected int pendingValue;
    protected int selectedValue;  protected Sprite rotationSprite;  protected Sprite infoSprite;
    protected final int anchorX = 180;  protected final int anchorY = 430;  protected FrameAnimation attendantAnim;
    protected Sprite prizeLine;  protected FrameAnimation betPrompt;  protected FrameAnimation riskPrompt;
    protected Sprite selectCardSprite;  protected Sprite doubleWinSprite;  protected Sprite doubleLoseSprite;
    protected Sprite gambleDoneSprite;  protected NumberDisplay botMessageFont;  protected NumberDisplay doubleToFont;
    protected NumberDisplay creditsWonFont;  protected NumberDisplay linePaysFont;  protected NumberDisplay freePrizeFont;
    protected NumberDisplay prizeFont;  protected Sprite equalsSprite;  protected Sprite gameOverSprite;

    public ButtonPanel(GameContext ctx) {
        // The attendant animation is enabled and set to loop at construction, so layout only has
        // to position it when that message is active.
        this.attendantAnim = new FrameAnimation(ctx);
        this.attendantAnim.setFrameRange("Graphics\\BotMess\\CllAtndt.bmp", 2, -1);
        this.attendantAnim.loop = true;
        this.attendantAnim.setEnabled(true);
        this.attendantAnim.setLayer(12);
        this.prizeLine = new Sprite(ctx);
        this.prizeLine.setBackground("Graphics\\BotMess\\PrzLine.bmp");
        this.betPrompt = new FrameAnimation(ctx);
        this.betPrompt.setFrameRange("Graphics\\BotMess\\PlaceYourBet.bmp", 2, -1);
        this.betPrompt.setLayer(100);
        this.betPrompt.setEnabled(true);
        this.betPrompt.loop = true;
        // riskPrompt starts disabled, unlike the attendant and bet prompts, and showRisk(true) is
        // the shown code that enables it.
        this.riskPrompt = new FrameAnimation(ctx);
        this.riskPrompt.setFrameRange("Graphics\\BotMess\\GambleUp.bmp", 2, -1);
        this.riskPrompt.setLayer(50);
        this.riskPrompt.setEnabled(false);
        this.riskPrompt.loop = true;
        this.selectCardSprite = new Sprite(ctx);
        this.selectCardSprite.setBackground("Graphics\\BotMess\\SelectCard.bmp");
        this.doubleWinSprite = new Sprite(ctx);
        this.doubleWinSprite.setBackground("Graphics\\BotMess\\DoubleWin.bmp");
        this.doubleLoseSprite = new Sprite(ctx);
        this.doubleLoseSprite.setBackground("Graphics\\BotMess\\DoubleLose.bmp");
        this.gambleDoneSprite = new Sprite(ctx);
        this.gambleDoneSprite.setBackground("Graphics\\BotMess\\GambleCompleted.bmp");
        // All six number fonts use the same -1 argument and the same bitmap-loading call; they
        // differ only in source bitmap and in alignment (left, centre or right).
        this.botMessageFont = new NumberDisplay(ctx, -1);
        this.botMessageFont.drawText("Fonts\\BotMes.bmp", false);
        this.botMessageFont.alignment = Alignment.alLeft;
        this.doubleToFont = new NumberDisplay(ctx, -1);
        this.doubleToFont.drawText("Fonts\\DoubleTo.bmp", false);
        this.doubleToFont.alignment = Alignment.alCenter;
        this.creditsWonFont = new NumberDisplay(ctx, -1);
        this.creditsWonFont.drawText("Fonts\\CreditsWonFont.bmp", false);
        this.creditsWonFont.alignment = Alignment.alRight;
        this.linePaysFont = new NumberDisplay(ctx, -1);
        this.linePaysFont.drawText("Fonts\\LinePaysFont.bmp", false);
        this.linePaysFont.alignment = Alignment.alLeft;
        this.freePrizeFont = new NumberDisplay(ctx, -1);
        this.freePrizeFont.drawText("Fonts\\FreePrizeFont.bmp", false);
        this.freePrizeFont.alignment = Alignment.alCenter;
        this.prizeFont = new NumberDisplay(ctx, -1);
        this.prizeFont.drawText("Fonts\\PrzFont.bmp", false);
        this.prizeFont.alignment = Alignment.alCenter;
        this.equalsSprite = new Sprite(ctx);
        this.equalsSprite.setBackground("Graphics\\BotMess\\Eqls.bmp");
        this.gameOverSprite = new Sprite(ctx);
        this.gameOverSprite.setBackground("Graphics\\BotMess\\GameOver.bmp");
    }

    public void layout() {
        // Every case below runs only while stakePanel is unlocked; with a locked panel the method
        // returns without moving or drawing anything.
        if (!this.stakePanel.isLocked) {
            switch (this.bonusMessage) {
                case bmInfo:
                case bmDoubleComplete:
                    if (this.stakePanel.isLocked) {
                        this.infoSprite.x = 234;
                        this.infoSprite.y = 377;
                        this.infoSprite.draw();
                    } else {
                        // The bet prompt is moved through its offset fields followed by
                        // applyOffset, while sprites such as gameOverSprite are placed through x
                        // and y and then draw.
                        this.betPrompt.offsetX = 258;
                        this.betPrompt.offsetY = 377;
                        this.betPrompt.applyOffset();
                    }
                    break;
                case bmTakeOrRisk:
                    // Row y = 377 is shared by all bottom-line messages, and the risk prompt
                    // starts furthest left there, at x = 175.
                    this.riskPrompt.offsetX = 175;
                    this.riskPrompt.offsetY = 377;
                    this.riskPrompt.applyOffset();
                    break;
                case bmChooseROrB:
                    // Card selection and both double results use the same spot (196, 218), so the
                    // three share one position above the bottom row.
                    this.selectCardSprite.setPosition(196, 218);
                    break;
                case bmCallAttendant:
                    this.attendantAnim.offsetX = 234;
                    this.attendantAnim.offsetY = 377;
                    this.attendantAnim.applyOffset();
                    break;
                case bmDoubleWin:
                    this.doubleWinSprite.setPosition(196, 218);
                    break;
                case bmDoubleLose:
                    this.doubleLoseSprite.setPosition(196, 218);
                    break;
                case bmGameOver:
                    this.gameOverSprite.x = 258;
                    this.gameOverSprite.y = 377;
                    this.gameOverSprite.draw();
                    break;
                case bmRotation:
                    if (this.stakePanel.isLocked) {
                        this.rotationSprite.setPosition(260, 377);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Only records the message; graphics move on the next layout call.
     */
    public void setMessage(BonusMessage2 b) {
        this.bonusMessage = b;
    }

    public void showRisk(boolean b) {
        // Enabling also calls restart, so each showRisk(true) begins the prompt anew, while
        // showRisk(false) only disables it.
        this.riskPrompt.setEnabled(b);
        if (b) this.riskPrompt.restart();
    }
}
