/*
 * States of BonusGame4; render switches on them to choose the animations.
 */
package ru.brironor.bonus;

enum BonusState7 {
   drIdle,
   drTypePassword,
   drShowLoss,
   drShowWin;
}
