/*
 * Card colours; suit-mode double treats suits 0–1 as red, 2–3 as black.
 */
package ru.brironor.main;

public enum CardColor {
    clRed,
    clBlack;
}
