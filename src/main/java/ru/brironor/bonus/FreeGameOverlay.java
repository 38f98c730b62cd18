package ru.brironor.bonus;

/**
 * Free-game messages. Images are placed per mode after the base draw.
 */
public class FreeGameOverlay extends BaseScreen {
    public FreeGameOverlay(GameContext paramEntityScene) {
        super(paramEntityScene);
        this.infoImage = new Sprite(paramEntityScene);
        this.infoImage.setBackground("Graphics\\FreeGame\\FreeInfo.bmp");
        this.beginImage = new Sprite(paramEntityScene);
        this.beginImage.setBackground("Graphics\\FreeGame\\FreeBegin.bmp");
        this.endImage = new Sprite(paramEntityScene);
        this.endImage.setBackground("Graphics\\FreeGame\\FreeEnd.bmp");
        this.moreImage = new Sprite(paramEntityScene);
        this.moreImage.setBackground("Graphics\\FreeGame\\FreeMore.bmp");
        this.endCreditsImage = new Sprite(paramEntityScene);
        this.endCreditsImage.setBackground("Graphics\\FreeGame\\FreeEndCredits.bmp");
        this.bonusWonImage = new Sprite(paramEntityScene);
        this.bonusWonImage.setBackground("Graphics\\BotMess\\BonusFeatureWon.bmp");
        this.prizeFont.color = 13;
        this.messageFont.color = 11;
    }

    @Override
    public void draw() {
        super.draw();
        switch (this.mode) {
            case bmShowFreeBegin:
                this.infoImage.setPosition(30.0f, 0.0f);
                // With more free games, the more image replaces the begin image and pressStartAnim
                // is not repositioned.
                if (this.moreFreeGames) {
                    this.moreImage.setPosition(220.0f, 216.0f);
                    break;
                }
                this.beginImage.setPosition(204.0f, 249.0f);
                this.pressStartAnim.offsetX = 48.0f;
                this.pressStartAnim.offsetY = 413.0f;
                this.pressStartAnim.applyOffset();
                break;
        }
        // The prize screen shows only outside free games, and the bonus-won image only inside
        // them.
        if (!this.model.inFreeGames) {
            switch (this.mode) {
                case bmShowFreePrize:
                    this.infoImage.setPosition(30.0f, 0.0f);
                    this.endImage.setPosition(182.0f, 199.0f);
                    // The prize is right-aligned at 320,300, then alignment goes back to centre
                    // for later text.
                    this.prizeFont.alignment = Alignment.alRight;
                    this.prizeFont.drawNumber(320.0f, 300.0f, this.prizeAmount, -1, -1);
                    this.prizeFont.alignment = Alignment.alCenter;
                    break;
            }
        } else {
            switch (this.mode) {
                case bmStartFreeGames:
                    this.bonusWonImage.setPosition(15.0f, 405.0f);
                    break;
            }
        }
    }
}
