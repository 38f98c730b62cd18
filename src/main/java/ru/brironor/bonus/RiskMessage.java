/*
 * Message panels that RiskMessages can show; render chooses images by this value.
 */
package ru.brironor.bonus;

public enum RiskMessage {
	bmInfo, bmDoubleGame, bmTakeOrRisk, bmCallAttendant, bmPrizeLine;
}
