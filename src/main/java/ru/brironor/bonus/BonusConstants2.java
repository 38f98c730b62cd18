/*
 * The static fields are chained at class load. bonus1Steps, stepLimit and bonus2Steps copy
 * totalSteps once, so changing totalSteps later leaves them at 5. All fields are public and
 * mutable.
 */
package ru.brironor.bonus;

/**
 * Counts of the dice board and wheel bonus (engine/DiceBonusScene with BonusGame). The example in
 * DiceBonusScene.onStepTimer gives five dice a board round; resetWheel clears the wheel's results
 * over totalSteps entries, so a wheel round has as many spins. The pour as the bonus opens counts
 * nothing up: onTick ends a total of 0 on its first tick.
 */
public class BonusConstants2 {
    public static int totalSteps = 5;
    public static int bonus1Steps = totalSteps;
    public static int stepLimit = totalSteps;
    public static int bonus2Steps = stepLimit;
    public static int pourAmount = 0;
}
