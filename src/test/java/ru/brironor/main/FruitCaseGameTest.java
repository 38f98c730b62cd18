package ru.brironor.main;

import static org.junit.Assert.assertEquals;
import static ru.brironor.main.GamesTest.await;
import static ru.brironor.main.GamesTest.press;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import ru.brironor.stubs.StandInServer;

/** FruitCaseGame: a spin's win drops, from the launcher's start. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w640dp-h480dp-land-mdpi")
public class FruitCaseGameTest {
    @After
    public void tearDown() throws Exception {
        GamesTest.end();
        System.clearProperty("standin.seed");
    }

    /** After a line win the next spin is free: the won cells burst, the symbols above them fall onto the reels, and the chain's win is credited. */
    @Test
    public void aWinDropsForFreeAndTheChainIsCredited() throws Exception {
        // Reel stops whose first spin wins three lines and whose drop wins none.
        System.setProperty("standin.seed", "5");
        StandInServer server = StandInServer.fromSettings();
        server.start();
        try {
            SlotGameScreen game = GamesTest.start("FruitCaseGame");
            int start = game.model.credit;
            press(13);
            await(() -> game.model.credit != start && game.model.spinTotal > 0);
            HandCollection grid = game.model.reelGrid, won = game.model.reelGridNext;
            byte[] first = grid.hands[0].cards;
            int credit = game.model.credit, win = 0;
            for (int line = 0; line < game.model.spinTotal; line++) win += game.model.levels[line];
            await(() -> game.model.reelGrid.hands[0].cards != first);
            assertEquals(credit, game.model.credit);
            assertEquals(0, game.model.spinTotal);
            // Each column keeps the cells not won, fallen to its bottom in their order.
            for (int col = 0; col < 5; col++)
                for (int r = 2, row = 3; r >= 0; r--)
                    if (won.hands[r].cards[col] == 0) assertEquals(grid.hands[r].cards[col], game.model.reelGrid.hands[--row].cards[col]);
            // The reels come to rest on the dropped grid.
            await(() -> game.state == RoundState.rsIdle);
            for (int r = 0; r < 3; r++)
                for (int col = 0; col < 5; col++) assertEquals(game.model.reelGrid.hands[r].cards[col], game.reels[col].order[r + 1]);
            assertEquals(credit + win * GameFactory.payouts[game.model.paytable], game.model.credit);
        } finally {
            GamesTest.end();
            server.stop();
        }
    }
}
