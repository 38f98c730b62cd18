/*
 * Free-game message screen: the constructor loads the inherited and own sprites from fixed bitmap
 * paths and sets font spacing, and draw places them each frame. Outside a free game draw defers to
 * the base screen's draw first; inside one it places the free backdrop, an all-prize multiplier
 * image and a bottom message chosen by mode. It then handles the begin-of-free-games panel in
 * either state. The prize summary is placed only outside a free game, and the bonus-won banner
 * only inside one. Every result depends on model.isFreeGame, model.levelConfig and the inherited
 * mode, showPrize and prizeAmount fields.
 */
package ru.brironor.bonus;

public class FreeGameScreen4 extends BaseScreen {
    private Sprite allPrizeX2Image;
    private Sprite allPrizeX3Image;
    private Sprite playedImage;

    public FreeGameScreen4(GameContext context) {
        super(context);
        this.bonusInfoImg = new Sprite(context);
        this.bonusInfoImg.setBackground("Graphics\\FreeGame\\FreeInfo.bmp");
        this.allPrizeX2Image = new Sprite(context);
        this.allPrizeX2Image.setBackground("Graphics\\FreeGame\\FreeAllPrizex2.bmp");
        this.allPrizeX3Image = new Sprite(context);
        this.allPrizeX3Image.setBackground("Graphics\\FreeGame\\FreeAllPrizex3.bmp");
        this.playedImage = new Sprite(context);
        this.playedImage.setBackground("Graphics\\FreeGame\\FreePlayed.bmp");
        this.spareImg = new Sprite(context);
        this.spareImg.setBackground("Graphics\\FreeGame\\FreeBegin.bmp");
        this.spareImg2 = new Sprite(context);
        this.spareImg2.setBackground("Graphics\\FreeGame\\FreeEnd.bmp");
        this.multImg = new Sprite(context);
        this.multImg.setBackground("Graphics\\FreeGame\\FreeEndCredits.bmp");
        this.extraImg = new Sprite(context);
        this.extraImg.setBackground("Graphics\\BotMess\\BonusFeatureWon.bmp");
        this.freeGameOfImg = new Sprite(context);
        this.freeGameOfImg.setBackground("Graphics\\BotMess\\FreeGameOf.bmp");
        // These spacings apply from construction on; the bmShowFreePrize branch of draw sets
        // freePrizeFont.spacing to 15, and no code in this class sets it back to 13.
        this.freePrizeFont.spacing = 13;
        this.botMesFont.spacing = 11;
    }

    @Override
    public void draw() {
        if (!this.model.isFreeGame) {
            super.draw();
        } else {
            this.backForFreeImg.setPosition(16.0F, 406.0F);
            // Only a bet of exactly 2 picks the x2 image; any other bet value shows the x3 image.
            if (this.model.levelConfig.bet == 2) {
                this.allPrizeX2Image.setPosition(200.0F, 12.0F);
            } else {
                this.allPrizeX3Image.setPosition(200.0F, 12.0F);
            }

            // Modes not listed here add nothing to the bottom strip beyond the backdrop and
            // multiplier image.
            switch (this.mode) {
                case bmNextFreeGame:
                case bmBonusInfo:
                case bmInfo:
                    this.creditsWonFont.alignment = Alignment.alCenter;
                    this.freeGameOfImg.setPosition(100.0F, 415.0F);
                    this.creditsWonFont.alignment = Alignment.alCenter;
                    // The line count is centred at x 70, to the left of the "free game of" image
                    // placed at x 100.
                    this.creditsWonFont.drawNumber(70.0F, 414.0F, this.model.lineCount, -1, -1);
                    break;
                case bmMultOnFree:
                    this.multOnFreeImg.setPosition(15.0F, 405.0F);
                    break;
                case bmPrizeLine:
                    this.creditsWonImg.setPosition(117.0F, 414.0F);
                    this.creditsWonFont.alignment = Alignment.alRight;
                    // Right alignment makes the prize figure end at x 100, just before the
                    // credits-won image at x 117.
                    this.creditsWonFont.drawNumber(100.0F, 414.0F, this.prizeAmount, -1, -1);
                    break;
                default:
                    break;
            }
        }

        switch (this.mode) {
            case bmShowFreeBegin:
                this.bonusInfoImg.setPosition(82.0F, 106.0F);
                // Both branches place the begin image and the bet figure alike; only when
                // showPrize is false is the press prompt moved to (48, 413) and applied.
                if (this.showPrize) {
                    this.spareImg.setPosition(240.0F, 196.0F);
                    this.freePrizeFont.drawNumber(362.0F, 264.0F, this.model.levelConfig.bet, -1, -1);
                } else {
                    this.spareImg.setPosition(240.0F, 196.0F);
                    this.freePrizeFont.drawNumber(362.0F, 264.0F, this.model.levelConfig.bet, -1, -1);
                    this.pressAnim.offsetX = 48.0F;
                    this.pressAnim.offsetY = 413.0F;
                    this.pressAnim.applyOffset();
                }
                break;
            default:
                break;
        }

        if (!this.model.isFreeGame) {
            switch (this.mode) {
                case bmShowFreePrize:
                    this.bonusInfoImg.setPosition(82.0F, 106.0F);
                    this.spareImg2.setPosition(240.0F, 176.0F);
                    // This spacing stays on the font after the frame, so later draws with
                    // freePrizeFont also use 15.
                    this.freePrizeFont.spacing = 15;
                    this.freePrizeFont.drawNumber(250.0F, 225.0F, this.prizeAmount, -1, -1);
                    // The alignment changes only after the prize figure is drawn, so that figure
                    // uses whatever alignment the font already had, while the max bet below is
                    // centred.
                    this.freePrizeFont.alignment = Alignment.alCenter;
                    // cursorX is where the prize figure just drawn ended, so the credits image
                    // trails the number by 10 px; drawing it before the number would read a stale
                    // cursor.
                    this.multImg.setPosition(this.freePrizeFont.cursorX + 10.0F, 226.0F);
                    this.freePrizeFont.drawNumber(228.0F, 279.0F, this.model.levelConfig.maxBet, -1, -1);
                    this.playedImage.setPosition(260.0F, 276.0F);
                    break;
                default:
                    break;
            }
        } else {
            switch (this.mode) {
                case bmStartFreeGames:
                    // The bonus-feature-won banner is shown only inside a free game and only in
                    // bmStartFreeGames.
                    this.extraImg.setPosition(15.0F, 405.0F);
                    break;
                default:
                    break;
            }
        }
    }
}
