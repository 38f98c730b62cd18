/*
 * Supplies the shared archive's key provider: derive hands the input and key to the owning
 * GameLoader's GameClient exchangeKeys and returns its result; a null archive makes construction
 * throw.
 */
package ru.brironor.main;

import java.util.Objects;

import ru.brironor.bonus.Archive;
import ru.brironor.bonus.KeyProvider;

class CryptoCallback extends KeyProvider {

    final GameLoader owner;

    CryptoCallback(GameLoader gameLoader, Archive archive) {
        super(Objects.requireNonNull(archive));
        this.owner = gameLoader;
    }

    @Override
    public byte[] derive(byte[] input, byte[] key) {
        return this.owner.loader.exchangeKeys(input, key);
    }
}
