/*
 * Three modes, with ordinals hmMainGame 0, hmBonus 1 and hmDouble 2.
 */
package ru.brironor.bonus;

/** Which hand the haunter shows: the main game's and the bonus game's, or the double-up's. */
public enum HudMode {
    hmMainGame,
    hmBonus,
    hmDouble
}
