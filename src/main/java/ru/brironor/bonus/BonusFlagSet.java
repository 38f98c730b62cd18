/*
 * Ordered set of bonus flags that can be packed into one byte for sending, with one bit per flag
 * by ordinal.
 */
package ru.brironor.bonus;

import java.util.TreeSet;

/**
 * Набор бонусных флагов.
 */
public class BonusFlagSet extends TreeSet<BonusFlag> {
    final ProtocolContext context;

    public BonusFlagSet(ProtocolContext context)
    {
        super();

        this.context = context;
    }

    public boolean hasFlag(BonusFlag flag) {
        return super.contains(flag);
    }

    /**
     * Adds each given flag; the set ignores duplicates, and the result is always true.
     */
    public boolean addFlags(BonusFlag... flags) {
        for(int i = 0; i < flags.length; i++) {
            this.add(flags[i]);
        }

        return true;
    }

    /**
     * Walks the constants from last to first and shifts left each step, so ordinal k ends at bit
     * k; for example, DoubleRisk and Multiply give 2 + 16 = 18. Everything fits because there are
     * exactly eight constants.
     */
    public byte[] toBytes() {
        byte bits = 0;

        for(int i = 0; i < BonusFlag.values().length; i++) {
            if(hasFlag(BonusFlag.values()[BonusFlag.values().length - 1 - i])) {
                bits = (byte) (bits << 1);
                bits = (byte) (bits | 1);
            }
            else
                bits = (byte) (bits << 1);
        }

        byte[] data = new byte[1];
        data[0] = bits;

        return data;
    }
}
