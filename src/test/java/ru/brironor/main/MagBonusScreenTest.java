package ru.brironor.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.brironor.main.GamesTest.await;
import static ru.brironor.main.GamesTest.press;

import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import ru.brironor.stubs.StandInServer;

/** MagBonusScreen (Aztec Gold): the magician's magic bonus and the pyramid bonus, from the launcher's start. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w640dp-h480dp-land-mdpi")
public class MagBonusScreenTest {
    @After
    public void tearDown() throws Exception {
        GamesTest.end();
        System.clearProperty("standin.seed");
    }

    /** The magician on reels 2 to 4 makes its reel wild: the magic bonus shows each win it makes, and they are credited. */
    @Test
    public void theMagiciansWildReelWinsAreShownAndCredited() throws Exception {
        // Reel stops whose first spin has the magician on the third reel under two line wins.
        System.setProperty("standin.seed", "18");
        StandInServer server = StandInServer.fromSettings();
        server.start();
        try {
            SlotGameScreen game = GamesTest.start("MagBonusScreen");
            // The spin takes the stake the screen shows: its 21 lines at the line bet.
            assertEquals(21, game.betLines);
            int before = game.model.credit, stake = game.betLines * game.betPerLine * GameFactory.payouts[game.model.paytable];
            press(13);
            await(() -> game.state == RoundState.rsShowMagBonus);
            assertEquals(before - stake, game.model.credit);
            assertTrue(game.model.paylines.containsFlag(BonusFlag.MagBonus));
            assertTrue(game.model.featureCount > 0);
            await(() -> game.state == RoundState.rsAskGoDoubleGame);
            int credit = game.model.credit, win = game.model.totalWin;
            int lines = 0;
            for (int i = 0; i < game.model.spinTotal; i++) lines += game.model.levels[i];
            assertEquals(lines, win);
            press(13);
            await(() -> game.state == RoundState.rsIdle);
            assertEquals(credit + win * GameFactory.payouts[game.model.paytable], game.model.credit);
        } finally {
            GamesTest.end();
            server.stop();
        }
    }

    /**
     * Three bonus symbols start the pyramid bonus: its first wish finds the sphinx (the sixth pyramid),
     * which opens the extra game, whose rows pay too; the whole win is credited.
     */
    @Test
    public void theSphinxOpensTheExtraGameWhosePicksAreCredited() throws Exception {
        // Reel stops whose first spin shows three bonus symbols, and whose first wish is the sphinx.
        System.setProperty("standin.seed", "16");
        StandInServer server = StandInServer.fromSettings();
        server.start();
        try {
            SlotGameScreen game = GamesTest.start("MagBonusScreen");
            press(13);
            await(() -> game.state == RoundState.rsShowBonusIntro);
            int credit = game.model.credit, lineWin = game.model.totalWin;
            press(13);
            await(() -> GameState.connection.dispatcher == game.freeGamesScreen);
            // Once the sphinx has shown, start (13, into the extra game) and a cell (49) each second.
            for (int tick = 0; GameState.connection.dispatcher == game.freeGamesScreen; tick++) {
                assertTrue(tick < 18000);
                if (tick > 800 && tick % 100 == 0) press(tick / 100 % 2 == 0 ? 13 : 49);
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            await(() -> game.state == RoundState.rsIdle);
            // More than the line win and the sphinx's pay: the extra game's picks paid as well.
            int unit = GameFactory.payouts[game.model.paytable];
            assertTrue(game.model.credit - credit > (lineWin + game.model.bonusPays[5] * game.model.getBet()) * unit);
            assertEquals(0, (game.model.credit - credit) % unit);
        } finally {
            GamesTest.end();
            server.stop();
        }
    }
}
