/*
 * Lists three action constants for the bonus package; it holds no logic.
 */
package ru.brironor.bonus;

enum BonusAction {

    baeDoWish, baeGoExtra, baeExtraStep
}
