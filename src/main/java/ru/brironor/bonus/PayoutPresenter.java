/*
 * Draws the base screen, then positions extras that depend on the mode. The FreeGamesWon image is
 * loaded once in the constructor. In bmShowFreeBegin the press animation moves to 48, 413 unless a
 * prize is showing. Outside free games nothing more happens; in free games the win image goes to
 * 370, 462, and the mode picks further placement.
 */
package ru.brironor.bonus;

public class PayoutPresenter extends BaseScreen {


    public PayoutPresenter(GameContext context) {
        super(context);
        freeGamesWonImg = new Sprite(context);
        freeGamesWonImg.setBackground("Graphics\\BotMess\\FreeGamesWon.bmp");
    }

    @Override
    public void draw() {
        super.draw();
        switch (mode) {
            case bmShowFreeBegin:
                if (!showPrize) {
                    pressAnim.offsetX = 48;
                    pressAnim.offsetY = 413;
                    pressAnim.applyOffset();
                }
                break;
        }
        if (!model.isFreeGame) {
            switch (mode) {
            }
        } else {
            winImg.setPosition(370, 462);
            switch (mode) {
                case bmStartFreeGames:
                    creditsWonFont.drawNumber(55, 414, 10, -1, -1);
                    freeGamesWonImg.setPosition(80, 415);
                    break;
                case bmMultOnFree:
                    multOnFreeImg.setPosition(15, 405);
                    break;
            }
        }
    }

}
