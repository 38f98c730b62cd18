/*
 * Drives GameActivity from a script file and saves screenshots along the way. play starts
 * StandInServer, builds the activity, then reads each line and dispatches on its first word.
 * Between commands, run steps the main looper in real time so the game's own thread and posted
 * work can move on. The key command with a word fills the shared RoboMenu that later menu commands
 * search, so menu needs one such key first. The dialog commands all work on the latest dialog that
 * is showing.
 */
package ru.brironor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import ru.brironor.main.GameActivity;
import ru.brironor.stubs.StandInServer;

/**
 * The start: runs GameActivity in Robolectric with the stand-in server on 127.0.0.1 and follows
 * the script named by -Dplay, one command a line: tap X Y (640x480 screen), key back|menu|N (N: a game key),
 * menu TEXT (an options menu item), press TEXT (a dialog's button), type N TEXT (the dialog's
 * Nth field, from 0), wait MS, shot FILE.png. Not part of the test run: mvn -B test -Dtest=Play -Dplay=FILE
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Play {
    private GameActivity activity;
    private final RoboMenu menu = new RoboMenu();

    @Test
    public void play() throws Exception {
        ShadowLog.stream = System.out;
        StandInServer server = StandInServer.fromSettings();
        server.start();
        activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("play")))) {
            // The line is split into at most three parts, so type keeps the spaces in its text:
            // "type 1 two words" gives "type", "1" and "two words".
            String[] w = line.trim().split(" ", 3);
            System.out.println("play: " + line);
            switch (w[0]) {
                case "tap":
                    // A tap is a down and an up at the same point, with 100 ms of looper time
                    // after each.
                    touch(MotionEvent.ACTION_DOWN, w);
                    run(100);
                    touch(MotionEvent.ACTION_UP, w);
                    run(100);
                    break;
                case "key":
                    if (w[1].equals("back")) {
                        activity.onBackPressed();
                    } else if (w[1].matches("\\d+")) {
                        ru.brironor.main.GamesTest.press(Integer.parseInt(w[1]));
                    } else {
                        menu.clear();
                        activity.onCreateOptionsMenu(menu);
                        activity.onPrepareOptionsMenu(menu);
                    }
                    run(100);
                    break;
                case "menu":
                    for (int i = 0; i < menu.size(); i++) {
                        // The title is compared, ignoring case, with w[1], the second word only;
                        // every visible item that matches is selected.
                        if (menu.getItem(i).isVisible() && menu.getItem(i).getTitle().toString().equalsIgnoreCase(w[1])) {
                            activity.onOptionsItemSelected(menu.getItem(i));
                        }
                    }
                    run(100);
                    break;
                case "press":
                    // substring(6) skips "press ", so the whole rest of the line, spaces included,
                    // names the button.
                    press(line.trim().substring(6));
                    run(100);
                    break;
                case "type":
                    // Fields are numbered depth-first. With no dialog showing the list is empty
                    // and get throws, which ends the run. No looper time follows.
                    fields(dialogView(), new ArrayList<>()).get(Integer.parseInt(w[1])).setText(w[2]);
                    break;
                case "wait":
                    run(Long.parseLong(w[1]));
                    break;
                case "shot":
                    shot(w[1]);
                    break;
                // Blank lines and unknown words are skipped.
                default:
                    break;
            }
        }
        server.stop();
    }

    /** Keeps the main looper going while the game thread works. */
    private void run(long ms) throws InterruptedException {
        // The do-while runs at least one 10 ms step even for wait 0; each step moves the looper
        // clock 10 ms and sleeps 10 ms of real time.
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        } while (System.currentTimeMillis() < end);
    }

    private void touch(int action, String[] w) {
        View root = activity.getWindow().getDecorView();
        // Script coordinates are on a 640x480 screen, so with a view 1280 wide, x 320 becomes 640.
        float x = Float.parseFloat(w[1]) * root.getWidth() / 640f;
        float y = Float.parseFloat(w[2]) * root.getHeight() / 480f;
        long t = SystemClock.uptimeMillis();
        // The event goes straight to the activity's onTouchEvent, not through the view tree, and
        // uses the same down and event time.
        activity.onTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    private View dialogView() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Null when there has never been a dialog or the latest one is hidden.
        return d != null && d.isShowing() ? d.getWindow().getDecorView() : null;
    }

    private static List<EditText> fields(View v, List<EditText> out) {
        if (v instanceof EditText) {
            out.add((EditText) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                fields(((ViewGroup) v).getChildAt(i), out);
            }
        }
        return out;
    }

    private static View find(View v, String text) {
        // Buttons and other TextViews match on their text; other views match on their content
        // description.
        CharSequence label = v instanceof TextView ? ((TextView) v).getText() : v.getContentDescription();
        // The first shown match found depth-first wins, so a parent is tried before its children.
        if (v.isShown() && label != null && label.toString().equalsIgnoreCase(text)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    private void press(String text) {
        View root = dialogView();
        View button = root == null ? null : find(root, text);
        if (button == null) {
            // A missing button is only logged, and the script goes on.
            System.out.println("play: no button " + text);
        } else {
            button.performClick();
        }
    }

    /** The screen as a person sees it: the activity, then each showing dialog centred on it. */
    private void shot(String file) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Math.max keeps createBitmap from getting a zero size before the view is laid out.
        Bitmap b = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        root.draw(c);
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) {
                View v = d.getWindow().getDecorView();
                c.save();
                // Each dialog is centred: a 400x200 dialog on a 640x480 root is drawn at 120,140.
                c.translate((b.getWidth() - v.getWidth()) / 2f, (b.getHeight() - v.getHeight()) / 2f);
                v.draw(c);
                c.restore();
            }
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("play: shot " + file);
    }
}
