/*
 * Positions and draws one card, reading all sprites from panel, which must be set before draw
 * runs.
 */
package ru.brironor.bonus;

class CardSlot5 {
    public boolean visible;
    public int positionX;
    public int positionY;
    public int suit;
    public int slot;
    public DoublePanel panel;
    final DoubleUpScreen4 owner;

    public CardSlot5(DoubleUpScreen4 aowner) {
        owner = aowner;
    }

    public void draw() {
        panel.blankImage.setPosition(positionX, positionY);
        // slot 15 marks the joker
        if (slot != 15) {
            panel.suitImages[suit].setPosition(positionX + 10, positionY + 45);
            panel.bigSuitImages[suit].setPosition(positionX + 30, positionY + 110);
            // suit / 2 picks the card-image row and slot - 2 its column; e.g. suit 3, slot 10
            // draws cardImages[1][8].
            panel.cardImages[suit / 2][slot - 2].x = positionX;
            panel.cardImages[suit / 2][slot - 2].y = positionY;
            panel.cardImages[suit / 2][slot - 2].draw();
            // Only slots above 10 get an extra image, at imageSlots[slot - 11], so slot 11 uses
            // index 0.
            if (slot - 2 > 8) {
                panel.imageSlots[slot - 2 - 9].setPosition(positionX + 37, positionY + 7);
            }
        } else {
            panel.jokerImage.x = positionX;
            panel.jokerImage.y = positionY;
            panel.jokerImage.draw();
        }

    }

}
