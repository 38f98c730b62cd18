/*
 * The kinds of message strip that BotMessage.draw can paint.
 */
package ru.brironor.bonus;

public enum BotMessageType {
  bmInfo,
  bmDoubleGame,
  bmTakeOrRisk,
  bmCallAttendant,
  bmPrizeLine;
}
