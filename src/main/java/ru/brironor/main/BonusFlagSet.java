/*
 * Sorted set of BonusFlag values bound to a GameFactory.
 */
package ru.brironor.main;

import java.util.TreeSet;

public class BonusFlagSet extends TreeSet {
    final GameFactory context;

    public BonusFlagSet(GameFactory context) {
        super();
        this.context = context;
    }

    public boolean containsFlag(BonusFlag bonusType) {
        return super.contains(bonusType);
    }

    /**
     * Adds each flag, skipping duplicates, and returns true regardless.
     */
    public boolean addFlags(BonusFlag... bonusTypes) {
        for (int i = 0; i < bonusTypes.length; i++) this.add(bonusTypes[i]);
        return true;
    }

    /**
     * Returns a new set holding only the first argument found here, in argument order rather than
     * set order, or an empty set if none match.
     */
    public BonusFlagSet firstFlagOf(BonusFlag... bonusTypes) {
        BonusFlagSet result = new BonusFlagSet(context);
        for (int i = 0; i < bonusTypes.length; i++)
            if (this.containsFlag(bonusTypes[i])) {
                result.add(bonusTypes[i]);
                break;
            }
        return result;
    }

    public boolean removeFlag(BonusFlag bonusType) {
        return super.remove(bonusType);
    }
}
