/*
 * Five per-card boolean flags, all false on creation; HandState uses them for held and wild cards.
 */
package ru.brironor.main;

public class HoldFlags {
    final GameFactory context;
    public boolean[] holds;

    public HoldFlags(GameFactory context) {
        this.context = context;
        holds = new boolean[5];
    }
}
