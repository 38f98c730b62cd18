/*
 * Keeps the registered screen types whose ids are set in a scrambled bitmask, and installs itself
 * as GameState.registry. Types go into knownTypes through registerType; setEncodedData then
 * rebuilds this list from them, so types must be registered before data is set.
 */
package ru.brironor.main;

import ru.brironor.bonus.ByteArrays;

public class ClassCatalog extends ClassRegistry {

    private ClassRegistry knownTypes = new ClassRegistry();
    private byte[] encodedIds;
    public ClassRegistry entries = new ClassRegistry();

    public ClassCatalog() {
        GameState.registry = this;
    }

    private void loadEntries() {
        byte[] decoded = new byte[encodedIds.length];
        // Clearing first makes each load replace the previous list instead of appending to it.
        this.clear();
        // unscramble the stored bitmask
        for (int j = 0; j < decoded.length; j++)
            decoded[j] = (byte) (encodedIds[j] ^ j ^ (byte) ((byte) (~j) << 4));
        byte[] resultIds = decodeBitmask(decoded);
        for (int i = 0; i < resultIds.length; i++) {
            int index = knownTypes.findIndexById(resultIds[i]);
            if (index > -1) this.add(knownTypes.get(index));
        }
    }

    // returns the indices of all set bits among the first 256
    private byte[] decodeBitmask(byte[] bits) {
        // bits needs at least 32 bytes, since bit i is read from bits[i / 8]; for example, a first
        // byte of 5 gives ids 0 and 2.
        byte[] result = new byte[0];
        for (int i = 0; i <= 255; i++) {
            if (((byte) (1 << (byte) (i % 8)) & bits[i / 8]) != 0) {
                result = ByteArrays.resize(result, result.length + 1);
                result[result.length - 1] = (byte) i;
            }
        }
        return result;
    }

    public void setEncodedData(byte[] ids) {
        encodedIds = ids;
        loadEntries();
    }

    public void registerType(Class type, RecordEntry info) {
        knownTypes.register(type, info);
    }
}
