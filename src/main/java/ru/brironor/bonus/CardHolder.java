/*
 * Pairs a sprite with a selected flag, tied to its owning screen.
 */
package ru.brironor.bonus;

class CardHolder {
    public boolean selected;
    public Sprite image;
    final DoubleUpScreen4 owner;

    CardHolder(DoubleUpScreen4 aowner) {
        owner = aowner;
    }

}
