/*
 * Runs a StandInServer on a free loopback port and drives GameClient through connect, status,
 * login, a table request and repeated spins. The global ticker is pumped until each reply's
 * callback has fired. The spin loop recomputes each win from the table's lines and paytable, then
 * compares it and the running balance with what the client received. A second test checks that
 * PacketReader reads string lengths as unsigned bytes.
 */
package ru.brironor.bonus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.brironor.stubs.StandInServer;

/**
 * The client's GameClient against the stand-in over loopback: connect, login, status, the table
 * and a spin (the request CardGame.settleRound sends) paid by the table's paytable for the bet sent.
 */
@RunWith(RobolectricTestRunner.class)
public class StandInExchangeTest {

    /**
     * Dispatches queued replies every 10 ms for at most 1000 rounds, about ten seconds, then fails
     * if the condition still does not hold.
     */
    private static void pump(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            ru.brironor.main.GameState.ticker.dispatch();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void loginStatusAndSpinPaidByThePaytable() throws Exception {
        StandInServer server = new StandInServer("127.0.0.1", 0, 0, "files/", "1.0");
        server.start();
        // The ticker, dialog flag, ProtocolContext and buffer are globals, and all are set up
        // before the GameClient is made.
        ru.brironor.main.GameState.ticker = new MessageQueue();
        ru.brironor.main.GameState.dialogsSuppressed = true;
        new ProtocolContext();
        ru.brironor.main.GameState.initBuffer();
        GameClient client = new GameClient();
        try {
            assertTrue(client.connect("127.0.0.1", server.port, "1.0", false, AuthType.atLogin));
            byte[] games = client.fetchStatusData();          // game 1 is offered: bit 1 of byte 0
            // (byte)(~0 << 4) is 0xF0, which flips only the high four bits, so bit 1 is read
            // unchanged: games[0] = 0x02 gives 0xF2 & 2 = 2.
            assertEquals(2, (games[0] ^ (byte) (~0 << 4)) & 2);
            client.sendRegister("player", "secret", AuthType.atLogin, 0);
            pump(() -> client.loggedIn);
            // Kept as the expected balance and lowered by each stake below.
            int balance = client.balance;

            TableState[] table = {null};
            client.eventCallback = new EventCallback(client) {
                public void handle(TableState state) { table[0] = state; }
            };
            client.sendTableRequest(1, new TableInfo(ru.brironor.main.GameState.network));
            pump(() -> table[0] != null);

            GameState[] spin = {null};
            client.stateCallback = new GameStateCallback(client) {
                public void handle(GameState state) { spin[0] = state; }
            };
            int lines = table[0].callAmount, lineBet = 2, denomination = 6, win = 0;
            for (int n = 0; n < 200 && win == 0; n++) {         // until a spin wins (about one in eight)
                // With 10 lines at lineBet 2, this takes 2000 from the expected balance.
                balance -= lines * lineBet * 100;             // the bet; a win stays pending until taken
                spin[0] = null;
                client.sendStatsRequest(lines, lineBet, denomination);   // betAmount (lines), lineBet, paytable
                pump(() -> spin[0] != null);
                // Line l uses table entries stacks[l*5] to stacks[l*5+4] as the row picked on each
                // of five reels. The symbol on reel 0 is counted along while the following reels
                // match it. Each paytable entry with that symbol and count adds weight times
                // lineBet.
                for (int l = 0; l < lines; l++) {             // in bet units, as CardGame keeps totalWin
                    int[] rows = java.util.Arrays.copyOfRange(table[0].stacks, l * 5, l * 5 + 5);
                    int sym = spin[0].leftHands.hands[rows[0]].cards[0], k = 1;
                    while (k < 5 && spin[0].leftHands.hands[rows[k]].cards[k] == sym) k++;
                    for (int p = 0; p < table[0].jackpot; p++)
                        if (table[0].hands[p].index == sym && table[0].hands[p].count == k) win += table[0].hands[p].weight * lineBet;
                }
                // The win covers only this spin, since the loop ends after the first nonzero one.
                assertEquals(win, spin[0].sequence);
                assertEquals(lines * lineBet * 100, spin[0].totalBet);
                assertEquals(balance, client.balance);
            }
            assertTrue(win > 0);
        } finally {
            client.disconnect();
            server.stop();
            // Reset even on failure, since the flag is global and would silence dialogs in later
            // tests.
            ru.brironor.main.GameState.dialogsSuppressed = false;
        }
    }

    /** A length byte of 128 or more is a length (a server message holds up to 200), and the position counts it. */
    @Test
    public void stringsOf128BytesOrMoreReadWhole() {
        byte[] data = new byte[402];
        java.util.Arrays.fill(data, (byte) 'a');
        // (byte) 200 is -56 as a signed Java byte, so both reads pass only if the length byte is
        // taken as unsigned.
        data[0] = data[201] = (byte) 200;
        PacketReader reader = new PacketReader(new ProtocolContext(), data, 0);
        assertEquals(200, reader.readString().length());
        assertEquals(201, reader.position);
        // The fixed read starts at the second length byte, at 201, and ends at 201 + 1 + 200 =
        // 402, so it consumes that byte too.
        assertEquals(200, reader.readFixedString(200).length());
        assertEquals(402, reader.position);
    }
}
