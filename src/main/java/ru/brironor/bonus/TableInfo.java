/*
 * Table snapshot that can be both parsed from bytes and serialized to bytes using the same field
 * order, so output from toBytes read back by parse yields the same values. Its block of 40 rows of
 * 51 bytes sits between the active flag and pot.
 */
package ru.brironor.bonus;

import java.io.IOException;

/**
 * Данные о столе.
 */
public class TableInfo {
    final ProtocolContext context;

    public int tableId;
    public int round;
    public boolean active;
    public byte[][] cards;
    public int pot;
    public int dealer;
    public int turn;
    public boolean locked;
    public int limit;
    public int minBet;
    public boolean ready;

    public TableInfo(ProtocolContext context)
    {
        this.context = context;

        // Preallocated so toBytes works before any parse; parse replaces each row with a freshly
        // read array.
        this.cards = new byte[40][51];
    }

    /**
     * Returns the bytes consumed from start, or -1 on any exception; fields read before the
     * failure stay updated.
     */
    public int parse(byte[] data, int start)
    {
        int size = -1;

        try {
            PacketReader reader = new PacketReader(context, data, start);

            this.tableId = reader.readInt();
            this.round = reader.readInt();
            this.active = reader.readBoolean();

            for(int i = 0 ; i < 40; i++) {
                this.cards[i] = reader.readBytes(51);
            }

            this.pot = reader.readInt();
            this.dealer = reader.readInt();
            this.turn = reader.readInt();
            this.locked = reader.readBoolean();
            this.limit = reader.readInt();
            this.minBet = reader.readInt();
            this.ready = reader.readBoolean();

            size = reader.position - start;
        }
        catch(Exception E) {
        }

        return size;
    }

    public byte[] toBytes() throws IOException
    {
        PacketWriter writer = new PacketWriter(context);

        writer.writeInt(tableId);
        writer.writeInt(round);
        writer.writeBoolean(active);

        // Each row is written at its full length, so rows must stay 51 bytes long to match what
        // parse reads.
        for(int i = 0 ; i < 40; i++) {
            writer.writeBytes(this.cards[i]);
        }

        writer.writeInt(pot);
        writer.writeInt(dealer);
        writer.writeInt(turn);
        writer.writeBoolean(locked);
        writer.writeInt(limit);
        writer.writeInt(minBet);
        writer.writeBoolean(ready);

        return writer.toBytes();
    }
}
