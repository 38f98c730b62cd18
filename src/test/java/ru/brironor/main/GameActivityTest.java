/*
 * Opens each of GameActivity's dialogs the way the activity does and clicks through them under
 * Robolectric. The dialogs are buying credits, the advertising panel, the settings toggle kept in
 * preferences, the denomination list, the quit dialog, and the info and error dialogs. No game
 * thread runs: a GameView is built on an engine that already exists, and its screen's
 * messageDispatcher records in sent what would reach the game. settle drains the main looper and
 * then the ticker queue, so replies arrive before the asserts. A security manager turns
 * System.exit into an exception the tests can catch.
 */
package ru.brironor.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.Message;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;

import ru.brironor.bonus.GameRenderer;
import ru.brironor.bonus.GameView;
import ru.brironor.bonus.MessageHandler;
import ru.brironor.bonus.MessageQueue;
import ru.slotsoft.realslots.R;

/** GameActivity's dialogs, each opened the way the code opens it. */
@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
    private GameActivity activity;
    /**
     * Messages to the game as the dispatcher records them: a what of 10 is stored as 1000 plus its
     * arg1, any other what as itself.
     */
    private final List<Integer> sent = new ArrayList<>();

    @Before
    public void setUp() {
        // Clearing the connection before the activity is created keeps an earlier test's session
        // from being seen at startup.
        GameState.connection = null;
        activity = Robolectric.buildActivity(GameActivity.class).create().get();
        // A game view on an engine that already exists starts no game thread; its messages are
        // recorded here instead of reaching a game.
        GameState.ticker = new MessageQueue();
        new GameRenderer(RuntimeEnvironment.getApplication().getFilesDir() + "/");
        activity.gameView = new GameView(activity);
        // The dispatcher is replaced after the view is built, so messages from the dialogs land in
        // sent instead of being handled by the screen.
        activity.gameView.screen.messageDispatcher = new MessageHandler(GameState.ticker) {
            @Override
            public void handle(Message msg) {
                sent.add(msg.what == 10 ? 1000 + msg.arg1 : msg.what);
            }
        };
    }

    @After
    public void tearDown() {
        // Removes the exit trap so that later tests and the runner can end normally.
        System.setSecurityManager(null);
        GameState.connection = null;
    }

    /**
     * Runs the main looper's pending tasks first, then the ticker queue, so a message that a
     * looper task sends to the game is delivered before the asserts.
     */
    private void settle() {
        shadowOf(Looper.getMainLooper()).idle();
        GameState.ticker.dispatch();
    }

    private AlertDialog latest() {
        // Returns the dialog Robolectric saw shown last; the cast fails if that dialog is not an
        // AlertDialog.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void buyCreditsItemEndsUnpaidWithTheStandInsErrorAndCancelCloses() throws Exception {
        activity.showBuyDialog();
        Dialog buy = ShadowDialog.getLatestDialog();
        buy.findViewById(R.id.btnBuy3).performClick();
        // Polls up to 200 times, 10 ms apart (about two seconds), until another dialog replaces
        // the buy dialog as the latest: the error the purchase ends with.
        for (int i = 0; i < 200 && latest() == buy; i++) {
            Thread.sleep(10);
            settle();
        }
        assertFalse(buy.isShowing());
        // The message is the billing response's name, which shows the purchase ended unpaid.
        assertEquals("RESULT_BILLING_UNAVAILABLE", shadowOf(latest()).getMessage().toString());
        activity.showBuyDialog();
        buy.findViewById(R.id.buttonBuyCancel).performClick();
        assertFalse(buy.isShowing());
    }

    @Test
    public void advertisingShowsAccountAndNicknameAndCloses() {
        GameState.message = "player@example.org";
        GameState.title = "Lucky";
        activity.showAdvertising();
        Dialog adv = ShadowDialog.getLatestDialog();
        assertEquals("player@example.org", ((TextView) adv.findViewById(R.id.advLogin)).getText().toString());
        assertEquals("Lucky", ((TextView) adv.findViewById(R.id.advPass)).getText().toString());
        adv.findViewById(R.id.buttonAdvClose).performClick();
        assertFalse(adv.isShowing());
    }

    @Test
    public void settingsToggleIsSavedAndReadBackAtTheNextStart() {
        RoboMenu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        activity.onPrepareOptionsMenu(menu);
        // Item 0 is hidden because no denominations have been set; the settings dialog is the
        // latest one shown after these menu calls.
        assertFalse(menu.findItem(0).isVisible());
        AlertDialog settings = latest();
        ((ToggleButton) settings.findViewById(R.id.btnEnableVibration)).setChecked(false);
        settings.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        // The flag is set back to true before a second activity is created, so a false result must
        // come from what was saved, not from the static the click changed.
        GameState.vibrationEnabled = true;
        Robolectric.buildActivity(GameActivity.class).create();
        assertFalse(GameState.vibrationEnabled);
        // Music was never touched, so it reads back as enabled.
        assertTrue(GameState.musicEnabled);
    }

    @Test
    public void denominationChoiceIsSentToTheGame() {
        // Enabling denominations makes menu item 0 visible; the list shows the first entry as 0.10
        // and the third as 10.00.
        activity.setDenominations(true, 5, new int[] {3, 5, 9, -1});
        RoboMenu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        activity.onPrepareOptionsMenu(menu);
        assertTrue(menu.findItem(0).isVisible());
        activity.onOptionsItemSelected(menu.findItem(0));
        ListView list = latest().getListView();
        assertEquals("0.10", list.getAdapter().getItem(0).toString());
        assertEquals("10.00", list.getAdapter().getItem(2).toString());
        shadowOf(list).performItemClick(0);
        settle();
        // Choosing the first item sends one message with what 10 and arg1 9, which sent records as
        // 1009.
        assertEquals(List.of(1009), sent);
    }

    /** exitApp ends the process: here System.exit throws instead. */
    private static void trapExit() {
        // checkPermission is overridden empty, so every other permission is granted; only
        // checkExit throws, with the status in its message.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(java.security.Permission perm) {
            }
        });
    }

    @Test
    public void quitDialogCancelReturnsQuitAndRateEndTheApp() {
        trapExit();
        activity.onBackPressed();
        Dialog quit = ShadowDialog.getLatestDialog();
        quit.findViewById(R.id.btnQuitCanel).performClick();
        assertFalse(quit.isShowing());
        activity.onBackPressed();
        // Quit and rate both end the process with status 0; rate also starts an activity, whose
        // market link is checked next.
        assertExits(() -> quit.findViewById(R.id.btnQuit).performClick());
        assertExits(() -> quit.findViewById(R.id.btnRateGame).performClick());
        assertEquals("market", shadowOf(activity).getNextStartedActivity().getData().getScheme());
    }

    private static void assertExits(Runnable r) {
        // Passes only if the runnable calls System.exit(0) under the trap; returning normally
        // fails with "did not exit".
        try {
            r.run();
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
            return;
        }
        throw new AssertionError("did not exit");
    }

    @Test
    public void infoAndErrorOkEndTheGamesWaitAndErrorCloseQuits() {
        activity.showInfo("Done");
        latest().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        activity.showError("Wrong login/password", false);
        latest().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        // Each OK sends what 8 to the game, and the ticker delivers both messages during settle.
        assertEquals(List.of(8, 8), sent);
        trapExit();
        activity.showError("Server is not responding", true);
        // With true as the second argument, the positive button reads Close.
        assertEquals("Close", latest().getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertExits(() -> {
            latest().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // The looper is idled inside the trap, so an exit that runs from a posted task is
            // caught as well.
            shadowOf(Looper.getMainLooper()).idle();
        });
    }
}
