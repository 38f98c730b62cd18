/*
 * Three round outcome constants: dgLoss, dgWin and dgEqual.
 */
package ru.brironor.main;

public enum GameOutcome {
    dgLoss,
    dgWin,
    dgEqual
}
