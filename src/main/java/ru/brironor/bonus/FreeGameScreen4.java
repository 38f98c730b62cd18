package ru.brironor.bonus;

/**
 * Bottom-message and full-screen overlays for free games. Which images are placed depends on
 * isFreeGame and bonusMode.
 */
public class FreeGameScreen4 extends BaseScreen {
    private Sprite allPrizeX2Image;
    private Sprite allPrizeX3Image;
    private Sprite playedImage;

    public FreeGameScreen4(GameContext context) {
        super(context);
        this.freeInfoImage = new Sprite(context);
        this.freeInfoImage.setBackground("Graphics\\FreeGame\\FreeInfo.bmp");
        this.allPrizeX2Image = new Sprite(context);
        this.allPrizeX2Image.setBackground("Graphics\\FreeGame\\FreeAllPrizex2.bmp");
        this.allPrizeX3Image = new Sprite(context);
        this.allPrizeX3Image.setBackground("Graphics\\FreeGame\\FreeAllPrizex3.bmp");
        this.playedImage = new Sprite(context);
        this.playedImage.setBackground("Graphics\\FreeGame\\FreePlayed.bmp");
        this.freeBeginImage = new Sprite(context);
        this.freeBeginImage.setBackground("Graphics\\FreeGame\\FreeBegin.bmp");
        this.freeEndImage = new Sprite(context);
        this.freeEndImage.setBackground("Graphics\\FreeGame\\FreeEnd.bmp");
        this.freeEndCreditsImage = new Sprite(context);
        this.freeEndCreditsImage.setBackground("Graphics\\FreeGame\\FreeEndCredits.bmp");
        this.bonusFeatureImage = new Sprite(context);
        this.bonusFeatureImage.setBackground("Graphics\\BotMess\\BonusFeatureWon.bmp");
        this.freeGameOfImage = new Sprite(context);
        this.freeGameOfImage.setBackground("Graphics\\BotMess\\FreeGameOf.bmp");
        // These are only starting values. draw sets countFont.spacing to 15 for the prize screen,
        // and it stays at 15 afterwards.
        this.countFont.spacing = 13;
        this.prizeFont.spacing = 11;
    }

    @Override
    public void draw() {
        // Outside a free game the base screen draws its own messages first.
        if (!this.model.isFreeGame) {
            super.draw();
        } else {
            this.infoImage.setPosition(16.0F, 406.0F);
            // Any counter value other than 2 shows the x3 image.
            if (this.model.freeCounter.value == 2) {
                this.allPrizeX2Image.setPosition(200.0F, 12.0F);
            } else {
                this.allPrizeX3Image.setPosition(200.0F, 12.0F);
            }

            switch (this.bonusMode) {
                case bmNextFreeGame:
                case bmBonusInfo:
                case bmInfo:
                    this.textFont.alignment = Alignment.alCenter;
                    this.freeGameOfImage.setPosition(100.0F, 415.0F);
                    this.textFont.alignment = Alignment.alCenter;
                    this.textFont.drawText(70.0F, 414.0F, this.model.lastPrize, -1, -1);
                    break;
                case bmMultOnFree:
                    this.multImage.setPosition(15.0F, 405.0F);
                    break;
                case bmPrizeLine:
                    this.prizeIcon.setPosition(117.0F, 414.0F);
                    this.textFont.alignment = Alignment.alRight;
                    this.textFont.drawText(100.0F, 414.0F, this.amount, -1, -1);
                    break;
                default:
                    break;
            }
        }

        switch (this.bonusMode) {
            case bmShowFreeBegin:
                this.freeInfoImage.setPosition(82.0F, 106.0F);
                // Both branches place the same image and count. Only the unflipped branch also
                // moves bonusAnim to (48, 413).
                if (this.flipped) {
                    this.freeBeginImage.setPosition(240.0F, 196.0F);
                    this.countFont.drawText(362.0F, 264.0F, this.model.freeCounter.value, -1, -1);
                } else {
                    this.freeBeginImage.setPosition(240.0F, 196.0F);
                    this.countFont.drawText(362.0F, 264.0F, this.model.freeCounter.value, -1, -1);
                    this.bonusAnim.offsetX = 48.0F;
                    this.bonusAnim.offsetY = 413.0F;
                    this.bonusAnim.applyOffset();
                }
                break;
            default:
                break;
        }

        if (!this.model.isFreeGame) {
            switch (this.bonusMode) {
                case bmShowFreePrize:
                    this.freeInfoImage.setPosition(82.0F, 106.0F);
                    this.freeEndImage.setPosition(240.0F, 176.0F);
                    // The spacing and centre alignment set here stay on countFont for later draws,
                    // including the free-begin count.
                    this.countFont.spacing = 15;
                    this.countFont.drawText(250.0F, 225.0F, this.prizeAmount, -1, -1);
                    this.countFont.alignment = Alignment.alCenter;
                    // Reads countFont.x right after the prize amount is drawn, so these lines must
                    // keep this order.
                    this.freeEndCreditsImage.setPosition(this.countFont.x + 10.0F, 226.0F);
                    this.countFont.drawText(228.0F, 279.0F, this.model.freeCounter.prize, -1, -1);
                    this.playedImage.setPosition(260.0F, 276.0F);
                    break;
                default:
                    break;
            }
        } else {
            switch (this.bonusMode) {
                case bmStartFreeGames:
                    this.bonusFeatureImage.setPosition(15.0F, 405.0F);
                    break;
                default:
                    break;
            }
        }
    }
}
