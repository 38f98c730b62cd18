package ru.brironor.bonus;

/**
 * Режим игрока
 */
public enum Mode {

    /**
     * setMode switches between these and always resets the round.
     */
    ssMain, // основная игра с Ягодой
    ssDouble // двукратный риск
}
