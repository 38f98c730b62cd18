/*
 * Six bottom-message kinds; BonusMessages.drawMessage has one case for each.
 */
package ru.brironor.bonus;

public enum MessageType {
    bmInfo, bmDoubleGame, bmTakeOrRisk, bmCallAttendant, bmPrizeLine, bmBonusInfo
}
