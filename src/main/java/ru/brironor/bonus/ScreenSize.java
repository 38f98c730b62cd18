/*
 * Shared, mutable screen dimensions in four width and height pairs, each starting at 480 by 640.
 */
package ru.brironor.bonus;

public class ScreenSize {
    public static int primaryWidth = 480;
    public static int primaryHeight = 640;
    public static int secondaryWidth = 480;
    public static int secondaryHeight = 640;

    public static int tertiaryWidth = 480;
    public static int tertiaryHeight = 640;

    public static int quaternaryWidth = 480;
    public static int quaternaryHeight = 640;
}
