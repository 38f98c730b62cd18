/*
 * Holder for one payline entry filled by SeatInfo.parse: id, kind and value.
 */
package ru.brironor.bonus;

/**
 * Тип слота.
 */
public class SlotEntry {
    final ProtocolContext context;

    public SlotEntry(ProtocolContext context)
    {
        this.context = context;
    }

    public short id;
    public byte kind;
    public int value;
}
