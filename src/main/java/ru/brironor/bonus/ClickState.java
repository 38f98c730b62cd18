/*
 * Press state of a Control, which stays Clicked from a press until the gesture ends.
 */
package ru.brironor.bonus;

public enum ClickState {
    Normal,
    Clicked
}
