/*
 * Bot message kinds; BotMessages.show draws one graphic per value.
 */
package ru.brironor.bonus;

public enum  MessageKind
{
	bmInfo , bmDoubleGame , bmTakeOrRisk , bmCallAttendant , bmPrizeLine, bmBonusInfo
}
