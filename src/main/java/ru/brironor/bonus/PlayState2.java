/*
 * Modes of ScratchGame; each mode picks which animations updateState handles.
 */
package ru.brironor.bonus;

enum PlayState2
{
    drIdle,
    drOpenCard,
    drShowWin,
    drShowLoss,
    drShowChange;
}
