package ru.brironor.bonus;

/**
 * ResultPanel uses each constant's ordinal as a phrases frame, so order matters.
 */
enum MonkeyFlow
{
	mfWin,
	mfLoss,
	mfForward,
	mfLossBack,
	mfBack

}
