package ru.brironor.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import ru.brironor.stubs.StandInServer;

/** CoctailGame from the selector: a line win doubled once in its card double-up, and its wheel bonus paid and credited. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w640dp-h480dp-land-mdpi")
public class CoctailGameTest {
    @After
    public void tearDown() throws Exception {
        // The finally blocks have already ended the session; with the connection then null, this
        // call only clears the shared state again and waits out any game thread still alive.
        GamesTest.end();
    }

    @Test
    public void aWinIsDoubledOnceAndTheWheelBonusIsPlayedToACreditedWin() throws Exception {
        // Seed 1: the 11th spin wins on a line, the 13th starts the wheel bonus.
        System.setProperty("standin.seed", "1");
        // A large balance, so the stakes of all the spins before the bonus stay covered.
        System.setProperty("standin.balance", "100000000");
        StandInServer server = StandInServer.fromSettings();
        server.start();
        try {
            SlotGameScreen game = GamesTest.start("CoctailGame");
            // Bets and wins count in game units, and the credit in units times this value: with a
            // bet of 9 and a unit of 10, a spin takes 90 from the credit.
            int unit = GameFactory.payouts[game.model.paytable];
            boolean doubled = false;
            while (game.state != RoundState.rsShowBonusIntro) {
                int credit = game.model.credit;
                GamesTest.press(13);
                // The stake is taken once per spin, so a changed credit shows the spin was sent.
                GamesTest.await(() -> game.model.credit != credit);
                assertEquals(credit - game.model.getBet() * unit, game.model.credit);
                // A spin ends idle after a loss, asking to double after a win, or at the bonus
                // intro.
                GamesTest.await(() -> game.state == RoundState.rsIdle || game.state == RoundState.rsAskGoDoubleGame || game.state == RoundState.rsShowBonusIntro);
                if (game.state == RoundState.rsAskGoDoubleGame && !doubled) {
                    doubled = true;
                    int win = game.model.totalWin, before = game.model.credit;
                    // getDeclaredField finds only fields declared on the screen's own runtime
                    // class, not inherited ones.
                    Field state = game.attendantScreen.getClass().getDeclaredField("state");
                    state.setAccessible(true);
                    GamesTest.press(38);
                    // dsIdle here means the board is dealt and waits for a pick.
                    GamesTest.await(() -> "dsIdle".equals(String.valueOf(get(state, game))));
                    GamesTest.press(51);
                    // A lost pick returns the round to idle; a won one first shows all the cards.
                    GamesTest.await(() -> game.state == RoundState.rsIdle || "dsShowAllCards".equals(String.valueOf(get(state, game))));
                    GamesTest.await(() -> game.state == RoundState.rsIdle || "dsIdle".equals(String.valueOf(get(state, game))));
                    // Lost: the win is gone; won: it is doubled and the take credits it.
                    int now = game.model.totalWin;
                    // A win of 20 ends as 0 when lost and 40 when won.
                    assertEquals(game.state == RoundState.rsIdle ? 0 : 2 * win, now);
                    // Only a kept win needs the take; a lost round is already idle.
                    if (game.state != RoundState.rsIdle) GamesTest.press(13);
                    GamesTest.await(() -> game.state == RoundState.rsIdle);
                    // Lost, the credit is unchanged; won, the doubled win times the unit is added.
                    assertEquals(before + now * unit, game.model.credit);
                } else if (game.state == RoundState.rsAskGoDoubleGame) {
                    GamesTest.press(13);
                    GamesTest.await(() -> game.state == RoundState.rsIdle);
                }
            }
            // Fails if the seed brings the bonus before any line win to double.
            assertTrue(doubled);
            // Captured at the bonus intro, before the wheel adds to the win.
            int credit = game.model.credit, lineWin = game.model.totalWin;
            // The wheel turns by itself until it stops on the end; its win is poured with the line win.
            GamesTest.await(() -> GameState.connection.dispatcher != game);
            GamesTest.await(() -> GameState.connection.dispatcher == game && game.state == RoundState.rsIdle);
            // The wheel's total includes the line win, so anything the wheel adds makes it larger.
            int won = game.freeGamesScreen.intValue;
            assertTrue(won > lineWin);
            assertEquals(credit + won * unit, game.model.credit);
            // The stand-in credited the same: the next spin's balance is this credit less its stake.
            int before = game.model.credit;
            GamesTest.press(13);
            GamesTest.await(() -> game.model.credit != before);
            assertEquals(before - game.model.getBet() * unit, game.model.credit);
        } finally {
            GamesTest.end();
            server.stop();
            System.clearProperty("standin.seed");
            System.clearProperty("standin.balance");
        }
    }

    /** The wheel bonus comes again in the same game (seed 1: the 13th spin, then later); each time its win, the line win and what the wheel adds, is credited. */
    @Test
    public void theWheelBonusComesAgainAndEachTimeItsWinIsCredited() throws Exception {
        System.setProperty("standin.seed", "1");
        System.setProperty("standin.balance", "100000000");
        StandInServer server = StandInServer.fromSettings();
        server.start();
        try {
            SlotGameScreen game = GamesTest.start("CoctailGame");
            int unit = GameFactory.payouts[game.model.paytable];
            // Two passes, each spinning until a bonus intro, then checking that bonus's credit.
            for (int bonus = 0; bonus < 2; bonus++) {
                while (game.state != RoundState.rsShowBonusIntro) {
                    int credit = game.model.credit;
                    GamesTest.press(13);
                    GamesTest.await(() -> game.model.credit != credit);
                    GamesTest.await(() -> game.state == RoundState.rsIdle || game.state == RoundState.rsAskGoDoubleGame || game.state == RoundState.rsShowBonusIntro);
                    if (game.state == RoundState.rsAskGoDoubleGame) {
                        GamesTest.press(13);
                        GamesTest.await(() -> game.state == RoundState.rsIdle);
                    }
                }
                int credit = game.model.credit, lineWin = game.model.totalWin;
                GamesTest.await(() -> GameState.connection.dispatcher != game);
                GamesTest.await(() -> GameState.connection.dispatcher == game && game.state == RoundState.rsIdle);
                int won = game.freeGamesScreen.intValue;
                // Unlike the first test, a wheel that adds nothing passes: the total may equal the
                // line win.
                assertTrue(won >= lineWin);
                assertEquals(credit + won * unit, game.model.credit);
            }
        } finally {
            GamesTest.end();
            server.stop();
            System.clearProperty("standin.seed");
            System.clearProperty("standin.balance");
        }
    }

    /**
     * Wraps the checked IllegalAccessException in an unchecked one so the await lambdas, which
     * cannot throw checked exceptions, can call it.
     */
    static Object get(Field field, SlotGameScreen game) {
        try {
            return field.get(game.attendantScreen);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
