/*
 * Holds a field's current value, which chooses the decoding width, and the decoded result.
 */
package ru.brironor.main;

class FieldValue {
  public Object parsedValue;
  public Object rawValue;
  final ReflectSerializer owner;

  FieldValue(ReflectSerializer reflectSerializer) {
    this.owner = reflectSerializer;
  }
}
