package ru.brironor.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static ru.brironor.main.GamesTest.await;
import static org.robolectric.Shadows.shadowOf;
import static ru.brironor.main.GamesTest.press;

import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import ru.brironor.stubs.StandInServer;

/** Gnome, a line-layer game: its pick bonus and its card double-up, from the launcher's start. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w640dp-h480dp-land-mdpi")
public class GnomeGameTest {
    @After
    public void tearDown() throws Exception {
        GamesTest.end();
        System.clearProperty("standin.seed");
    }

    /** Three bonus symbols start the pick bonus: the picks and the chest pay by the table for the bet, and the win is credited. */
    @Test
    public void bonusSymbolsStartThePicksWhoseWinIsCredited() throws Exception {
        // Reel stops whose first spin shows three bonus symbols.
        System.setProperty("standin.seed", "3");
        StandInServer server = StandInServer.fromSettings();
        server.start();
        try {
            SlotGameScreen game = GamesTest.start("GnomeGameScreen");
            press(13);
            await(() -> GameState.connection.dispatcher == game.freeGamesScreen);
            int credit = game.model.credit;
            // The slots 1..5 are picked, then the left chest (key 50), one key each half second while the bonus runs.
            int[] picks = {49, 50, 51, 52, 53, 50};
            // The animations of a pick take seconds: the whole bonus may take up to three minutes.
            for (int tick = 0; GameState.connection.dispatcher == game.freeGamesScreen; tick++) {
                assertTrue(tick < 18000);
                if (tick % 50 == 0) press(picks[tick / 50 % picks.length]);
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            await(() -> game.state == RoundState.rsIdle);
            int win = game.freeGamesScreen.intValue;
            assertTrue(win > 0);
            assertEquals(credit + win * GameFactory.payouts[game.model.paytable], game.model.credit);
        } finally {
            GamesTest.end();
            server.stop();
        }
    }

    /** With fewer credits than the lines bet, the bet falls to 1 per line on as many lines as the credits cover. */
    @Test
    public void aBetOverTheCreditsFallsToTheLinesTheyCover() throws Exception {
        // 5 credits (units of 10000) against 9 lines at 1.
        System.setProperty("standin.balance", "50000");
        StandInServer server = StandInServer.fromSettings();
        server.start();
        try {
            SlotGameScreen game = GamesTest.start("GnomeGameScreen");
            assertEquals(5, game.model.getUnitCount());
            assertEquals(9, game.betLines);
            // The line bet key: 2 per line is over the credits, so the bet is lowered.
            press(39);
            await(() -> game.betLines != 9);
            assertEquals(5, game.betLines);
            assertEquals(1, game.betPerLine);
        } finally {
            GamesTest.end();
            server.stop();
            System.clearProperty("standin.balance");
        }
    }

    /** A line win goes to the card double-up (38); a card picked there doubles it or loses it, and what is left is credited. */
    @Test
    public void aPickedCardDoublesTheWinOrLosesIt() throws Exception {
        // Reel stops whose first spin wins 36 on the lines.
        doubleOnce("GnomeGameScreen", "18");
    }

    /** The line layer's card double-up of the game, from a first spin (seed) that wins on the lines: one card picked (51), what is left taken (13). */
    static void doubleOnce(String name, String seed) throws Exception {
        System.setProperty("standin.seed", seed);
        StandInServer server = StandInServer.fromSettings();
        server.start();
        try {
            SlotGameScreen game = GamesTest.start(name);
            press(13);
            await(() -> game.state == RoundState.rsAskGoDoubleGame);
            int credit = game.model.credit, win = game.model.totalWin;
            press(38);
            await(() -> GameState.connection.dispatcher == game.attendantScreen);
            // The second card is picked (51) once the cards are dealt, a key each half second.
            int[] tick = {0};
            await(() -> {
                if (tick[0]++ % 50 == 0) press(51);
                // The outcome is set before the win is doubled or cleared, so the pick ends when the win changes.
                return game.model.totalWin != win;
            });
            int doubled = game.model.totalWin;
            assertEquals(game.model.spinOutcome == GameOutcome.dgWin ? 2 * win : 0, doubled);
            // The win, if any, is taken (13) and poured; the game is back on its reels.
            await(() -> {
                if (GameState.connection.dispatcher == game.attendantScreen && tick[0]++ % 50 == 0) press(13);
                return game.state == RoundState.rsIdle;
            });
            assertEquals(credit + doubled * GameFactory.payouts[game.model.paytable], game.model.credit);
        } finally {
            GamesTest.end();
            server.stop();
        }
    }
}
