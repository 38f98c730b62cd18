/*
 * Parses a full table state packet: a TableHeader, then a long fixed sequence of integers, flags,
 * byte blocks, 100-element arrays and a nested PacketHeader, ending with a 256-byte seed. The
 * order of the reads alone defines the layout and differs from the field declarations, so
 * reordering any read shifts every later field. Nested records report their own sizes, which are
 * added to the running position, so the returned size spans the whole packet from start.
 */
package ru.brironor.bonus;

import ru.brironor.main.BonusType;
import ru.brironor.main.ByteTreeSet;
import ru.brironor.main.CardHand;
import ru.brironor.main.GameFactory;
import ru.brironor.main.GameState;
import ru.brironor.main.IntBuffer;
import ru.brironor.main.PokerHand;
import ru.brironor.main.PokerResult;
import ru.brironor.main.TileInfo;

/**
 * Информация о состоянии стола.
 */
public class TableState {
    final ProtocolContext context;

    public TableHeader header;
    public int tableId;
    public int round;
    public int pot;
    public int sidePot;
    public int stacks[];
    public int turnIndex;
    public int handNumber;
    public int lastAction;
    public ByteTreeSet table;
    public IntBuffer settings;
    public int seats;
    public int winner;
    public int deck;
    public int board;
    public CardHand[] players;
    public int rake;
    public int jackpot;
    public TileInfo hands[];
    public int bonus;
    public int bets[];
    public int callAmount;
    public int raiseCount;
    public int playerIds[];
    public int lastRaise;
    public PokerResult effects[];
    public byte dealerSeat;
    public int maxBet;
    public int timeout;
    public boolean spectate;
    public byte blindLevel;
    public boolean autoDeal;
    public int startChips;
    public int ante;
    public byte[] tableSeed;
    public PacketHeader extra;
    public boolean observer;

    public TableState(ProtocolContext context)
    {
        this.context = context;

        this.header = new TableHeader(this.context);
        this.settings = new IntBuffer(GameState.loaderState);
        // These arrays of 100 are allocated once; parse fills every slot with new objects and
        // replaces any previous contents.
        this.players = new CardHand[100];
        this.hands = new TileInfo[100];
        this.effects = new PokerResult[100];
        this.extra = new PacketHeader(this.context);
    }

    public int parse(byte[] data, int start)
    {
        int size = -1;

        try {
            // The header size decides where the body starts; a header result of 0 or -1 is
            // returned unchanged and the body is not read.
            size = this.header.parse(data, start);

            if(size > 0) {
                PacketReader reader = new PacketReader(context, data, start + size);

                tableId = reader.readInt();
                round = reader.readInt();
                pot = reader.readInt();
                sidePot = reader.readInt();
                turnIndex = reader.readInt();
                handNumber = reader.readInt();
                lastAction = reader.readInt();
                // The next 32 bytes are decoded into a byte set by GameFactory.
                table = GameFactory.decodeByteSet(reader.readBytes(32));
                // Replaces the settings values with 100 read integers while keeping the IntBuffer
                // object itself.
                settings.values = reader.readIntArray(100);

                seats = reader.readInt();
                winner = reader.readInt();
                deck = reader.readInt();
                board = reader.readInt();
                rake = reader.readInt();
                for(int i = 0; i < 100; i++) {
                    players[i] = new CardHand(GameState.loaderState);
                    players[i].cards = reader.readBytes(5);
                }

                jackpot = reader.readInt();
                for(int i = 0; i < 100; i++) {
                    hands[i] = new TileInfo(GameState.loaderState);
                    hands[i].index = reader.readInt();
                    hands[i].count = reader.readInt();
                    hands[i].weight = reader.readInt();

                    hands[i].alignmentSet = GameFactory.decodeAlignments(reader.readBytes(1));
                    // Picks the enum constant by ordinal: a byte of 2 selects the third BonusType
                    // constant, while a negative or too large byte throws and the whole parse
                    // returns -1.
                    hands[i].bonusType = BonusType.values()[reader.readByte()];
                }

                bonus = reader.readInt();
                bets = reader.readIntArray(100);
                callAmount = reader.readInt();
                stacks = reader.readIntArray(100);
                raiseCount = reader.readInt();
                playerIds = reader.readIntArray(100);
                lastRaise = reader.readInt();
                for(int i = 0; i < 100; i++) {
                    effects[i] = new PokerResult(GameState.loaderState);
                    // Same ordinal lookup for PokerHand; each effect is one hand byte followed by
                    // an int multiplier.
                    effects[i].hand = PokerHand.values()[reader.readByte()];
                    effects[i].multiplier = reader.readInt();
                }

                dealerSeat = reader.readByte();
                blindLevel = reader.readByte();
                startChips = reader.readInt();
                maxBet = reader.readInt();
                autoDeal = reader.readBoolean();
                spectate = reader.readBoolean();
                ante = reader.readInt();
                timeout = reader.readInt();
                // The nested header parses from the current position, and skipBytes advances past
                // it so the reader stays aligned for observer and tableSeed.
                reader.skipBytes(this.extra.parse(data, reader.position));

                observer = reader.readBoolean();
                tableSeed = reader.readBytes(256);

                // Measured from the original start, so the result includes the header bytes as
                // well as the body.
                size = reader.position - start;
            }
        }
        catch(Exception E) {
            // Any failure, even after a valid header, makes the result -1, while fields already
            // read keep their new values.
            size = -1;
        }

        return size;
    }
}
