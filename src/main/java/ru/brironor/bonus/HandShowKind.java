/*
 * Lists six display-kind constants; it holds no logic.
 */
package ru.brironor.bonus;

enum HandShowKind {

    shFull, shMiddle, shLittle, shNothing, shExitIsFree, shOverPrisoner
}
