package ru.brironor.bonus;

/**
 * Overlay for this game. draw places sprites by mode every frame, with separate mode sets for the
 * base game and for free games.
 */
public class PharaohsGoldFreeScreen extends BaseScreen {

    // variables
    private NumberDisplay numberFont;


    // constructor
    public PharaohsGoldFreeScreen(GameContext theter) {
        super(theter);
        this.freeInfoSprite = new Sprite(theter);
        this.freeInfoSprite.setBackground("Graphics\\FreeGame\\FreeInfo.bmp");
        this.freeBeginSprite = new Sprite(theter);
        this.freeBeginSprite.setBackground("Graphics\\FreeGame\\FreeBegin.bmp");
        this.freeEndSprite = new Sprite(theter);
        this.freeEndSprite.setBackground("Graphics\\FreeGame\\FreeEnd.bmp");
        this.freeMoreSprite = new Sprite(theter);
        this.freeMoreSprite.setBackground("Graphics\\FreeGame\\FreeMore.bmp");
        this.freeEndCreditsSprite = new Sprite(theter);
        this.freeEndCreditsSprite.setBackground("Graphics\\FreeGame\\FreeEndCredits.bmp");
        this.freeLabel.spacing = 26;
        this.freeCounter.spacing = 11;
        this.spinHint.offsetX = 260.0F;
        this.spinHint.offsetY = 560.0F;
        this.spinHint.setLayer(24);
        // init number font
        this.numberFont = new NumberDisplay(theter, 14);
        this.numberFont.drawText("Fonts\\SpecSymbTableFont.bmp", false);
        this.numberFont.alignment = Alignment.alCenter;
    }

    // paints/draws
    @Override
    public void draw() {
        if (!this.model.freeGames) {
            switch (this.mode) {
                case bmInfo:
                    this.infoButton.setPosition(260.0F, 556.0F);
                    break;
                case bmTakeOrRisk:
                    this.takeButton.setPosition(310.0F, 522.0F);
                    this.chooseRButton.setPosition(260.0F, 556.0F);
                    break;
                case bmChooseROrB:
                    this.chooseBButton.setPosition(350.0F, 530.0F);
                    this.chooseAButton.setPosition(240.0F, 556.0F);
                    break;
                case bmCallAttendant:
                    this.attendantAnim.offsetX = 260.0F;
                    this.attendantAnim.offsetY = 556.0F;
                    this.attendantAnim.applyOffset();
                    break;
                case bmPrizeLine:
                    this.takeButton.setPosition(310.0F, 522.0F);
                    this.prizeFont.drawNumber(278.0F, 526.0F, this.pendingPrize, -1, -1);
                    break;
                case bmDoubleComplete:
                    this.doubleCompleteSprite.setPosition(39.0F, 459.0F);
                    break;
                case bmShowFreePrize:
                    this.freeInfoSprite.setPosition(112.0F, 176.0F);
                    this.freeEndSprite.setPosition(300.0F, 256.0F);
                    this.freeLabel.drawNumber(290.0F, 308.0F, this.freeWinAmount, -1, -1);
                    this.freeLabel.align = Alignment.alCenter;
                    // The credits sprite is placed 10 px past the drawn number's right edge, so it
                    // follows the number's width.
                    this.freeEndCreditsSprite.setPosition(this.freeLabel.lastRight + 10.0F, 304.0F);
                    break;
            }
        } else {
            switch (this.mode) {
                case bmInfo:
                case bmNextFreeGame:
                case bmBonusInfo:
                    // The right alignment set in the previous frame is cleared here before
                    // drawing.
                    this.numberFont.alignment = Alignment.alCenter;
                    if (this.model.freeGameStart) {
                        this.freeCountSprite.setPosition(257.0F, 565.0F);
                        // Shows the games left beside the total. For example, 10 games with 3
                        // played shows 7, and the right-aligned total ends at x 525.
                        int temp = this.model.freeGamesCount - this.model.freeGamesPlayed;
                        this.numberFont.drawNumber(443.0F, 565.0F, temp, -1, -1);
                        this.numberFont.alignment = Alignment.alRight;
                        this.numberFont.drawNumber(525.0F, 565.0F, this.model.freeGamesCount, -1, -1);
                    } else {
                        // nextSprite may be null, and then only the played count is drawn.
                        if (this.nextSprite != null) {
                            this.nextSprite.setPosition(100.0F, 455.0F);
                        }
                        int temp = this.model.freeGamesPlayed;
                        this.numberFont.alignment = Alignment.alCenter;
                        this.numberFont.drawNumber(270.0F, 454.0F, temp, -1, -1);
                    }
                    break;
                case bmShowFreeBegin:
                    this.freeInfoSprite.setPosition(112.0F, 176.0F);
                    // useAltBegin shows FreeMore without the spin hint. Otherwise FreeBegin is
                    // shown with the hint.
                    if (this.useAltBegin) {
                        this.freeMoreSprite.setPosition(190.0F, 286.0F);
                    } else {
                        this.freeBeginSprite.setPosition(190.0F, 256.0F);
                        this.spinHint.applyOffset();
                    }
                    break;
                case bmMultOnFree:
                    this.multSprite.setPosition(15.0F, 445.0F);
                    break;
            }
        }
    }
}
