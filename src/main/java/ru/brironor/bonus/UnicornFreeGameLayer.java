/*
 * Free-game overlay with the same sprites, coordinates and mode logic as MingDynastyFreeGameLayer.
 * It loads six bitmaps once, then on each draw runs the base drawing and places sprites by the
 * inherited mode and model.isFreeGame. The begin screen is handled regardless of isFreeGame, the
 * prize screen only outside free games, and the start banner only inside them. draw reads
 * this.model every time, so model must be set before the first draw.
 */
package ru.brironor.bonus;

public class UnicornFreeGameLayer extends BaseScreen {

    public UnicornFreeGameLayer(GameContext context) {
        super(context);
        this.bonusInfoImg = new Sprite(context);
        this.bonusInfoImg.setBackground("Graphics\\FreeGame\\FreeInfo.bmp");
        this.spareImg = new Sprite(context);
        this.spareImg.setBackground("Graphics\\FreeGame\\FreeBegin.bmp");
        this.spareImg2 = new Sprite(context);
        this.spareImg2.setBackground("Graphics\\FreeGame\\FreeEnd.bmp");
        this.nextFreeImg = new Sprite(context);
        this.nextFreeImg.setBackground("Graphics\\FreeGame\\FreeMore.bmp");
        this.multImg = new Sprite(context);
        this.multImg.setBackground("Graphics\\FreeGame\\FreeEndCredits.bmp");
        this.extraImg = new Sprite(context);
        this.extraImg.setBackground("Graphics\\BotMess\\BonusFeatureWon.bmp");
        // Spacing 13 is the resting value that the prize branch of draw puts back.
        this.creditsWonFont.spacing = 13;
        this.botMesFont.spacing = 11;
    }

    @Override
    public void draw() {
        super.draw();
        switch (this.mode) {
            case bmShowFreeBegin: {
                this.bonusInfoImg.setPosition(102.0f, 86.0f);
                // showPrize chooses the "more" image; otherwise the begin image appears and the
                // press animation is offset to (48, 413).
                if (this.showPrize) {
                    this.nextFreeImg.setPosition(160.0f, 186.0f);
                } else {
                    this.spareImg.setPosition(200.0f, 176.0f);
                    this.pressAnim.offsetX = 48.0f;
                    this.pressAnim.offsetY = 413.0f;
                    this.pressAnim.applyOffset();
                }
            }
        }
        if (!this.model.isFreeGame) {
            switch (this.mode) {
                case bmShowFreePrize: {
                    this.bonusInfoImg.setPosition(102.0f, 86.0f);
                    this.spareImg2.setPosition(206.0f, 154.0f);
                    // The prize amount alone uses right alignment and spacing 20. Both are
                    // restored afterwards so other creditsWonFont draws keep spacing 13 and
                    // centered text.
                    this.creditsWonFont.alignment = Alignment.alRight;
                    this.creditsWonFont.spacing = 20;
                    this.creditsWonFont.drawNumber(260.0f, 212.0f, this.prizeAmount, -1, -1);
                    this.creditsWonFont.spacing = 13;
                    this.creditsWonFont.alignment = Alignment.alCenter;
                    this.multImg.setPosition(280.0f, 214.0f);
                    this.nextFreeImg.setPosition(160.0f, 266.0f);
                    break;
                }
            }
        } else {
            // During free games, only bmStartFreeGames positions a sprite: the bonus-won banner at
            // (15, 405).
            switch (this.mode) {
                case bmStartFreeGames: {
                    this.extraImg.setPosition(15.0f, 405.0f);
                }
            }
        }
    }
}
