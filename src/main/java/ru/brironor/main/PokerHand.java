/*
 * Poker hand ranks that HandState decodes by ordinal, so ppNone is 0 and reordering the constants
 * changes how received bytes map.
 */
package ru.brironor.main;

public enum PokerHand {
    ppNone,
    ppRoyalFlush,
    ppPoker2andJoker,
    ppRoyalFlushWild,
    ppFiveKind,
    ppStraightFlush,
    ppPoker2,
    ppPoker3,
    ppPoker4,
    ppPoker5,
    ppPoker6,
    ppPoker7,
    ppPoker8,
    ppPoker9,
    ppPoker10,
    ppPokerJacks,
    ppPokerQueens,
    ppPokerKings,
    ppPokerAces,
    ppFourKind,
    ppFullHouse,
    ppFlush,
    ppStraight,
    ppThreeKind,
    ppTwoPair,
    ppTensBetter,
    ppHighPair
}
