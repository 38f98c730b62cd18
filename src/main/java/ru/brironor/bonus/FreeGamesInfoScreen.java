package ru.brironor.bonus;

public class FreeGamesInfoScreen extends BaseScreen {

    public FreeGamesInfoScreen(GameContext context) {
        super(context);

        // All six images load eagerly in the constructor. Their paths use backslash separators.
        infoImage = new Sprite(context);
        infoImage.load("Graphics\\FreeGame\\FreeInfo.bmp");
        beginImage = new Sprite(context);
        beginImage.load("Graphics\\FreeGame\\FreeBegin.bmp");
        endImage = new Sprite(context);
        endImage.load("Graphics\\FreeGame\\FreeEnd.bmp");
        moreImage = new Sprite(context);
        moreImage.load("Graphics\\FreeGame\\FreeMore.bmp");
        endCreditsImage = new Sprite(context);
        endCreditsImage.load("Graphics\\FreeGame\\FreeEndCredits.bmp");
        bonusWonImage = new Sprite(context);
        bonusWonImage.load("Graphics\\BotMess\\BonusFeatureWon.bmp");
        prizeLabel.spacing = 13;
        titleLabel.spacing = 11;
    }

    @Override
    public void onStart() {
        super.onStart();

        switch (mode) {
            // The frame sprite is drawn only when there are no further free games to announce.
            // Otherwise the more image takes the begin image's place.
            case bmShowFreeBegin: {
                infoImage.setPosition(62f, 106f);
                if (hasMore) {
                    moreImage.setPosition(170f, 126f);
                } else {
                    beginImage.setPosition(170f, 126f);
                    frameSprite.drawX = 48f;
                    frameSprite.drawY = 413f;
                    frameSprite.draw();
                }
            }
            break;
        }
        // The prize panel is placed only when free games are inactive. The bonus-won banner is
        // placed only while they are active.
        if (!model.freeGameActive) {
            switch (mode) {
                case bmShowFreePrize: {
                    infoImage.setPosition(62f, 106f);
                    endImage.setPosition(170f, 126f);
                    // Wider spacing is used for the prize digits. endX from this draw puts the
                    // credits image 10 px right of the number.
                    prizeLabel.spacing = 26;
                    prizeLabel.drawText(220f, 184f, amount, -1, -1);
                    prizeLabel.alignment = Alignment.alCenter;
                    endCreditsImage.setPosition(prizeLabel.endX + 10f, 180f);
                }
                break;
            }
        } else {
            switch (mode) {
                case bmStartFreeGames: {
                    bonusWonImage.setPosition(15f, 405f);
                }
                break;
            }
        }
    }
}
