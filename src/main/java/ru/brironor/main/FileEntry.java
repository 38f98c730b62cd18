/*
 * Pairs a file name with its expected checksum; GameSelectorScreen compares it, ignoring case,
 * with HashUtil.md5File's result.
 */
package ru.brironor.main;

public class FileEntry {

    final GameFactory context;
    public String name;
    public String checksum;

    public FileEntry(GameFactory context, String name, String checksum) {
        this.context = context;
        this.name = name;
        this.checksum = checksum;
    }
}
