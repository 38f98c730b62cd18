/*
 * Builds and draws the five card cells of the double-up panel. The constructor lays out the cells
 * and loads the suit, card, joker and blank sprites they read when drawing, and drawCells draws
 * only the visible cells. Its timer button routes into onCaChange, which disables the button and,
 * in the change state, shows the first cell and fires the optional callback.
 */
package ru.brironor.bonus;

import java.lang.reflect.Array;

class DoublePanel extends Entity {

    private CardEvent2 state;

    final DoubleUpScreen4 owner;

    CardSlot5 cells[];

    Sprite cardImages[][];
    Sprite suitImages[];//[0..3]
    Sprite bigSuitImages[];//[0..3]
    Sprite imageSlots[];//[0..3]
    public Sprite jokerImage;
    public Sprite blankImage;

    private Button timer;

    OuterCallback callback;

    public DoublePanel(DoubleUpScreen4 aowner, GameContext context) {
        super(context);
        owner = aowner;
        cells = new CardSlot5[4 + 1];
        // Five rows of 13 are allocated; the loop below fills rows 0 and 1, which CardSlot5 reads
        // as suit / 2.
        cardImages = (Sprite[][]) Array
                .newInstance(Sprite.class, new int[]{5, 13});
        suitImages = new Sprite[4];
        bigSuitImages = new Sprite[4];
        imageSlots = new Sprite[4];
        for (int i = 0; i <= 4; i++) {
            cells[i] = new CardSlot5(aowner);
            cells[i].panel = this;
            // Cells sit 124 px apart starting at x 18: cell 0 at 18, cell 4 at 514.
            cells[i].positionX = i * 124 + 18;
            cells[i].positionY = 264;
        }

        for (int i = 0; i < 4; i++) {
            suitImages[i] = new Sprite(context);
            suitImages[i].setBackground("Graphics\\Double\\Suits\\" + Integer.toString(i) + ".bmp");
            bigSuitImages[i] = new Sprite(context);
            bigSuitImages[i].setBackground("Graphics\\Double\\BigSuits\\" + Integer.toString(i) + ".bmp");
            imageSlots[i] = new Sprite(context);
            imageSlots[i].setBackground("Graphics\\Double\\Images\\" + Integer.toString(i) + ".bmp");

        }
        for (int i = 0; i < 2; i++) {
            for (int pp = 0; pp < 13; pp++) {
                cardImages[i][pp] = new Sprite(context);
                // The file number is pp * 2 + i, so row 0 takes even numbers and row 1 odd; e.g.
                // row 1, column 5 loads 11.bmp.
                cardImages[i][pp].setBackground("Graphics\\Double\\Cards\\" + Integer.toString(pp * 2 + i) + ".bmp");
            }
        }

        jokerImage = new Sprite(context);
        jokerImage.setBackground("Graphics\\Double\\Cards\\jocker.bmp");

        blankImage = new Sprite(context);
        blankImage.setBackground("Graphics\\Double\\Cards\\blank.bmp");

        timer = new Button(context);
        timer.listener = new PanelSignal(this, timer, aowner);
    }

    final void onCaChange(Object e) {
        timer.setEnabled(false);
        switch (state) {
            case caChange:
                cells[0].visible = true;
                fireCallback();
                break;
            default:
                break;
        }

    }

    /**
     * Passes null to the callback and does nothing when none is set.
     */
    private void fireCallback() {
        if (callback != null) {
            callback.handle(null);
        }

    }

    public void drawFrame() {

    }

    public void drawCells() {
        for (int i = 0; i <= 4; i++) {
            if (cells[i].visible) {
                cells[i].draw();
            }
        }
    }

}
