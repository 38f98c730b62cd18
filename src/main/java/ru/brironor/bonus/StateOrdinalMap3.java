/*
 * Builds, once at class initialization, a table from RoundState ordinal to a fixed case number
 * from 1 to 18, so code can switch on these numbers whatever the enum's declaration order. The
 * eighteen listed states get their numbers in assignment order, and every other state keeps the
 * array default of 0.
 */
package ru.brironor.bonus;

// Maps round state ordinals to switch case numbers.
class StateOrdinalMap3 {
	/**
	 * The table is indexed by RoundState.ordinal(), and 0 means the state has no case number. For
	 * example, if rsIdle were declared at ordinal 4, slot 4 would hold 7.
	 */
	static final int[] $SwitchMap$ru$game$main$RoundState;

	static {
		// Sizing the array from values().length gives every existing state a slot, so no ordinal
		// can overrun it.
		$SwitchMap$ru$game$main$RoundState = new int[ru.brironor.main.RoundState.values().length];

		// Each assignment has its own try. A state constant missing at run time raises
		// NoSuchFieldError for that entry only, leaves its slot at 0 and lets the remaining
		// entries still be filled.
		try {
			$SwitchMap$ru$game$main$RoundState[ru.brironor.main.RoundState.rsShowLines.ordinal()] = 1;
		} catch (NoSuchFieldError ignored) {
		}

		try {
			$SwitchMap$ru$game$main$RoundState[ru.brironor.main.RoundState.rsFreeGamesIdle.ordinal()] = 2;
		} catch (NoSuchFieldError ignored) {
		}

		try {
			$SwitchMap$ru$game$main$RoundState[ru.brironor.main.RoundState.rsShowFreeResult.ordinal()] = 3;
		} catch (NoSuchFieldError ignored) {
		}

		try {
			$SwitchMap$ru$game$main$RoundState[ru.brironor.main.RoundState.rsAskGoDoubleGame.ordinal()] = 4;
		} catch (NoSuchFieldError ignored) {
		}

		try {
			$SwitchMap$ru$game$main$RoundState[ru.brironor.main.RoundState.rsShowBonusIntro.ordinal()] = 5;
		} catch (NoSuchFieldError ignored) {
		}

		try {
			$SwitchMap$ru$game$main$RoundState[ru.brironor.main.RoundState.rsPouringMoney.ordinal()] = 6;
		} catch (NoSuchFieldError ignored) {
		}

		try {
			$SwitchMap$ru$game$main$RoundState[ru.brironor.main.RoundState.rsIdle.ordinal()] = 7;
		} catch (NoSuchFieldError ignored) {
		}

		try {
			$SwitchMap$ru$game$main$RoundState[ru.brironor.main.RoundState.rsFreeGamesWaitStart.ordinal()] = 8;
		} catch (NoSuchFieldError ignored) {
		}

		try {
			$SwitchMap$ru$game$main$RoundState[ru.brironor.main.RoundState.rsShowFreeGamesIntro.ordinal()] = 9;
		} catch (NoSuchFieldError ignored) {
		}

		try {
			$SwitchMap$ru$game$main$RoundState[ru.brironor.main.RoundState.rsFreeGamesPostIntro.ordinal()] = 10;
		} catch (NoSuchFieldError ignored) {
		}

		try {
			$SwitchMap$ru$game$main$RoundState[ru.brironor.main.RoundState.rsMultiply.ordinal()] = 11;
		} catch (NoSuchFieldError ignored) {
		}

		try {
			$SwitchMap$ru$game$main$RoundState[ru.brironor.main.RoundState.rsShowMultiplyBonusResults.ordinal()] = 12;
		} catch (NoSuchFieldError ignored) {
		}

		try {
			$SwitchMap$ru$game$main$RoundState[ru.brironor.main.RoundState.rsShowMultiplyBonusEnd.ordinal()] = 13;
		} catch (NoSuchFieldError ignored) {
		}

		try {
			$SwitchMap$ru$game$main$RoundState[ru.brironor.main.RoundState.rsShowPartAdd.ordinal()] = 14;
		} catch (NoSuchFieldError ignored) {
		}

		try {
			$SwitchMap$ru$game$main$RoundState[ru.brironor.main.RoundState.rsTurns.ordinal()] = 15;
		} catch (NoSuchFieldError ignored) {
		}

		try {
			$SwitchMap$ru$game$main$RoundState[ru.brironor.main.RoundState.rsBeforeTurns.ordinal()] = 16;
		} catch (NoSuchFieldError ignored) {
		}

		try {
			$SwitchMap$ru$game$main$RoundState[ru.brironor.main.RoundState.rsRingStopped.ordinal()] = 17;
		} catch (NoSuchFieldError ignored) {
		}

		try {
			$SwitchMap$ru$game$main$RoundState[ru.brironor.main.RoundState.rsShowBonusAdd.ordinal()] = 18;
		} catch (NoSuchFieldError ignored) {
		}

	}
}
