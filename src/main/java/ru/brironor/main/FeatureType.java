/*
 * Six game feature constants, held by FeatureSet in declaration order.
 */
package ru.brironor.main;

public enum FeatureType {
    Ring,
    Double,
    Bonus,
    FreeGame,
    StartFreeGame,
    BonusOnRing
}
