/*
 * Holds the five thimble slots of DoubleScreen2 and their animations. Each slot has three
 * non-looping row animations that DoubleScreen2 swaps into the slot's SpriteOffsetter, and a stop
 * on any of them calls revealWinner. A looping closed-thimbles animation and a single big-thimble
 * sprite are shared by all slots. The group's own timer, started by startTimer and stopped by
 * hideAll, calls onThimbleDone, which passes the event on to listener.
 */
package ru.brironor.bonus;

import java.util.Objects;
import ru.brironor.main.CardGame;
import ru.brironor.main.GameOutcome;

class ThimbleGroup extends Entity {
    /**
     * One offsetter per slot; DoubleScreen2 sets its sprite, slotRow and changed flag.
     */
    SpriteOffsetter[] thimbleList = new SpriteOffsetter[5];
    /**
     * Indexed by slot, then by row; the row chosen is the slot's slotRow.
     */
    FrameAnimation[][] thimbleSprites;
    FrameAnimation closedSprite;
    Sprite bigThimble;
    private Button timer;
    /**
     * Called with this group when the timer fires; DoubleScreen2 sets a CardChangeHandler here.
     */
    public ActionHandler listener;
    final DoubleScreen2 owner;
    /**
     * Set by DoubleScreen2 and cast to DoubleGame2 in revealWinner to read the multiplier index.
     */
    CardGame game;

    public ThimbleGroup(DoubleScreen2 owner, GameContext c) {
        super(c);
        this.owner = owner;
        // Every row animation starts disabled until DoubleScreen2 enables the chosen one, and each
        // has a stop listener leading to revealWinner.
        thimbleSprites = new FrameAnimation[5][3];
        for (int i = 0; i < 5; i++) {
            thimbleSprites[i][0] = new FrameAnimation(c);
            thimbleSprites[i][0].setFrameRange("Graphics\\Double\\Thimbles\\Zero.bmp", 6, -1);
            thimbleSprites[i][0].setLayer(2);
            thimbleSprites[i][0].loop = false;
            thimbleSprites[i][0].setEnabled(false);
            thimbleSprites[i][0].stopListener = new ZeroThimbleHandler(this, Objects.requireNonNull(thimbleSprites[i][0]), owner);
            thimbleSprites[i][1] = new FrameAnimation(c);
            thimbleSprites[i][1].setFrameRange("Graphics\\Double\\Thimbles\\SignX2.bmp", 6, -1);
            thimbleSprites[i][1].setLayer(6);
            thimbleSprites[i][1].loop = false;
            thimbleSprites[i][1].setEnabled(false);
            thimbleSprites[i][1].stopListener = new SignThimbleHandler(this, Objects.requireNonNull(thimbleSprites[i][1]), owner);
            thimbleSprites[i][2] = new FrameAnimation(c);
            thimbleSprites[i][2].setFrameRange("Graphics\\Double\\Thimbles\\Piramida.bmp", 7, -1);
            thimbleSprites[i][2].setLayer(3);
            thimbleSprites[i][2].loop = false;
            thimbleSprites[i][2].setEnabled(false);
            thimbleSprites[i][2].stopListener = new PyramidThimbleHandler(this, Objects.requireNonNull(thimbleSprites[i][2]), owner);
        }
        closedSprite = new FrameAnimation(c);
        closedSprite.setFrameRange("Graphics\\Double\\Thimbles\\ClosedThimbles.bmp", 4, -1);
        closedSprite.setLayer(6);
        closedSprite.loop = true;
        closedSprite.setEnabled(false);
        // Fixed offset whose y of 240 matches the big thimbles in dsShowClosedCards.
        closedSprite.offsetX = 63;
        closedSprite.offsetY = 240;
        bigThimble = new Sprite(c);
        bigThimble.setBackground("Graphics\\Double\\Thimbles\\ThimbleBig.bmp");
        for (int i = 0; i < 5; i++) {
            thimbleList[i] = new SpriteOffsetter(owner);
            thimbleList[i].table = this;
            // Slot 2 lands at 2 * 107 + 74 - 10 = 278.
            thimbleList[i].posX = i * 107 + 74 - 10;
            thimbleList[i].posY = 284;
            thimbleList[i].sprite = new FrameAnimation(c);
            thimbleList[i].slotIndex = i;
            thimbleList[i].sprite.setLayer(6);
            thimbleList[i].sprite.loop = false;
            // This placeholder animation is replaced by a row animation in startRound and
            // resolveRound.
            thimbleList[i].sprite.stopListener = new BigThimbleHandler(this, Objects.requireNonNull(thimbleList[i].sprite), owner);
        }
        thimbleList[0].sprite.setLayer(2);
        timer = new Button(c);
        timer.listener = new ThimbleTimerHandler(this, Objects.requireNonNull(timer), owner);
    }

    final void setThimbleShown(int index, boolean show) {
        thimbleList[index].sprite.setEnabled(show);
    }

    /**
     * Takes the first slot marked changed, or slot 0 if none is, and reads its row as a
     * GameOutcome ordinal. Only for an equal result is the animation restarted, advanced
     * multiplierIndex + 1 times and disabled; with index 2 that makes three advance calls.
     */
    final void revealWinner(Object sender) {
        int selected = 0;
        for (int i = 0; i < 5; i++) {
            if (thimbleList[i].changed) {
                selected = i;
                break;
            }
        }
        if (GameOutcome.values()[thimbleList[selected].slotRow] == GameOutcome.dgEqual) {
            // step the animation to the frame of the current multiplier
            int advance = ((DoubleGame2) game).multiplierIndex;
            thimbleList[selected].sprite.setEnabled(true);
            thimbleList[selected].sprite.restart();
            for (int j = 0; j <= advance; j++) {
                thimbleList[selected].sprite.advance();
            }
            thimbleList[selected].sprite.setEnabled(false);
        }
    }

    /**
     * Stops the timer first so the listener fires once per startTimer.
     */
    final void onThimbleDone(Object sender) {
        timer.setEnabled(false);
        fireDone();
    }

    private void fireDone() {
        if (listener != null) listener.handle(this);
    }

    public void hideAll() {
        timer.setEnabled(false);
        for (int i = 0; i < 5; i++) {
            thimbleList[i].sprite.setEnabled(false);
        }
        closedSprite.setEnabled(false);
    }

    /**
     * Interval 12 sets the delay before onThimbleDone.
     */
    public void startTimer() {
        timer.interval = 12;
        timer.setEnabled(true);
    }

    /**
     * Only slots marked changed get their offset applied.
     */
    public void drawSelected() {
        for (int i = 0; i < 5; i++) {
            if (thimbleList[i].changed) thimbleList[i].applyOffset();
        }
    }
}
