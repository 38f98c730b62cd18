/*
 * Saves and restores chosen public fields of one target object as a single cp-1251 string.
 * addField records a field name by finding the target field that holds the given reference; save
 * concatenates the ByteCodec bytes of each recorded field in order into encoded; restore walks the
 * same names, and readValue consumes bytes at a running offset, using each field's current value
 * to choose the width. Fields must be added in the same order, and arrays must have the same
 * lengths, when saving and when restoring.
 */
package ru.brironor.main;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.apache.http.util.EncodingUtils;

import ru.brironor.bonus.ByteArrays;
import ru.brironor.bonus.ByteCodec;

public class ReflectSerializer {
  public int count;
  /**
   * Names in the order they were added; this order is the byte layout of encoded, and a name added
   * twice is written and read twice.
   */
  private ArrayList fieldNames = new ArrayList();
  public String encoded = "";
  public Object target;

  // Позволяет сохранить состояния полей переданной ссылкой в массив
  public ReflectSerializer(Object object) {
    target = object;
    fieldNames = new ArrayList();
  }

  // Читает значение поля из массива байтов и возвращает число прочитанных байтов
  private int readValue(FieldValue fieldValue, byte[] data, int i) {
    int j = 1;
    // The runtime class of the field's current value decides the width; Field.get boxes
    // primitives, so an int field shows up as Integer.
    Class cls = fieldValue.rawValue.getClass();
    String simpleName = cls.getSimpleName();
    if (simpleName.equalsIgnoreCase("Integer") || simpleName.equalsIgnoreCase("int")) {
      fieldValue.parsedValue = ByteCodec.readInt(data, i, false);
      j = 4;
    } else if (simpleName.equalsIgnoreCase("Short") || simpleName.equalsIgnoreCase("short")) {
      fieldValue.parsedValue = ByteCodec.readShort(data, i, false);
      j = 2;
    } else if (simpleName.equalsIgnoreCase("Boolean") || simpleName.equalsIgnoreCase("boolean")) {
      fieldValue.parsedValue = data[i] == 1;
    } else if (simpleName.equalsIgnoreCase("Byte") || simpleName.equalsIgnoreCase("byte")) {
      fieldValue.parsedValue = data[i];
    } else if (simpleName.equalsIgnoreCase("Byte[]") || simpleName.equalsIgnoreCase("byte[]")) {
      // The length comes from the array the field holds now, not from the data, so a three-element
      // byte[] field always consumes three bytes.
      byte[] bytes = new byte[((byte[]) fieldValue.rawValue).length];
      System.arraycopy(data, i, bytes, 0, bytes.length);
      fieldValue.parsedValue = bytes;
      j = bytes.length;
    } else if (simpleName.equalsIgnoreCase("Integer[]") || simpleName.equalsIgnoreCase("int[]")) {
      // Example: an int[] of length 2 at offset 5 reads ints at offsets 5 and 9 and reports 8
      // bytes consumed.
      int[] ints = new int[((int[]) fieldValue.rawValue).length];
      for (int i2 = 0; i2 < ints.length; i2++) {
        ints[i2] = ByteCodec.readInt(data, (i2 * 4) + i, false);
      }
      fieldValue.parsedValue = ints;
      j = ints.length * 4;
    } else {
      if (cls.isEnum()) {
        try {
          Class.forName(cls.getName());
          // One byte is the enum constant's ordinal; j stays 1.
          fieldValue.parsedValue = cls.getEnumConstants()[data[i]];
        } catch (ClassNotFoundException e) {
          e.printStackTrace();
        }
      } else {
        // Other types consume nothing and leave parsedValue null, which decode then writes into
        // the field.
        j = 0;
      }
    }
    return j;
  }

  // Восстанавливает значения зарегистрированных полей объекта из строки
  private boolean decode(String encodedData) {
    Class cls = this.target.getClass();
    byte[] decodedBytes = EncodingUtils.getBytes(encodedData, "cp-1251");
    boolean z = true;
    int offset = 0;
    for (int fieldIndex = 0; fieldIndex < this.fieldNames.size(); fieldIndex++) {
      try {
        FieldValue fieldValue = new FieldValue(this);
        Field field = cls.getField((String) this.fieldNames.get(fieldIndex));
        fieldValue.rawValue = field.get(this.target);
        // Example: fields of type int, boolean and short start at offsets 0, 4 and 5, and 7 bytes
        // are used in all.
        offset += readValue(fieldValue, decodedBytes, offset);
        field.set(this.target, fieldValue.parsedValue);
      } catch (Exception e) {
        GameState.showBlockingChoice("Application error. Please restart the application", true);
        z = false;
      }
    }
    return z;
  }

  // Преобразовывает состояние полей переданного класса в массив, преобразованный в строку
  private String encode() {
    String encodedResult;
    byte[] data = new byte[0];
    Class cls = this.target.getClass();
    for (int fieldIndex = 0; fieldIndex < fieldNames.size(); fieldIndex++) {
      try {
        Field field = cls.getField((String) fieldNames.get(fieldIndex));
        // A field that cannot be read adds no bytes; the error dialog blocks, then the loop
        // continues with the next name.
        data = ByteArrays.concat(data, ByteCodec.toBytes(field.get(target)));
      } catch (Exception e) {
        GameState.showBlockingChoice("Application error. Please restart the application", true);
      }
    }
    encodedResult = EncodingUtils.getString(data, "cp-1251");
    return encodedResult;
  }

  // Преобразовывает состояние полей переданного класса в массив, преобразованный в строку и сохраняется как переменная encoded
  public void save() {
    this.encoded = encode();
  }

  // Добавляет поле из объекта, ссылка на который была указана во время создания класса
  public void addField(Object obj) {
    String fieldName = null;
    Class cls = this.target.getClass();
    try {
      int i = 0;
      while (true) {
        if (i >= cls.getFields().length) {
          break;
        } else if (cls.getFields()[i].get(this.target) == obj) {
          fieldName = cls.getFields()[i].getName();
          break;
        } else {
          i++;
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    if (fieldName != null) {
      this.fieldNames.add(fieldName);
    }
  }

  // Декодирует переменную encoded
  public boolean restore() {
    // An empty encoded string means nothing was saved, so this succeeds without touching any
    // field.
    return encoded.length() == 0 || decode(encoded);
  }
}
