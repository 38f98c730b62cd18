/*
 * Card suits plus csJoker; HandState decodes suits by ordinal from packet bytes.
 */
package ru.brironor.main;

public enum CardSuit {
    csRedHeart,
    csRedDiamond,
    csBlackClub,
    csBlackSpade,
    csJoker
}
