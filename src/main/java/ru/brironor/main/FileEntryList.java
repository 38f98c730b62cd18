/*
 * List of FileEntry records bound to a GameFactory.
 */
package ru.brironor.main;

import java.util.ArrayList;

public class FileEntryList extends ArrayList {

    final GameFactory context;

    public FileEntryList(GameFactory context) {
        super();
        this.context = context;
    }

    /**
     * Returns the index of the first entry whose name matches while ignoring case, or -1; a null
     * name matches nothing.
     */
    public int indexOfName(String name) {
        for (int i = 0; i < this.size(); i++) {
            FileEntry item = (FileEntry) this.get(i);
            if (item.name.equalsIgnoreCase(name)) return i;
        }
        return -1;
    }
}
