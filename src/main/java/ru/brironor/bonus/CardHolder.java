package ru.brironor.bonus;

/**
 * Pairs a card sprite with its selected flag.
 */
class CardHolder {
    public boolean selected;
    public Sprite image;
    final DoubleUpScreen owner;

    CardHolder(DoubleUpScreen aowner) {
        owner = aowner;
    }

}
