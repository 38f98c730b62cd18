/*
 * Plain holder for a name string and a value string, with no parsing or serialization of its own.
 */
package ru.brironor.bonus;

/**
 * Запись с парой названий-значений.
 */
public class NameEntry {
    final ProtocolContext context;

    public NameEntry(ProtocolContext context)
    {
        this.context = context;
    }

    public String name;
    public String value;
}
