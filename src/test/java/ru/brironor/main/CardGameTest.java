/*
 * Builds a CardGame on a GameClient with the global services set up, then calls its settlement
 * methods directly and reads credit and totalWin. Paytable 6 is worth 100 credits a unit; with
 * lineBet 2 and betAmount 5, one spin's stake is 2 x 5 = 10 units, or 1000 credits.
 */
package ru.brironor.main;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.brironor.bonus.GameClient;
import ru.brironor.bonus.GameContext;
import ru.brironor.bonus.GameRenderer;
import ru.brironor.bonus.MessageQueue;
import ru.brironor.bonus.PacketHeader;
import ru.brironor.bonus.PrefsStore;
import ru.brironor.bonus.ProtocolContext;

/** The round rules every slot game rests on: stake, payout, double-up and free games. */
@RunWith(RobolectricTestRunner.class)
public class CardGameTest {
    private CardGame game;

    @Before
    public void setUp() {
        GameState.activity = org.robolectric.Robolectric.buildActivity(GameActivity.class).get();
        GameState.initBuffer();
        GameState.ticker = new MessageQueue();
        new ProtocolContext();
        new PrefsStore();
        new SessionManager();
        new GameRenderer(RuntimeEnvironment.getApplication().getFilesDir() + "/");
        game = new CardGame(new GameContext());
        game.setView(new GameClient());
        game.paytable = 6;               // 100 credits a bet unit
        game.lineBet = 2;
        game.betAmount = 5;
        game.credit = 5000;
    }

    /**
     * spin() takes the double-up result from the header's version byte, so the outcome's ordinal
     * is written there.
     */
    private PacketHeader outcome(GameOutcome o) {
        PacketHeader p = new PacketHeader(GameState.network);
        p.version = (byte) o.ordinal();
        return p;
    }

    @Test
    public void aSpinCostsTheBetExceptInFreeGamesAndAWinPaysItsUnits() {
        game.settleRound();
        // 5000 less the 1000-credit stake.
        assertEquals(4000, game.credit);
        game.isFreeGame = true;
        game.settleRound();
        assertEquals(4000, game.credit);
        game.isFreeGame = false;
        game.totalWin = 7;
        game.settleWin();
        // A win of 7 units adds 700 credits, and totalWin is cleared so it cannot be paid twice.
        assertEquals(4700, game.credit);
        assertEquals(0, (int) game.totalWin);
    }

    @Test
    public void doubleUpDoublesOnAWinKeepsOnATieAndLosesOnALoss() {
        game.totalWin = 40;
        game.doubleAmount = 8;           // the dealer's card
        game.spin(outcome(GameOutcome.dgWin));
        // A win doubles 40 to 80 and counts one in winStreak.
        assertEquals(80, (int) game.totalWin);
        assertEquals(1, (int) game.winStreak);
        game.spin(outcome(GameOutcome.dgEqual));
        assertEquals(80, (int) game.totalWin);
        game.spin(outcome(GameOutcome.dgLoss));
        assertEquals(0, (int) game.totalWin);
    }

    @Test
    public void collectingDuringFreeGamesPaysNothingButEndsTheFreeSpins() {
        game.totalWin = 9;
        game.freeSpins = 3;
        game.isFreeGame = true;
        // During free games the collect leaves credit unchanged yet keeps totalWin at 9. The next
        // collect, outside free games, pays it as 900 credits.
        game.collectWinnings();
        assertEquals(5000, game.credit);
        assertEquals(0, game.freeSpins);
        game.isFreeGame = false;
        game.collectWinnings();
        assertEquals(5900, game.credit);
    }
}
