/*
 * Overlay that draws free-game messages on top of the base screen. The constructor loads six
 * message sprites from bitmap files and sets the spacing of two fonts. draw runs the base drawing
 * first and then places sprites according to mode. The bmShowFreeBegin case is placed whatever the
 * free-game flag is, while the prize and start cases are chosen by model.isFreeGame.
 */
package ru.brironor.bonus;

public class FreeGamesOverlay extends BaseScreen {
    public FreeGamesOverlay(GameContext context) {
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
        // Spacing is set once here; draw only changes the alignment of creditsWonFont.
        creditsWonFont.spacing = 13;
        botMesFont.spacing = 11;
    }
    
    @Override
    public void draw()
    {
        super.draw();
        switch (mode) {
            case bmShowFreeBegin: 
                bonusInfoImg.setPosition(102.0F, 136.0F);
                // With more games pending, only the "more" image is placed, and the pressAnim is
                // left where it was.
                if (showPrize)
                {
                    nextFreeImg.setPosition(220.0F, 216.0F);
                }
                else
                {
                    spareImg.setPosition(250.0F, 196.0F);
                    pressAnim.offsetX = 48.0F;
                    pressAnim.offsetY = 413.0F;
                    pressAnim.applyOffset();
                }
                break;
        }
        // bmShowFreePrize draws only outside free games and bmStartFreeGames only inside them; in
        // the other branch those modes add nothing to the base drawing.
        if (!model.isFreeGame) {
            switch (mode) {
                case bmShowFreePrize: 
                    bonusInfoImg.setPosition(102.0F, 136.0F);
                    spareImg2.setPosition(256.0F, 196.0F);
                    // Right alignment makes the prize number end at x 290, just left of the
                    // credits image at x 310; the font is then set to centre for later draws.
                    creditsWonFont.alignment = Alignment.alRight;
                    creditsWonFont.drawNumber(290.0F, 230.0F, prizeAmount, -1, -1);
                    creditsWonFont.alignment = Alignment.alCenter;
                    multImg.setPosition(310.0F, 230.0F);
                    break;
            }
        } else {
            switch (mode) {
                case bmStartFreeGames: 
                    extraImg.setPosition(15.0F, 405.0F);
                    break;
            }
        }
    }
}
