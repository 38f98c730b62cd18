package ru.brironor.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static ru.brironor.main.GamesTest.await;
import static ru.brironor.main.GamesTest.press;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import ru.brironor.stubs.StandInServer;

/** In the book games' free games the symbol chosen for them expands over the reels it stands on and pays every line played. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w640dp-h480dp-land-mdpi")
public class BookFreeGamesTest {
    @After
    public void tearDown() {
        GameState.connection = null;
        GameState.game = null;
        System.clearProperty("standin.seed");
    }

    @Test
    public void theChosenSymbolExpandsOverItsReelsAndPaysEveryLine() throws Exception {
        // Reel stops whose first spin starts free games and whose first free game shows the symbol on three reels.
        System.setProperty("standin.seed", "0");
        StandInServer server = StandInServer.fromSettings();
        server.start();
        try {
            SlotGameScreen game = GamesTest.start("BookOfRaFreeGame2");
            press(13);
            await(() -> game.state == RoundState.rsFreeGamesWaitStart);
            press(13);
            await(() -> game.state == RoundState.rsFreeGamesShowSpecLines);
            int symbol = game.model.scatterSymbol, reels = 0;
            assertTrue(symbol > 0);
            for (int reel = 0; reel < 5; reel++) {
                if (game.model.reelGridNext.hands[0].cards[reel] == 0) continue;
                reels++;
                for (int row = 0; row < 3; row++) assertEquals(symbol, game.reels[reel].order[row + 1]);
            }
            assertTrue(reels >= 3);
            assertEquals(game.model.betAmount, game.model.spinTotal);
            for (int line = 0; line < game.model.spinTotal; line++) assertEquals(line, game.model.symbolIds[line]);
        } finally {
            GamesTest.end();
            server.stop();
        }
    }
}
