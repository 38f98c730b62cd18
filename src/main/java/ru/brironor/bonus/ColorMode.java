package ru.brironor.bonus;

/**
 * Two display states; cmGrayScale is declared first, so its ordinal is 0.
 */
enum ColorMode {
    cmGrayScale, // Colors are shown gray scale
    cmColor // Colors are shown as it is supposed
}
