/*
 * Keeps every clip loaded so far in one list; each loadSound appends one entry, so indices stay
 * stable and loading a file twice gives two entries.
 */
package ru.brironor.bonus;

import java.util.ArrayList;

import ru.brironor.main.GameState;

/**
 * The loaded sounds; a screen keeps the index loadSound returns and plays sounds.get(index).
 */
public class SoundBank {
    public ArrayList<SoundEffect> sounds = new ArrayList<SoundEffect>();

    public int loadSound(String fileName, Object owner) {
        byte[] wav = GameState.connection.readResource(fileName);
        // A missing resource still gets an entry, an empty clip, so the returned index is always
        // valid.
        sounds.add(new SoundEffect(wav == null ? new byte[0] : wav));
        return sounds.size() - 1;
    }
}
