/*
 * Builds the free-game images and the book animation once. Each draw runs the base screen first
 * and then places or draws them according to mode, showPrize and model.isFreeGame.
 */
package ru.brironor.bonus;

/**
 * Draws free-game start, end and prize screens and the book animation, depending on mode and
 * inFreeGame.
 */
public class FreeGameOverlay3 extends BaseScreen {

    public boolean bookVisible;
    public FrameAnimation bookAnim;

    public FreeGameOverlay3(GameContext context) {
        super(context);
        // pressAnim comes from BaseScreen; only its position is set here.
        pressAnim.offsetX = 48.0f;
        pressAnim.offsetY = 413.0f;
        (bonusInfoImg = new Sprite(context)).setBackground("Graphics\\FreeGame\\FreeInfo.bmp");
        (spareImg = new Sprite(context)).setBackground("Graphics\\FreeGame\\FreeBegin.bmp");
        // The begin image sits at 67,87, the same spot draw uses for the more and end images, so
        // they replace one another.
        spareImg.x = 67.0f;
        spareImg.y = 87.0f;
        (spareImg2 = new Sprite(context)).setBackground("Graphics\\FreeGame\\FreeEnd.bmp");
        (nextFreeImg = new Sprite(context)).setBackground("Graphics\\FreeGame\\FreeMore.bmp");
        (multImg = new Sprite(context)).setBackground("Graphics\\FreeGame\\FreeEndCredits.bmp");
        (extraImg = new Sprite(context)).setBackground("Graphics\\BotMess\\BonusFeatureWon.bmp");
        (bookAnim = new FrameAnimation(context)).setFrameRange("Graphics\\FreeGame\\BookAnim.bmp", 25, -1);
        // Layer 2, played once with no loop, and hidden until startBookAnim enables it.
        bookAnim.setLayer(2);
        bookAnim.loop = false;
        bookAnim.setEnabled(false);
        // Placed relative to spareImg, so spareImg.x and y must be set first. This gives 211
        // and 229.
        bookAnim.offsetX = 144.0f + spareImg.x;
        bookAnim.offsetY = 142.0f + spareImg.y;
        // Each font's spacing is fixed here, once, for every later draw.
        creditsWonFont.spacing = 13;
        botMesFont.spacing = 11;
    }

    @Override
    public void draw() {
        // Base drawing runs first, so everything placed below lies over it.
        super.draw();
        // The first switch handles only bmShowFreeBegin, whether or not a free game is running.
        switch (mode) {
            case bmShowFreeBegin: {
                bonusInfoImg.setPosition(102.0f, 136.0f);
                // When more free games are awarded, the more image replaces the begin image and
                // book for this frame.
                if (showPrize) {
                    nextFreeImg.setPosition(67.0f, 87.0f);
                    // Breaking here skips the begin image, the press animation and the book.
                    break;
                }
                spareImg.draw();
                pressAnim.applyOffset();
                // The book is drawn only when bookVisible is set; startBookAnim does not set it.
                if (bookVisible)
                    bookAnim.applyOffset();
                break;
            }
        }
        // Prize display only outside free games. Start and post-intro displays only inside them.
        if (!model.isFreeGame) {
            switch (mode) {
                case bmShowFreePrize: {
                    bonusInfoImg.setPosition(102.0f, 136.0f);
                    spareImg2.setPosition(67.0f, 87.0f);
                    // Right-aligned for the number, then set back to centre for other text.
                    creditsWonFont.alignment = Alignment.alRight;
                    // For example prizeAmount 150 is drawn ending at x 265, just left of the
                    // credits image placed at 285.
                    creditsWonFont.drawNumber(265.0f, 213.0f, prizeAmount, -1, -1);
                    creditsWonFont.alignment = Alignment.alCenter;
                    multImg.setPosition(285.0f, 213.0f);
                    break;
                }
            }
        } else {
            // The win image is placed on every free-game frame, whatever the mode.
            winImg.setPosition(370.0f, 462.0f);
            switch (mode) {
                case bmStartFreeGames: {
                    extraImg.setPosition(15.0f, 405.0f);
                    break;
                }
                case bmShowFreePostIntro: {
                    bonusInfoImg.setPosition(102.0f, 136.0f);
                    spareImg.draw();
                    if (bookVisible)
                        bookAnim.applyOffset();
                    break;
                }
            }
        }
    }

    /**
     * Shows the book animation from its start.
     */
    public void startBookAnim() {
        // Enabled before the restart, so the next frame shows the first frame of the animation.
        bookAnim.setEnabled(true);
        bookAnim.restart();
    }

    /**
     * Hides the book and restarts it too, as startBookAnim does.
     */
    public void stopBookAnim() {
        bookAnim.setEnabled(false);
        bookAnim.restart();
    }
}
