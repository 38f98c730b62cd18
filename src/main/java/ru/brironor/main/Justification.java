/*
 * Three justification constants, held by AlignmentSet in declaration order.
 */
package ru.brironor.main;

public enum Justification {
    LeftJustify,
    RightJustify,
    Center
}
