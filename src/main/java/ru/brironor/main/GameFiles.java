/*
 * Static shared state: the file entry list, a pending id and two folder paths.
 */
package ru.brironor.main;

public class GameFiles {

    public static FileEntryList fileEntries;
    public static int pendingId;
    public static String rootFolder;
    public static String downloadFolder;
}
