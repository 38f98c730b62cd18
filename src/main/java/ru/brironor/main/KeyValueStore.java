package ru.brironor.main;

import java.util.ArrayList;

import org.apache.http.util.EncodingUtils;

import ru.brironor.bonus.ByteArrays;
import ru.brironor.bonus.ByteCodec;

/**
 * An ordered list of key-to-bytes entries with a string form. The layout is the entry count, then
 * for each entry the key length, key bytes, value length and value bytes. Each count or length
 * takes 4 bytes from ByteCodec.
 */
public class KeyValueStore {
  public String encoded;
  private ArrayList entries;

  // Позволяет сохранить значения полей по ключу в массив
  public KeyValueStore() {
    this.entries = new ArrayList();
  }

  // Возвращает значение, занесенное в массив по ключу
  public int getInt(String key) {
    int index = indexOf(key);
    // A missing key or an empty value gives 0.
    if (index < 0 || ((StoreEntry) this.entries.get(index)).value.length <= 0) {
      return 0;
    }
    return ByteCodec.bytesToInt(((StoreEntry) this.entries.get(index)).value, false);
  }

  // Преобразует массив в строку
  public String encode() {
    // For example, one entry with key "ab" and a 4-byte value gives 4+4+2+4+4 = 18 bytes.
    int i = 0;
    int j = 0;
    byte[] data = ByteArrays.concat(new byte[0], ByteCodec.intToBytes(this.entries.size(), false));
    while (true) {
      int j2 = j;
      if (j2 >= this.entries.size()) {
        return EncodingUtils.getString(data, "cp-1251");
      }
      // The key length written is the String length, and decodeEntries reads back exactly that
      // many bytes. Each key character must therefore encode to one byte.
      byte[] withKeyLength = ByteArrays.concat(data, ByteCodec.intToBytes(((StoreEntry) this.entries.get(j2)).key.length(), false));
      int i2 = i + 4;
      byte[] withKey = ByteArrays.concat(withKeyLength, EncodingUtils.getBytes(((StoreEntry) this.entries.get(j2)).key, "cp-1251"));
      int i3 = i2 + ((StoreEntry) this.entries.get(j2)).key.length();
      data = ByteArrays.concat(ByteArrays.concat(withKey, ByteCodec.intToBytes(((StoreEntry) this.entries.get(j2)).value.length, false)), ((StoreEntry) this.entries.get(j2)).value);
      i = i3 + 4 + ((StoreEntry) this.entries.get(j2)).value.length;
      j = j2 + 1;
    }
  }

  // Заносит значение в массив по ключу
  public void put(Object value, String key) {
    // An existing key keeps its position and gets the new bytes. A new key is appended.
    int index = indexOf(key);
    byte[] bytes = ByteCodec.toBytes(value);
    if (index < 0) {
      StoreEntry entry = new StoreEntry(this);
      entry.key = key;
      entry.value = bytes;
      this.entries.add(entry);
      return;
    }
    ((StoreEntry) this.entries.get(index)).key = key;
    ((StoreEntry) this.entries.get(index)).value = bytes;
  }

  // Возвращает значение, занесенное в массив по ключу в строковом типе данных
  public String getString(String key) {
    int index = indexOf(key);
    if (index < 0 || ((StoreEntry) this.entries.get(index)).value.length <= 0) {
      return "";
    }
    return EncodingUtils.getString(((StoreEntry) this.entries.get(index)).value, "cp-1251");
  }

  // Преобразует массив в закодированную строку в переменной encoded
  public void save() {
    this.encoded = encode();
  }

  // Заносит значения полей из строки в массив, в соответствии с ключом
  public boolean load() {
    return decodeEntries(this.encoded);
  }

  // Возвращает значение в виде массива байтов, занесенное в массив по ключу
  public byte[] getBytes(String str) {
    byte[] empty = new byte[0];
    int index = indexOf(str);
    if (index < 0 || ((StoreEntry) this.entries.get(index)).value.length <= 0) {
      return empty;
    }
    // Returns the stored array itself, so changing it changes the entry.
    return ((StoreEntry) this.entries.get(index)).value;
  }

  // Возвращает индекс элемента в массиве по ключу
  public int indexOf(String key) {
    for (int index = 0; index < this.entries.size(); index++) {
      if (((StoreEntry) this.entries.get(index)).key.equals(key)) {
        return index;
      }
    }
    return -1;
  }

  // Задает все значения полей массива значение пустого массива
  public void clearValues() {
    for (int i = 0; i < this.entries.size(); i++) {
      ((StoreEntry) this.entries.get(i)).value = new byte[0];
    }
  }

  // Очищает массив полей
  public void clear() {
    this.entries.clear();
  }

  // Заносит значения полей из строки в массив, в соответствии с ключом
  public boolean decodeEntries(String data) {
    byte[] bytes = EncodingUtils.getBytes(data, "cp-1251");
    int count = ByteCodec.readInt(bytes, 0, false);
    int offset = 4;
    for (int index = 0; index < count; index++) {
      int keyLength = ByteCodec.readInt(bytes, offset, false);
      offset += 4;
      byte[] keyBytes = new byte[keyLength];
      System.arraycopy(bytes, offset, keyBytes, 0, keyLength);
      String key = EncodingUtils.getString(keyBytes, "cp-1251");
      offset += keyLength;
      int valueLength = ByteCodec.readInt(bytes, offset, false);
      int i4 = offset + 4;
      byte[] valueBytes = new byte[valueLength];
      System.arraycopy(bytes, i4, valueBytes, 0, valueLength);
      offset = i4 + valueLength;
      StoreEntry entry = new StoreEntry(this);
      entry.key = key;
      entry.value = valueBytes;
      this.entries.add(entry);
    }
    return true;
  }
}
