/*
 * Lays out five card slots in a row, loads a sprite for each card face plus a joker, and uses a
 * Button as a one-shot timer to reveal slot 0. beginCardChange hides slot 0 and arms the timer.
 * The tick then marks slot 0 pending and notifies the listeners, so updateSlots draws it.
 */
package ru.brironor.bonus;

import java.lang.reflect.Array;
import java.util.Objects;

class CardTable3 extends Entity
{
    CardSlot4[] slots = new CardSlot4[5];
    Sprite[][] cardImages;
    public Sprite jokerImage;
    final DoubleGame4 owner;
    private OwnerCallback firstListener;
    OwnerCallback secondListener;
    private CardEvent eventType;
    private Button timer;

    public CardTable3(final DoubleGame4 owner, final GameContext context)
    {
        super(context);
        this.owner = owner;
        int[] dims = new int[2];
        dims[0] = 5;
        dims[1] = 13;
        // This creates a 5 by 13 grid of null references, and the loop below fills only rows 0 to
        // 3.
        cardImages = (Sprite[][]) Array.newInstance(Sprite.class, dims);
        for (int i = 0; i <= 4; ++i) {
            slots[i] = new CardSlot4(owner);
            slots[i].table = this;
            if (i == 0) {
                // Slot x is i*112 + 48, with slot 0 shifted 14 left: slot 0 is at 34, slot 1 at
                // 160 and slot 4 at 496.
                slots[i].posX = i * 112 + 48 - 14;
            } else {
                slots[i].posX = i * 112 + 48;
            }
            slots[i].posY = 112;
        }
        for (int i = 0; i <= 3; ++i) {
            for (int i1 = 0; i1 <= 12; ++i1) {
                cardImages[i][i1] = new Sprite(context);
                cardImages[i][i1].setBackground("Graphics\\Double\\Cards\\" + i + "\\" + i1 + ".bmp");
            }
        }
        jokerImage = new Sprite(context);
        jokerImage.setBackground("Graphics\\Double\\Cards\\Joker.bmp");
        timer = new Button(context);
        timer.listener = new CardChangeCallback(this, Objects.requireNonNull(timer), owner);
    }

    /**
     * Disabling the timer first makes each beginCardChange give one tick. For caChange, slot 0
     * becomes pending, then the first and the second listener are fired, in that order.
     */
    final void onChangeEvent(final Object sender)
    {
        timer.setEnabled(false);
        switch (eventType) {
            default:
                break;
            case caChange:
                slots[0].pending = true;
                fireFirstListener();
                fireSecondListener();
                break;
        }
    }

    /**
     * Listeners are optional: an unset one is skipped, and each one receives a null argument.
     */
    private void fireFirstListener()
    {
        if (firstListener != null) {
            firstListener.onEvent(null);
        }
    }

    private void fireSecondListener()
    {
        if (secondListener != null) {
            secondListener.onEvent(null);
        }
    }

    public void notifyStart()
    {
        fireFirstListener();
    }

    public void stopTimer()
    {
        timer.setEnabled(false);
    }

    /**
     * Hides slot 0 and arms the timer with interval 12 for caChange. Only the first listener fires
     * now; the second waits for the tick.
     */
    public void beginCardChange()
    {
        slots[0].pending = false;
        timer.interval = 12;
        timer.setEnabled(Boolean.valueOf(true));
        eventType = CardEvent.caChange;
        fireFirstListener();
    }

    /**
     * In this class, only slot 0 ever has its pending flag changed.
     */
    public void updateSlots()
    {
        for (int i = 0; i <= 4; ++i) {
            if (slots[i].pending) {
                slots[i].applyPosition();
            }
        }
    }
}
