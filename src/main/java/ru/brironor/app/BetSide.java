/*
 * The sides a double bet can take; black and red have ordinals 0 and 1, and btNone means no bet.
 */
package ru.brironor.app;

enum BetSide{ btBlack, btRed, btNone
};
