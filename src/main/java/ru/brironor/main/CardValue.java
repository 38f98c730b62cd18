/*
 * Card ranks ordered so that cnCard2 has ordinal 2 and cnAce has 14; HandState decodes values by
 * this ordinal.
 */
package ru.brironor.main;

public enum CardValue {
    cnReserved0,
    cnReserved1,
    cnCard2,
    cnCard3,
    cnCard4,
    cnCard5,
    cnCard6,
    cnCard7,
    cnCard8,
    cnCard9,
    cnCard10,
    cnJack,
    cnQueen,
    cnKing,
    cnAce,
    cnJoker,
    cnReserved2,
    cnReserved3
}
