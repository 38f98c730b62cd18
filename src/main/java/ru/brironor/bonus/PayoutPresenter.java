package ru.brironor.bonus;

/**
 * Free-game overlay that places the intro, bar, won and multiplier images each update, according
 * to mode.
 */
public class PayoutPresenter extends BaseScreen {


    public PayoutPresenter(GameContext context) {
        super(context);
        wonImage = new Sprite(context);
        wonImage.setParams("Graphics\\BotMess\\FreeGamesWon.bmp");
    }

    @Override
    public void onUpdate() {
        super.onUpdate();
        switch (mode) {
            case bmShowFreeBegin:
                if (!hasMore) {
                    introAnim.offsetX = 48;
                    introAnim.offsetY = 413;
                    introAnim.applyOffset();
                }
                break;
        }
        // Nothing is placed outside free play. During it the bar image is placed on every update,
        // whatever the mode.
        if (!model.freeGame) {
            switch (mode) {
            }
        } else {
            barImage.setPosition(370, 462);
            switch (mode) {
                case bmStartFreeGames:
                    // Draws the fixed value 10, not a model value.
                    winLabel.drawAt(55, 414, 10, -1, -1);
                    wonImage.setPosition(80, 415);
                    break;
                case bmMultOnFree:
                    multImage.setPosition(15, 405);
                    break;
            }
        }
    }

}
