package ru.brironor.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collection;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import ru.brironor.stubs.StandInServer;

/** The line layer's pick bonus: three bonus symbols start it, the picks are paid, and the server credits the same win. */
@RunWith(ParameterizedRobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w640dp-h480dp-land-mdpi")
public class PickBonusTest {
    private final String name;

    public PickBonusTest(String name) {
        this.name = name;
    }

    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static Collection<Object[]> games() {
        return Arrays.asList(new Object[][] {{"MonkeyScreen"}, {"AlcatrazScreen"}});
    }

    @After
    public void tearDown() throws Exception {
        GamesTest.end();
    }

    @Test
    public void theBonusSymbolsStartThePicksWhoseWinIsCredited() throws Exception {
        // Reel stops whose first spin shows three bonus symbols.
        System.setProperty("standin.seed", "3");
        StandInServer server = StandInServer.fromSettings();
        server.start();
        try {
            SlotGameScreen game = GamesTest.start(name);
            int credit = game.model.credit;
            GamesTest.press(13);
            GamesTest.await(() -> game.state == RoundState.rsShowBonusIntro);
            int staked = game.model.credit;
            assertEquals(credit - game.model.getBet() * GameFactory.payouts[game.model.paytable], staked);
            GamesTest.await(() -> GameState.connection.dispatcher != game);
            // The picks, one after another (keys the scene does not expect are ignored), till the
            // bonus returns to the game and its win is poured.
            for (int i = 0; i < 300 && GameState.connection.dispatcher != game; i++) {
                GamesTest.press(i % 2 == 0 ? 49 + i / 2 % 5 : 13);
                Thread.sleep(300);
            }
            GamesTest.await(() -> game.state == RoundState.rsIdle);
            int won = game.model.credit;
            assertTrue(won > staked);
            // The next spin's balance comes from the server: it credited the same bonus win.
            Thread.sleep(3000);
            GamesTest.press(13);
            GamesTest.await(() -> game.model.credit != won);
            assertEquals(won - game.model.getBet() * GameFactory.payouts[game.model.paytable], game.model.credit);
        } finally {
            GamesTest.end();
            server.stop();
            System.clearProperty("standin.seed");
        }
    }
}
