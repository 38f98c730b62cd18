package ru.brironor.bonus;

/**
 * Free-game overlay whose sprites are loaded once in the constructor; drawFreeOverlay only
 * positions them for the current state.
 */
public class UnicornFreeGameLayer extends BaseScreen {

    public UnicornFreeGameLayer(GameContext context) {
        super(context);
        this.infoImage = new Sprite(context);
        this.infoImage.setBackground("Graphics\\FreeGame\\FreeInfo.bmp");
        this.beginImage = new Sprite(context);
        this.beginImage.setBackground("Graphics\\FreeGame\\FreeBegin.bmp");
        this.endImage = new Sprite(context);
        this.endImage.setBackground("Graphics\\FreeGame\\FreeEnd.bmp");
        this.moreImage = new Sprite(context);
        this.moreImage.setBackground("Graphics\\FreeGame\\FreeMore.bmp");
        this.endCreditsImage = new Sprite(context);
        this.endCreditsImage.setBackground("Graphics\\FreeGame\\FreeEndCredits.bmp");
        this.featureWonImage = new Sprite(context);
        this.featureWonImage.setBackground("Graphics\\BotMess\\BonusFeatureWon.bmp");
        this.prizeFont.size = 13;
        this.totalFont.size = 11;
    }

    @Override
    public void drawFreeOverlay() {
        super.drawFreeOverlay();
        // With a single case the missing break has no effect. moreShown chooses between the "more"
        // image and the begin image plus intro animation offset.
        switch (this.state) {
            case bmShowFreeBegin: {
                this.infoImage.setPosition(102.0f, 86.0f);
                if (this.moreShown) {
                    this.moreImage.setPosition(160.0f, 186.0f);
                } else {
                    this.beginImage.setPosition(200.0f, 176.0f);
                    this.introAnim.offsetX = 48.0f;
                    this.introAnim.offsetY = 413.0f;
                    this.introAnim.applyOffset();
                }
            }
        }
        // The prize total is drawn only outside free games; the feature-won banner only during
        // them.
        if (!this.model.isFreeGame) {
            switch (this.state) {
                case bmShowFreePrize: {
                    this.infoImage.setPosition(102.0f, 86.0f);
                    this.endImage.setPosition(206.0f, 154.0f);
                    this.prizeFont.alignment = Alignment.alRight;
                    // Size and alignment are changed just for this number and then set back to 13
                    // and centred, so later prizeFont calls keep that format.
                    this.prizeFont.size = 20;
                    this.prizeFont.drawNumber(260.0f, 212.0f, this.prizeAmount, -1, -1);
                    this.prizeFont.size = 13;
                    this.prizeFont.alignment = Alignment.alCenter;
                    this.endCreditsImage.setPosition(280.0f, 214.0f);
                    this.moreImage.setPosition(160.0f, 266.0f);
                    break;
                }
            }
        } else {
            switch (this.state) {
                case bmStartFreeGames: {
                    this.featureWonImage.setPosition(15.0f, 405.0f);
                }
            }
        }
    }
}
