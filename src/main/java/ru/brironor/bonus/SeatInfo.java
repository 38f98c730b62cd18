/*
 * Parses seat data: a version byte, three five-byte card hands into header, one entry per payline,
 * then a count.
 */
package ru.brironor.bonus;

import ru.brironor.main.GameState;
import ru.brironor.main.HandCollection;

/**
 * Информация о местах.
 */
public class SeatInfo {
    final ProtocolContext context;

    public byte version;
    public HandCollection header;
    public SlotEntry[] entries;
    public int count;

    public SeatInfo(ProtocolContext context)
    {
        this.context = context;

        this.header = new HandCollection(GameState.loaderState);
        // Sized by BookOfRaConfig.paylineCount, the same bound parse uses, so every slot is
        // refilled on each parse.
        this.entries = new SlotEntry[BookOfRaConfig.paylineCount];
    }

    public int parse(byte[] data, int start)
    {
        int size = -1;

        try {
            PacketReader reader = new PacketReader(context, data, start);

            this.version = reader.readByte();

            // Indices run from 0 to 2 inclusive, so header.hands must hold at least three hands or
            // parse returns -1.
            for(int i = 0 ; i <= 2; i++) {
                this.header.hands[i].cards = reader.readBytes(5);
            }

            for(int i = 0 ; i < BookOfRaConfig.paylineCount; i++) {
                this.entries[i] = new SlotEntry(this.context);
                // The order within each entry is id as a short, kind as a byte, then value as an
                // int.
                this.entries[i].id = reader.readShort();
                this.entries[i].kind = reader.readByte();
                this.entries[i].value = reader.readInt();
            }

            this.count = reader.readInt();

            size = reader.position - start;
        }
        catch(Exception E) {
        }

        return size;
    }
}
