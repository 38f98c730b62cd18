/*
 * Entry kinds, read from the index by ordinal, so their order is fixed.
 */
package ru.brironor.bonus;

public enum FileType {
    ftBmp,
    ftBmpSheet,
    ftFx,
    ft3mp,
    ftMap,
    ftOther,
}
