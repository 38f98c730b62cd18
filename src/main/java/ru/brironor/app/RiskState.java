/*
 * States of the double-risk screen, held in fState and changed only through setState.
 */
package ru.brironor.app;

public enum RiskState{dsEntry,dsIdle,dsTossUp,dsShowCube,dsShowCubeAndSay,dsPouringMoney};
