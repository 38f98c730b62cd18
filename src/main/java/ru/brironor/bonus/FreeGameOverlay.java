package ru.brironor.bonus;

/**
 * Free-game overlay that loads six message images and, after the base draw, places them by bonus
 * mode. The bmShowFreeBegin case runs whatever isFreeGame is, bmShowFreePrize only outside a free
 * game and bmStartFreeGames only inside one.
 */
public class FreeGameOverlay extends BaseScreen {
    public FreeGameOverlay(GameContext paramEntityScene) {
        super(paramEntityScene);
        this.bonusInfoImg = new Sprite(paramEntityScene);
        this.bonusInfoImg.setBackground("Graphics\\FreeGame\\FreeInfo.bmp");
        this.spareImg = new Sprite(paramEntityScene);
        this.spareImg.setBackground("Graphics\\FreeGame\\FreeBegin.bmp");
        this.spareImg2 = new Sprite(paramEntityScene);
        this.spareImg2.setBackground("Graphics\\FreeGame\\FreeEnd.bmp");
        this.nextFreeImg = new Sprite(paramEntityScene);
        this.nextFreeImg.setBackground("Graphics\\FreeGame\\FreeMore.bmp");
        this.multImg = new Sprite(paramEntityScene);
        this.multImg.setBackground("Graphics\\FreeGame\\FreeEndCredits.bmp");
        this.extraImg = new Sprite(paramEntityScene);
        this.extraImg.setBackground("Graphics\\BotMess\\BonusFeatureWon.bmp");
        this.creditsWonFont.spacing = 13;
        this.botMesFont.spacing = 11;
    }

    @Override
    public void draw() {
        super.draw();
        switch (this.mode) {
            case bmShowFreeBegin:
                this.bonusInfoImg.setPosition(30.0f, 0.0f);
                // With showPrize set, only the more-free-games image is placed and the press
                // animation is left as it is.
                if (this.showPrize) {
                    this.nextFreeImg.setPosition(220.0f, 216.0f);
                    break;
                }
                this.spareImg.setPosition(204.0f, 249.0f);
                this.pressAnim.offsetX = 48.0f;
                this.pressAnim.offsetY = 413.0f;
                this.pressAnim.applyOffset();
                break;
        }
        if (!this.model.isFreeGame) {
            switch (this.mode) {
                case bmShowFreePrize:
                    this.bonusInfoImg.setPosition(30.0f, 0.0f);
                    this.spareImg2.setPosition(182.0f, 199.0f);
                    // The prize is right-aligned at (320, 300), then the font goes back to centre
                    // alignment so later uses of creditsWonFont are unaffected.
                    this.creditsWonFont.alignment = Alignment.alRight;
                    this.creditsWonFont.drawNumber(320.0f, 300.0f, this.prizeAmount, -1, -1);
                    this.creditsWonFont.alignment = Alignment.alCenter;
                    break;
            }
        } else {
            switch (this.mode) {
                case bmStartFreeGames:
                    this.extraImg.setPosition(15.0f, 405.0f);
                    break;
            }
        }
    }
}
