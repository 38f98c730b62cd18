/*
 * One key and its raw byte value in a KeyValueStore's entry list.
 */
package ru.brironor.main;

class StoreEntry {

  public String key;
  public byte[] value;
  final KeyValueStore store;

  StoreEntry(KeyValueStore kvStore) {
    this.store = kvStore;
  }


}
