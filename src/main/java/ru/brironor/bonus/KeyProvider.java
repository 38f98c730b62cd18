/*
 * Pluggable source of the 16-byte key that Archive derives from the index header and the salt.
 */
package ru.brironor.bonus;

public abstract class KeyProvider {
    public KeyProvider(Archive archive) {
        this.archive = archive;
    }

    final Archive archive;

    public abstract byte[] derive(byte[] header, byte[] salt);
}
