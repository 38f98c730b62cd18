/*
 * A list of ReflectedEntry records that pair a Class with its RecordEntry, looked up by the
 * record's rank. Every lookup scans linearly and stops at the first match, so a duplicate rank is
 * shadowed by the earlier entry. createInstance builds a screen from the found type by reflection.
 */
package ru.brironor.main;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;

public class ClassRegistry extends ArrayList {

    public int findIndexById(int id) {
        for (int i = 0; i < this.size(); i++) {
            ReflectedEntry item = (ReflectedEntry) this.get(i);
            if (item.info.rank == id) return i;
        }
        // -1 means no entry has that rank; findEntry and createInstance both test for it.
        return -1;
    }

    public boolean register(Class type, RecordEntry info) {
        ReflectedEntry item = new ReflectedEntry();
        item.type = type;
        item.info = info;
        return super.add(item);
    }

    public ReflectedEntry findEntry(int id) {
        int index = findIndexById(id);
        return (index != -1) ? (ReflectedEntry) this.get(index) : null;
    }

    /**
     * Tries each declared constructor in array order with no arguments and returns the first that
     * succeeds; a constructor that needs parameters throws IllegalArgumentException, which is
     * printed and skipped. Returns null for an unknown id or when every constructor fails.
     */
    public SlotGameScreen createInstance(int id) {
        int index = findIndexById(id);
        if (index != -1) {
            Class type = ((ReflectedEntry) this.get(index)).type;
            Constructor[] ctors = null;
            try {
                ctors = type.getDeclaredConstructors();
            } catch (Exception ignored) {
            }
            for (Constructor ctor : ctors) {
                try {
                    return (SlotGameScreen) ctor.newInstance();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (InstantiationException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }
}
