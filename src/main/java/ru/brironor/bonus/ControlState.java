package ru.brironor.bonus;

/**
 * Card flip control states
 */
public enum ControlState {
    /**
     * Set to csTurn when closing starts, csOpenToIdle while opening, and csIdle when done.
     */
    csIdle, csTurn, csOpenToIdle
}
