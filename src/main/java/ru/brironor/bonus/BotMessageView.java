/*
 * Draws the bottom message strip for the card game, reading its figures from the shared CardGame.
 * The constructor loads every image and bitmap font once, and draw renders only the picture that
 * belongs to the current mode. Two Buttons with listeners drive the animation: one with interval
 * 20 cycles fontIndex between the two play-to-credit fonts, and one with interval 40 flips
 * doubleFlag so the double-game prompt alternates between two pictures. setMode stores the mode
 * and enables the toggle only for bmDoubleGame, setting doubleFlag to true there so the
 * doubled-win text appears first.
 */
package ru.brironor.bonus;

import java.util.Objects;
import ru.brironor.main.CardGame;

public class BotMessageView {

    /**
     * Flipped by each doubleToggle action; in bmDoubleGame, true draws the doubled-win text and
     * false draws the take-or-risk picture.
     */
    private boolean doubleFlag;
    /**
     * Supplies the totals, line count, multipliers and prize arrays read by draw; the constructor
     * never sets it, so the owner must assign it before the first draw.
     */
    CardGame game;
    public BotMessageMode mode;
    int counter;
    int stake;
    /**
     * Index into the game's payloadBuffer, levels and symbolIds for the prize line shown in
     * bmPrizeLine.
     */
    int prizeIndex;
    public final int width;
    public final int height;
    /**
     * The two play-to-credit fonts; fontIndex chooses which one draws the bonus figure, so that
     * figure alternates its look.
     */
    private NumberDisplay[] fontTexts;
    /**
     * Zero means unset: draw then copies totalWin into it, and the info, win and loss modes reset
     * it to zero.
     */
    private int frames;
    private Sprite chestSprite;
    public FrameAnimation infoSprite;
    int infoIndex;
    private Sprite playToCreditSprite;
    private Button doubleToggle;
    private Button timer;
    private Sprite[] symbolSprites;
    private int fontIndex;
    private Sprite takeRiskSprite;
    private Sprite takeSprite;
    private Sprite doubleToSprite;
    private Sprite winSprite;
    private Sprite lossSprite;
    private Sprite callAttendantSprite;
    private Sprite numSymSprite;
    private Sprite prizeLineSprite;
    private Sprite freeGameSprite;
    private Sprite quoteSprite;
    private Sprite eqlsSprite;
    private NumberDisplay botMessFont;
    private NumberDisplay doubleToFont;
    private NumberDisplay numSymFont;
    private NumberDisplay playFont;

    public BotMessageView(GameContext context) {
        int index = 0;
        width = 464;
        height = 336;
        fontTexts = new NumberDisplay[2];
        symbolSprites = new Sprite[10];
        frames = 0;

        chestSprite = new Sprite(context);
        chestSprite.setBackground("Graphics\\Bonus2\\chest.bmp");
        chestSprite.x = 210.0F;
        chestSprite.y = 336.0F;

        infoSprite = new FrameAnimation(context);
        infoSprite.setFrameRange("Graphics\\BotMess\\Info.bmp", 3, -1);
        infoIndex = 0;

        playToCreditSprite = new Sprite(context);
        playToCreditSprite.setBackground("Graphics\\BotMess\\PlayToCredit.bmp");

        // Builds PlayToCreditFont1 and PlayToCreditFont2, both centred, one per fontTexts slot.
        for (int k = 0; k <= 1; k++) {
            fontTexts[k] = new NumberDisplay(context, 16);
            fontTexts[k].drawText("Fonts\\PlayToCreditFont" + (k + 1) + ".bmp", false);
            fontTexts[k].alignment = Alignment.alCenter;
        }

        fontIndex = 0;

        doubleToggle = new Button(context);
        doubleToggle.interval = 40;
        doubleToggle.listener = new DoubleToggleListener(this, Objects.requireNonNull(doubleToggle));

        timer = new Button(context);
        timer.interval = 20;
        timer.listener = new TimerTickListener(this, Objects.requireNonNull(timer));
        // Only the font timer starts enabled; the double toggle stays off until
        // setMode(bmDoubleGame).
        timer.setEnabled(Boolean.valueOf(true));

        takeRiskSprite = new Sprite(context);
        takeRiskSprite.setBackground("Graphics\\BotMess\\TakeRisk.bmp");

        takeSprite = new Sprite(context);
        takeSprite.setBackground("Graphics\\BotMess\\Take.bmp");

        callAttendantSprite = new Sprite(context);
        callAttendantSprite.setBackground("Graphics\\BotMess\\CllAtndt.bmp");

        numSymSprite = new Sprite(context);
        numSymSprite.setBackground("Graphics\\BotMess\\NumSym.bmp");

        prizeLineSprite = new Sprite(context);
        prizeLineSprite.setBackground("Graphics\\BotMess\\PrzLine.bmp");

        freeGameSprite = new Sprite(context);
        freeGameSprite.setBackground("Graphics\\BotMess\\FreeGame.bmp");

        doubleToSprite = new Sprite(context);
        doubleToSprite.setBackground("Graphics\\BotMess\\double_to.bmp");

        winSprite = new Sprite(context);
        winSprite.setBackground("Graphics\\BotMess\\win.bmp");

        lossSprite = new Sprite(context);
        lossSprite.setBackground("Graphics\\BotMess\\loss.bmp");

        quoteSprite = new Sprite(context);
        quoteSprite.setBackground("Graphics\\BotMess\\Quote.bmp");

        botMessFont = new NumberDisplay(context, 16);
        botMessFont.drawText("Fonts\\BotMes.bmp", false);
        botMessFont.alignment = Alignment.alLeft;

        doubleToFont = new NumberDisplay(context, 16);
        doubleToFont.drawText("Fonts\\DoubleTo.bmp", false);
        doubleToFont.alignment = Alignment.alCenter;

        numSymFont = new NumberDisplay(context, 16);
        numSymFont.drawText("Fonts\\NumSym.bmp", false);
        numSymFont.spacing = 29;
        numSymFont.alignment = Alignment.alCenter;

        playFont = new NumberDisplay(context, 16);
        playFont.drawText("Fonts\\PlayToCreditFont1.bmp", false);
        playFont.alignment = Alignment.alCenter;
        playFont.spacing = 12;

        // Loads the ten small symbol images numbered 0 to 9; bmPrizeLine indexes them by the
        // line's symbol id.
        while (index < 10) {
            symbolSprites[index] = new Sprite(context);
            symbolSprites[index].setBackground("Graphics\\Tile\\SmallSymb\\" + index + ".3mp");
            index++;
        }

        eqlsSprite = new Sprite(context);
        eqlsSprite.setBackground("Graphics\\BotMess\\Eqls.bmp");
    }

    void toggleDouble(Object event) {
        doubleFlag = !doubleFlag;
    }

    /**
     * Advances fontIndex and wraps it to 0 after the last font, so with two fonts it runs 0, 1, 0,
     * 1; the timer is switched off and back on around the update.
     */
    final void onTimerTick(Object event) {
        timer.setEnabled(Boolean.valueOf(false));
        fontIndex++;
        if (fontIndex >= fontTexts.length) {
            fontIndex = 0;
        }

        timer.setEnabled(Boolean.valueOf(true));
    }

    /**
     * Renders one frame for the current mode; each case handles only its own sprites and returns,
     * so two modes never combine. bmDoubleLoss, bmDoubleWin, bmInfo and bmTakePrize call only
     * setPosition or setFrameOffset here.
     */
    public void draw() {
        if (frames == 0) {
            frames = game.totalWin;
        }

        // mode must be set before draw, because a switch on a null enum throws
        // NullPointerException.
        switch (mode) {
            case bmCallAttendant:
                callAttendantSprite.x = 464.0F;
                callAttendantSprite.y = 336;
                callAttendantSprite.draw();
                return;
            case bmDoubleGame:
                if (doubleFlag) {
                    doubleToSprite.setPosition(254.0F, 336.0F);
                    // Shows twice the current total win, e.g. totalWin 150 shows 300, at x =
                    // doubleTo width + 311; the quote mark goes 5 pixels past where the font's
                    // cursor stopped.
                    doubleToFont.drawNumber(doubleToSprite.spriteWidth + 356 - 45, 336.0F, game.totalWin.intValue() * 2, -1, -1);
                    quoteSprite.x = doubleToFont.cursorX + 5.0F;
                    quoteSprite.y = 336.0F;
                    quoteSprite.draw();
                } else {
                    takeRiskSprite.x = 254.0F;
                    takeRiskSprite.y = 336.0F;
                    takeRiskSprite.draw();
                }
                return;
            case bmDoubleLoss:
                lossSprite.setPosition(256.0F, 130.0F);
                frames = 0;
                return;
            case bmDoubleWin:
                winSprite.setPosition(208.0F, 130.0F);
                frames = 0;
                return;
            case bmBonus2:
                chestSprite.draw();
                return;
            case bmFreeGames:
                freeGameSprite.x = 464.0F;
                freeGameSprite.y = 336;
                freeGameSprite.draw();
                doubleToFont.drawNumber(529.0F, 358, game.lineCount, -1, -1);
                return;
            case bmInfo:
                infoSprite.setFrameOffset(220.0F, 336, infoIndex);
                frames = 0;
                return;
            case bmPlayToCredit:
                playToCreditSprite.setPosition(215.0F, 336);
                // The left figure is the pay multiplier in font 0; the right figure is nine times
                // the bonus multiplier, e.g. 3 shows 27, in the alternating font.
                fontTexts[0].drawNumber(257.0F, 338, game.getPayMultiplier(), -1, -1);
                fontTexts[fontIndex].drawNumber(320.0F, 338, game.getBonusMultiplier() * 9, -1, -1);
                return;
            case bmPrizeLine:
                // The prize entry maps through payloadBuffer to a line, whose symbol index and
                // count choose which small image repeats and how many times.
                int symbolId = game.lines[game.payloadBuffer[this.prizeIndex]].index;
                int count = game.lines[game.payloadBuffer[this.prizeIndex]].count;
                int payout = game.levels[this.prizeIndex];
                // offset shifts the whole row left by the width of the repeated symbols: with
                // 40-pixel symbols and count 3 it is 120, so the row starts at 130 instead of 250.
                int offset = (int) Math.floor(symbolSprites[symbolId].spriteWidth * count);
                prizeLineSprite.setPosition(250 - offset, 336);
                playFont.alignment = Alignment.alCenter;
                // symbolIds are stored zero-based; a stored id of -1 or lower shows
                // bonusLevelCount + 1 instead.
                int value = game.symbolIds[this.prizeIndex] + 1;
                int shown = value < 1 ? game.bonusLevelCount + 1 : value;
                playFont.drawNumber(290 - offset, 336, shown, -1, -1);

                for (int k = 0; k < count; k++) {
                    symbolSprites[symbolId].x = 320 - offset + symbolSprites[symbolId].spriteWidth * k;
                    symbolSprites[symbolId].y = 336;
                    symbolSprites[symbolId].draw();
                }

                // The equals sign sits 10 pixels past the last symbol, and the payout follows 15
                // pixels after it, left-aligned; the next prize-line draw sets centre alignment
                // again first.
                eqlsSprite.x = 330 - offset + symbolSprites[symbolId].spriteWidth * count;
                eqlsSprite.y = 336;
                eqlsSprite.draw();
                playFont.alignment = Alignment.alLeft;
                playFont.drawNumber(eqlsSprite.x + eqlsSprite.spriteWidth + 15.0F, 336, payout, -1, -1);
                return;
            case bmTakeOrRisk:
                takeRiskSprite.x = 256.0F;
                takeRiskSprite.y = 336;
                takeRiskSprite.draw();
                return;
            case bmTakePrize:
                takeSprite.setPosition(250.0F, 336);
                return;
            default:
                return;
        }
    }

    /**
     * Stores the mode and enables the double toggle only for bmDoubleGame, where doubleFlag
     * restarts at true; in every other mode the toggle is disabled.
     */
    public void setMode(BotMessageMode mode) {
        this.mode = mode;
        if (mode == BotMessageMode.bmDoubleGame) {
            doubleToggle.setEnabled(Boolean.valueOf(true));
            doubleFlag = true;
        } else {
            doubleToggle.setEnabled(Boolean.valueOf(false));
        }
    }
}
