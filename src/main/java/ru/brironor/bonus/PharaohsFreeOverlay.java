package ru.brironor.bonus;

/**
 * Overlay for the free-game screens. Each update places its sprites according to mode and
 * model.isFreeGame.
 */
public class PharaohsFreeOverlay extends BaseScreen {
    public PharaohsFreeOverlay(GameContext context) {
        super(context);

        bonusInfoImg = new Sprite(context);
        bonusInfoImg.setBackground("Graphics\\FreeGame\\FreeInfo.bmp");

        spareImg = new Sprite(context);
        spareImg.setBackground("Graphics\\FreeGame\\FreeBegin.bmp");

        spareImg2 = new Sprite(context);
        spareImg2.setBackground("Graphics\\FreeGame\\FreeEnd.bmp");

        nextFreeImg = new Sprite(context);
        nextFreeImg.setBackground("Graphics\\FreeGame\\FreeMore.bmp");

        multImg = new Sprite(context);
        multImg.setBackground("Graphics\\FreeGame\\FreeEndCredits.bmp");

        extraImg = new Sprite(context);
        extraImg.setBackground("Graphics\\BotMess\\BonusFeatureWon.bmp");

        creditsWonFont.spacing = 25;
        botMesFont.spacing = 11;
    }

    @Override
    public void draw() {
        super.draw();

        // In the begin mode, nextFreeImg is shown when showPrize is set; otherwise spareImg
        // and the begin animation are shown.
        switch (mode) {
            case bmShowFreeBegin:
                bonusInfoImg.setPosition(102, 136);
                if (showPrize) {
                    nextFreeImg.setPosition(155, 216);
                }
                else {
                    spareImg.setPosition(200, 196);

                    // Both offsets are assigned first, and applyOffset then uses them together.
                    pressAnim.offsetX = 48;
                    pressAnim.offsetY = 413;
                    pressAnim.applyOffset();
                }
                break;
        }

        // The prize screen is placed only after free games stop being active. extraImg is
        // placed only while they are active.
        if (!model.isFreeGame) {
            switch (mode) {
                case bmShowFreePrize:
                    bonusInfoImg.setPosition(102, 146);
                    spareImg2.setPosition(216, 206);
                    // The label is right-aligned only for this amount, then set back to alCenter
                    // so later draws with creditsWonFont stay centred.
                    creditsWonFont.alignment = Alignment.alRight;
                    creditsWonFont.drawNumber(260, 240, prizeAmount, -1, -1);
                    creditsWonFont.alignment = Alignment.alCenter;
                    multImg.setPosition(310, 240);
                    break;
            }
        }
        else switch (mode) {
            case bmStartFreeGames:
                extraImg.setPosition(15, 405);
                break;
        }
    }
}
