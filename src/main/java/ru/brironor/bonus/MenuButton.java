/*
 * Message modes the screen sets on its menu panel.
 */
package ru.brironor.bonus;

public enum MenuButton {
  bmInfo,
  bmDoubleGame,
  bmTakeOrRisk,
  bmCallAttendant,
  bmPrizeLine
}
