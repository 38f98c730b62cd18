/*
 * Extends the header parse with a 4-byte balance read straight after it, in the same byte order
 * flag used elsewhere for ints.
 */
package ru.brironor.bonus;

/**
 * Head of the table reply (cmd 3): the pending outcome as a PacketHeader (CardGame.spin takes it)
 * followed by the player's balance.
 */
public class TableHeader extends PacketHeader {
    public int balance;

    public TableHeader(ProtocolContext context) {
        super(context);
    }

    @Override
    public int parse(byte[] b, int offset) {
        int size = super.parse(b, offset);
        // A size of 0 or less from the header is returned unchanged and no balance is read. A
        // 12-byte header returns 16.
        if (size > 0) {
            balance = ByteCodec.readInt(b, offset + size, false);
            size += 4;
        }
        return size;
    }
}
