/*
 * Shows the free-game message overlays: the constructor loads six background images and sets font
 * spacing, and draw places them by the inherited mode, first for the free-begin message and then
 * according to whether the model is in a free game.
 */
package ru.brironor.bonus;

public class FreeGamesInfoScreen extends BaseScreen {

    public FreeGamesInfoScreen(GameContext context) {
        super(context);

        backForFreeImg = new Sprite(context);
        backForFreeImg.setBackground("Graphics\\FreeGame\\FreeInfo.bmp");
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
        creditsWonFont.spacing = 13;
        botMesFont.spacing = 11;
    }

    @Override
    public void draw() {
        super.draw();

        // In bmShowFreeBegin, showPrize picks nextFreeImg over spareImg; only the spareImg case
        // also places pressAnim at (48, 413).
        switch (mode) {
            case bmShowFreeBegin: {
                backForFreeImg.setPosition(62f, 106f);
                if (showPrize) {
                    nextFreeImg.setPosition(170f, 126f);
                } else {
                    spareImg.setPosition(170f, 126f);
                    pressAnim.offsetX = 48f;
                    pressAnim.offsetY = 413f;
                    pressAnim.applyOffset();
                }
            }
            break;
        }
        // Outside free games only bmShowFreePrize draws here; inside them only bmStartFreeGames
        // does.
        if (!model.isFreeGame) {
            switch (mode) {
                case bmShowFreePrize: {
                    backForFreeImg.setPosition(62f, 106f);
                    spareImg2.setPosition(170f, 126f);
                    // Spacing 26 overrides the 13 set in the constructor and stays in effect for
                    // later draws.
                    creditsWonFont.spacing = 26;
                    creditsWonFont.drawNumber(220f, 184f, prizeAmount, -1, -1);
                    // Alignment changes after drawNumber, so it applies to the next number drawn,
                    // not this one; multImg then sits 10 pixels right of where the number's cursor
                    // ended.
                    creditsWonFont.alignment = Alignment.alCenter;
                    multImg.setPosition(creditsWonFont.cursorX + 10f, 180f);
                }
                break;
            }
        } else {
            switch (mode) {
                case bmStartFreeGames: {
                    extraImg.setPosition(15f, 405f);
                }
                break;
            }
        }
    }
}
