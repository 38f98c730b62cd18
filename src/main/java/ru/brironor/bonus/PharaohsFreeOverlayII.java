package ru.brironor.bonus;

/**
 * Overlay for the free-game screens. Each update places its sprites according to mode and
 * model.freeActive.
 */
public class PharaohsFreeOverlayII extends BaseScreen {
    public PharaohsFreeOverlayII(GameContext context) {
        super(context);

        infoSprite = new Sprite(context);
        infoSprite.setBackground("Graphics\\FreeGame\\FreeInfo.bmp");

        beginSprite = new Sprite(context);
        beginSprite.setBackground("Graphics\\FreeGame\\FreeBegin.bmp");

        endSprite = new Sprite(context);
        endSprite.setBackground("Graphics\\FreeGame\\FreeEnd.bmp");

        moreSprite = new Sprite(context);
        moreSprite.setBackground("Graphics\\FreeGame\\FreeMore.bmp");

        endCreditsSprite = new Sprite(context);
        endCreditsSprite.setBackground("Graphics\\FreeGame\\FreeEndCredits.bmp");

        featureWonSprite = new Sprite(context);
        featureWonSprite.setBackground("Graphics\\BotMess\\BonusFeatureWon.bmp");

        prizeLabel.fontSize = 25;
        noteLabel.fontSize = 11;
    }

    @Override
    public void update() {
        super.update();

        // In the begin mode, moreSprite is shown when moreAvailable is set; otherwise beginSprite
        // and the begin animation are shown.
        switch (mode) {
            case bmShowFreeBegin:
                infoSprite.setPosition(102, 136);
                if (moreAvailable) {
                    moreSprite.setPosition(155, 216);
                }
                else {
                    beginSprite.setPosition(200, 196);

                    // Both offsets are assigned first, and applyOffset then uses them together.
                    beginAnim.offsetX = 48;
                    beginAnim.offsetY = 413;
                    beginAnim.applyOffset();
                }
                break;
        }

        // The prize screen is placed only after free games stop being active. featureWonSprite is
        // placed only while they are active.
        if (!model.freeActive) {
            switch (mode) {
                case bmShowFreePrize:
                    infoSprite.setPosition(102, 146);
                    endSprite.setPosition(216, 206);
                    // The label is right-aligned only for this amount, then set back to alCenter
                    // so later draws with prizeLabel stay centred.
                    prizeLabel.alignment = Alignment.alRight;
                    prizeLabel.drawText(260, 240, prizeAmount, -1, -1);
                    prizeLabel.alignment = Alignment.alCenter;
                    endCreditsSprite.setPosition(310, 240);
                    break;
            }
        }
        else switch (mode) {
            case bmStartFreeGames:
                featureWonSprite.setPosition(15, 405);
                break;
        }
    }
}
