package ru.brironor.bonus;

/**
 * Draws free-game start, end and prize screens and the book animation, depending on mode and
 * inFreeGame.
 */
public class FreeGameOverlay extends BaseScreen {

    public boolean bookVisible;
    public FrameAnimation bookAnim;

    public FreeGameOverlay(GameContext context) {
        super(context);
        infoAnim.offsetX = 48.0f;
        infoAnim.offsetY = 413.0f;
        (infoImage = new Sprite(context)).setBackground("Graphics\\FreeGame\\FreeInfo.bmp");
        (beginImage = new Sprite(context)).setBackground("Graphics\\FreeGame\\FreeBegin.bmp");
        beginImage.x = 67.0f;
        beginImage.y = 87.0f;
        (endImage = new Sprite(context)).setBackground("Graphics\\FreeGame\\FreeEnd.bmp");
        (moreImage = new Sprite(context)).setBackground("Graphics\\FreeGame\\FreeMore.bmp");
        (endCreditsImage = new Sprite(context)).setBackground("Graphics\\FreeGame\\FreeEndCredits.bmp");
        (featureImage = new Sprite(context)).setBackground("Graphics\\BotMess\\BonusFeatureWon.bmp");
        (bookAnim = new FrameAnimation(context)).setFrameRange("Graphics\\FreeGame\\BookAnim.bmp", 25, -1);
        bookAnim.setLayer(2);
        bookAnim.loop = false;
        bookAnim.setEnabled(false);
        // Placed relative to beginImage, so beginImage.x and y must be set first. This gives 211
        // and 229.
        bookAnim.offsetX = 144.0f + beginImage.x;
        bookAnim.offsetY = 142.0f + beginImage.y;
        prizeFont.size = 13;
        labelFont.size = 11;
    }

    @Override
    public void onUpdate() {
        super.onUpdate();
        switch (mode) {
            case bmShowFreeBegin: {
                infoImage.setPosition(102.0f, 136.0f);
                // When more free games are awarded, the more image replaces the begin image and
                // book for this frame.
                if (hasMore) {
                    moreImage.setPosition(67.0f, 87.0f);
                    break;
                }
                beginImage.draw();
                infoAnim.applyOffset();
                if (bookVisible)
                    bookAnim.applyOffset();
                break;
            }
        }
        // Prize display only outside free games. Start and post-intro displays only inside them.
        if (!model.inFreeGame) {
            switch (mode) {
                case bmShowFreePrize: {
                    infoImage.setPosition(102.0f, 136.0f);
                    endImage.setPosition(67.0f, 87.0f);
                    // Right-aligned for the number, then set back to centre for other text.
                    prizeFont.alignment = Alignment.alRight;
                    prizeFont.drawNumber(265.0f, 213.0f, prize, -1, -1);
                    prizeFont.alignment = Alignment.alCenter;
                    endCreditsImage.setPosition(285.0f, 213.0f);
                    break;
                }
            }
        } else {
            bottomImage.setPosition(370.0f, 462.0f);
            switch (mode) {
                case bmStartFreeGames: {
                    featureImage.setPosition(15.0f, 405.0f);
                    break;
                }
                case bmShowFreePostIntro: {
                    infoImage.setPosition(102.0f, 136.0f);
                    beginImage.draw();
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
