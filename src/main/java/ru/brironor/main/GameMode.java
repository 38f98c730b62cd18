/*
 * Double modes: cgmDiler compares card ranks, while cgmSuit only guesses the colour.
 */
package ru.brironor.main;

public enum GameMode {
    cgmDiler,
    cgmSuit;
}
