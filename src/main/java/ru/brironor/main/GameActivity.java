/*
 * Hosts a fullscreen game screen and its dialogs, and turns Android events into numbered Message
 * objects. Touches, denominations, logins and purchase lists are posted to
 * gameView.screen.messageDispatcher or GameState.game.messageHandler. handleGameMessage acts on
 * codes 111 to 113, and code 112, posted from onResume, builds a fresh GameView that onPause
 * throws away, so sends through gameView only work between those two calls. Settings, the saved
 * login and an encrypted purchase list are kept in GameState.display. Shared state sits in
 * GameState static fields, and this activity is stored in GameState.activity during onCreate.
 */
package ru.brironor.main;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;

import org.apache.http.util.EncodingUtils;

import ru.brironor.bonus.AesCodec;
import ru.brironor.bonus.ResourceDownloader;
import ru.brironor.bonus.ProtocolContext;
import ru.brironor.bonus.PacketList;
import ru.brironor.bonus.NameEntry;
import ru.brironor.bonus.MessageHandler;
import ru.brironor.bonus.MessageQueue;
import ru.brironor.bonus.GameView;
import ru.brironor.bonus.PrefsStore;
import ru.slotsoft.realslots.R;

public class GameActivity extends Activity {
    public GameView gameView;
    private final int initialState = 1;
    private AlertDialog settingsDialog;
    private ToggleButton vibrationToggle;
    private ToggleButton clickRegionsToggle;
    private Button rateGameButton;
    private Button quitButton;
    private Button quitCancelButton;
    private AlertDialog authDialog;
    private EditText loginField;
    private EditText passwordField;
    private CheckBox saveLoginCheck;
    /**
     * Indices into GameFactory.payouts; the picker stops at the first -1 and skips the value 13.
     */
    private int[] denominations;
    /**
     * The payout index currently chosen, sent to the screen as message 10.
     */
    private int denomination;
    private AlertDialog quitDialog;
    private MessageQueue resourceLoader;
    public MessageHandler messageDispatcher;
    public Handler handler;
    private AlertDialog authRefDialog;
    private AlertDialog regRefDialog;
    private AlertDialog restoreRefDialog;
    private AlertDialog refInfoDialog;
    private AlertDialog refTransferDialog;
    private AlertDialog buyCreditsDialog;
    private LinearLayout itemsLayout;
    private View creditsView;
    private View unlimView;
    private ProgressDialog progressDialog;
    private ImageButton buy1Button;
    private ImageButton buy2Button;
    private ImageButton buy3Button;
    private ImageButton buy4Button;
    private ImageButton buy5Button;
    private ImageButton buy6Button;
    private ImageButton buy7Button;
    private ImageButton buyCancelButton;
    private AlertDialog advertisingDialog;
    private TextView advLoginView;
    private TextView advPassView;
    private ImageButton advCloseButton;
    /**
     * Set by setDenominations; controls whether the Denomination menu item is visible.
     */
    private boolean initialized = false;
    /**
     * False until the first code-112 rebuild; later rebuilds show a "Restore state..." spinner.
     */
    private boolean restoredOnce = false;
    /**
     * Set in onDestroy so that the next code-112 rebuild calls initBilling again.
     */
    private boolean pendingRecreate = false;
    /**
     * True from onGameStarted until onPause; sendPurchase only posts while it is true.
     */
    private boolean gameRunning = false;

    /**
     * Maps a level and scroll offset to an array slot as level - 1 - scrollY; for example, level 3
     * with scrollY 1 reads denominations[1]. A result outside the array throws. The payout index
     * is posted as what 10.
     */
    void sendDenomination(int level, int scrollY) {
        denomination = denominations[level - 1 - scrollY];
        Message msg = new Message();
        msg.what = 10;
        msg.arg1 = denomination;
        gameView.screen.messageDispatcher.sendMessage(msg);
    }

    /**
     * Posts the bet as what 6; the long is cast to int, so values above Integer.MAX_VALUE wrap.
     */
    private void sendBet(long bet) {
        Message msg = new Message();
        msg.what = 6;
        msg.arg1 = (int) bet;
        gameView.screen.messageDispatcher.sendMessage(msg);
    }

    /**
     * The item is always stored through savePurchase, even while the game is not running. Posting
     * as what 16 happens only when the list is non-empty and gameRunning is true. Anything stored
     * while paused is sent later by restorePurchases from onGameStarted.
     */
    void sendPurchase(String item, String details) {
        Message msg = new Message();
        msg.what = 16;
        msg.obj = savePurchase(item, details);
        if (msg.obj != null) {
            if (gameRunning) {
                GameState.game.messageHandler.sendMessage(msg);
            }
        }
    }

    // Purchases are kept encrypted and Base64-encoded in the preferences
    private PacketList savePurchase(String item, String details) {
        // Rebuilds the whole list every call: decrypt and parse the stored value, append the new
        // entry, then encrypt and store everything again.
        PacketList purchases = new PacketList(GameState.network);
        try {
            String s = GameState.display.getString("Purchases", "");
            // An empty stored string means no purchases have been saved yet, so nothing is
            // decrypted.
            if (s.length() > 0) {
                byte[] b = AesCodec.decrypt(Base64.decode(s, Base64.DEFAULT), ProtocolContext.scratchKey,
                        ProtocolContext.keyBytes);
                @SuppressWarnings("deprecation")
                String ss = EncodingUtils.getString(b, "cp-1251");
                // The decrypted bytes are parsed from offset 0 into purchases.entries.
                purchases.parse(b, 0);
            }
            // An empty item, as passed by restorePurchases, only reloads the stored list and
            // writes nothing back.
            if (item.length() > 0) {
                NameEntry n = new NameEntry(GameState.network);
                n.name = item;
                n.value = details;
                purchases.entries.add(n);
                try {
                    byte[] b = AesCodec.encrypt(purchases.toBytes(), ProtocolContext.scratchKey, ProtocolContext.keyBytes);
                    s = Base64.encodeToString(b, Base64.DEFAULT);
                    GameState.display.putString("Purchases", s);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            // Any failure while decoding or decrypting shows an error whose button gets
            // finish=true.
            showError("Application error. Please restart the application", true);
        }
        // Returning null makes sendPurchase post nothing.
        if (purchases.entries.size() == 0) {
            return null;
        } else {
            return purchases;
        }
    }

    final void onStatusText(String s) {
    }

    /**
     * Both flags default to true on first run. The "EnableClickRegions" key feeds musicEnabled,
     * and saveSettings uses the same pairing, so the two stay in step.
     */
    private void loadSettings() {
        GameState.vibrationEnabled = GameState.display.getBoolean("EnableVibration", true);
        GameState.musicEnabled = GameState.display.getBoolean("EnableClickRegions", true);
    }

    /**
     * The toggles exist only after onPrepareOptionsMenu has shown dialog 9; until then the null
     * checks keep the current values.
     */
    final void saveSettings() {
        if (vibrationToggle != null) {
            GameState.vibrationEnabled = vibrationToggle.isChecked();
            GameState.display.putBoolean("EnableVibration", GameState.vibrationEnabled);
        }
        if (clickRegionsToggle != null) {
            GameState.musicEnabled = clickRegionsToggle.isChecked();
            GameState.display.putBoolean("EnableClickRegions", GameState.musicEnabled);
        }
    }

    /**
     * showDialog(10) must run first, because quitDialog is assigned only inside onCreateDialog;
     * the listeners are bound again on every call.
     */
    private void showQuitDialog() {
        showDialog(10);
        rateGameButton = (Button) quitDialog.findViewById(R.id.btnRateGame);
        rateGameButton.setOnClickListener(new RateAppClickListener(this));
        quitButton = (Button) quitDialog.findViewById(R.id.btnQuit);
        quitButton.setOnClickListener(new CloseClickListener(this));
        quitCancelButton = (Button) quitDialog.findViewById(R.id.btnQuitCanel);
        quitCancelButton.setOnClickListener(new DismissClickListener(this));
    }

    /**
     * When the box is checked, the login is stored as typed and the password as Base64 of its
     * default-charset bytes. Otherwise all three keys are cleared.
     */
    private void saveCredentials() {
        String login = loginField.getText().toString();
        String pass = passwordField.getText().toString();
        if (saveLoginCheck.isChecked()) {
            byte[] b = Base64.encode(pass.getBytes(), Base64.DEFAULT);
            String ss = EncodingUtils.getString(b, "Cp1251");
            GameState.display.putString("Login", login);
            GameState.display.putString("Password", ss);
            GameState.display.putBoolean("SaveLogin", saveLoginCheck.isChecked());
        } else {
            GameState.display.putString("Login", "");
            GameState.display.putString("Password", "");
            GameState.display.putBoolean("SaveLogin", false);
        }
    }

    /**
     * Requires dialog 1 to have been created, so that the login, password and checkbox fields are
     * not null. The fields are read through GameState.activity, which onCreate set to this. The
     * request is posted as what 5 with "login" and "pass" in its bundle.
     */
    final void sendLogin() {
        saveCredentials();
        Message message = new Message();
        message.what = 5;
        Bundle bundle = new Bundle();
        bundle.putString("login", GameState.activity.loginField.getText().toString());
        bundle.putString("pass", GameState.activity.passwordField.getText().toString());
        message.setData(bundle);
        gameView.screen.messageDispatcher.sendMessage(message);
    }

    /**
     * Lists up to 14 payouts as amount/100 with two decimals, highest slot first. Example:
     * denominations {0,1,2,-1} with denomination 1 gives items for 0,1,2, idx 1, a reversed array
     * v, and a preselected position of 3-1-1 = 1, which is the entry for payout index 1.
     */
    private void showDenominationPicker() {
        ArrayList<String> items = new ArrayList<>();
        DecimalFormat fmt = new DecimalFormat("0.00");
        int idx = 0;
        for (int i = 0; i < 14; i++) {
            if (denominations[i] == -1) {
                break;
            }
            if (denominations[i] != 13) {
                items.add("" + fmt.format(GameFactory.payouts[denominations[i]] / 100f));
                if (denominations[i] == denomination) {
                    idx = i;
                }
            }
        }
        CharSequence[] v = new CharSequence[items.size()];
        for (int i = 0; i < v.length; i++) {
            // Reverses the order so the last array entry appears at the top.
            v[i] = items.get(v.length - 1 - i);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Denomimation");
        // The checked position mirrors idx, because the list was reversed.
        builder.setSingleChoiceItems(v, v.length - 1 - idx, new ItemSelectListener(this, v));
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * If getAccounts throws, the error is logged and the result is an empty list. Only accounts of
     * type "com.google" are kept, in the order the manager returns them.
     */
    private ArrayList getGoogleAccounts() {
        Account[] accounts = null;
        AccountManager mgr = AccountManager.get(this);
        try {
            accounts = mgr.getAccounts();
        } catch (Exception e) {
            Log.d(e.getMessage(), e.getMessage());
        }
        ArrayList list = new ArrayList();
        if (accounts != null) {
            for (Account account : accounts) {
                String acc = account.name;
                String type = account.type;
                if (account.type.equals("com.google"))
                    list.add(account.name);
            }
        }

        return list;
    }

    /**
     * Returns an empty string when no matching account exists. onCreate stores the result in
     * GameState.message, which showAdvertising later displays.
     */
    private String getFirstAccountName() {
        return getGoogleAccounts().size() > 0 ? (String) getGoogleAccounts().get(0) : "";
    }

    /**
     * An empty item adds nothing; the call just resends the stored list.
     */
    private void restorePurchases() {
        sendPurchase("", "");
    }

    /**
     * Ends the whole process; onDestroy calls it, so destruction never leaves the process running.
     */
    public void exitApp() {
        System.runFinalization();
        System.exit(0);
    }

    /**
     * Only code 16 is forwarded; exceptions from the send, such as a missing game object, are
     * ignored.
     */
    public void handlePurchaseMessage(Message msg) {
        switch (msg.what) {
            case 16:
                try {
                    GameState.game.messageHandler.sendMessage(msg);
                } catch (Exception e) {
                }
                break;
        }
    }

    /**
     * Cannot be cancelled, so the user must press the button, which BillingRequestListener
     * handles.
     */
    public void showInfo(String text) {
        String buttonLabel = "Ok";
        AlertDialog alert = new AlertDialog.Builder(this).create();
        alert.setTitle("Info");
        alert.setMessage(text);
        alert.setCancelable(false);
        alert.setIcon(R.drawable.info);
        alert.setButton(buttonLabel, new BillingRequestListener(this));
        alert.show();
    }

    /**
     * Starts a ResourceDownloader into GameState.connection.baseDir and passes msg to download.
     * The update flag sets singleFile, and the two callbacks receive progress and completion.
     */
    public void showConfirm(String msg, boolean update) {
        ResourceDownloader downloader = new ResourceDownloader(this);
        downloader.destDir = GameState.connection.baseDir;
        downloader.singleFile = update;
        downloader.progressCallback = new TimeCallback(this, downloader);
        downloader.doneCallback = new TickCallback(this, downloader);
        downloader.download(msg);
    }

    /**
     * del=true only closes the spinner, as showProgress needs. del=false also posts what 8 to the
     * screen, and any failure, such as gameView being null, is ignored.
     */
    public void hideProgress(boolean del) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (!del) {
            try {
                Message msg = new Message();
                msg.what = 8;
                gameView.screen.messageDispatcher.sendMessage(msg);
            } catch (Exception e) {
            }
        }
    }

    // A download ends with 0 (done), 1 (failed) or 2 (cancelled); the waiting game reads it from pendingFlags
    public void onDownloadStatus(long status) {
        // The cast keeps the low 32 bits; the statuses 0, 1 and 2 fit unchanged.
        GameState.pendingFlags = (int) status;
        hideProgress(false);
    }

    /**
     * Called with the game's denomination table; b decides whether the menu item is shown.
     */
    public void setDenominations(boolean b, int d, int[] den) {
        initialized = b;
        denomination = d;
        denominations = den;
    }

    /**
     * Creates the billing controller only when GameState.analytics is null, so repeated calls keep
     * the existing one.
     */
    public void initBilling() {
        if (GameState.analytics == null) {
            BillingController controller = new BillingController();
            controller.purchaseListener = new PurchaseEventListener(this, controller);
            controller.errorListener = new ErrorMessageListener(this, controller);
            GameState.analytics = controller;
        }
    }

    /**
     * Code 111 buys a credits item on a background thread and closes dialog 7. Code 112 builds a
     * new GameView. Code 113 runs the Runnable in msg.obj on the handling thread.
     */
    public void handleGameMessage(Message msg) {
        switch (msg.what) {
            case 111: {
                int index = msg.arg1;
                Thread t = new Thread(new CreditsItemRunnable(this, index));
                t.start();
                dismissDialog(7);
                break;
            }
            case 112:
                // Cleared here and set again in onPause.
                GameState.debugEnabled = false;
                if (restoredOnce) {
                    showProgress("Restore state...");
                    // Set only on rebuilds after the first, together with the spinner.
                    GameState.dialogsSuppressed = true;
                }
                gameView = new GameView(this);
                setContentView(gameView);
                restoredOnce = true;
                // After onDestroy, billing has been disposed, so it is initialised again here.
                if (pendingRecreate) {
                    pendingRecreate = false;
                    initBilling();
                }
                break;
            case 113: {
                Runnable r = (Runnable) msg.obj;
                r.run();
                break;
            }
        }
    }

    /**
     * Closes any earlier spinner with del=true, so replacing a spinner does not post message 8.
     */
    public void showProgress(String message) {
        hideProgress(true);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(message);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
    }

    /**
     * finish picks the "Close" label and is passed on to RetryClickListener, which handles the
     * press.
     */
    public void showError(String text, boolean finish) {
        String buttonLabel;
        if (finish) {
            buttonLabel = "Close";
        } else {
            buttonLabel = "\u041e\u043a";
        }
        AlertDialog alert = new AlertDialog.Builder(this).create();
        alert.setTitle("Error");
        alert.setMessage(text);
        alert.setCancelable(false);
        alert.setIcon(R.drawable.alert);
        alert.setButton(buttonLabel, new RetryClickListener(this, finish));
        alert.show();
    }

    /**
     * showDialog(7) must come first so that buyCreditsDialog exists; each of the seven buy buttons
     * gets its own listener, and the cancel button gets one as well.
     */
    public void showBuyDialog() {
        showDialog(7);
        buy1Button = (ImageButton) buyCreditsDialog.findViewById(R.id.btnBuy1);
        buy1Button.setOnClickListener(new Option1ClickListener(this));
        buy2Button = (ImageButton) buyCreditsDialog.findViewById(R.id.btnBuy2);
        buy2Button.setOnClickListener(new Option2ClickListener(this));
        buy3Button = (ImageButton) buyCreditsDialog.findViewById(R.id.btnBuy3);
        buy3Button.setOnClickListener(new Option3ClickListener(this));
        buy4Button = (ImageButton) buyCreditsDialog.findViewById(R.id.btnBuy4);
        buy4Button.setOnClickListener(new Option4ClickListener(this));
        buy5Button = (ImageButton) buyCreditsDialog.findViewById(R.id.btnBuy5);
        buy5Button.setOnClickListener(new Option5ClickListener(this));
        buy6Button = (ImageButton) buyCreditsDialog.findViewById(R.id.btnBuy6);
        buy6Button.setOnClickListener(new Option6ClickListener(this));
        buy7Button = (ImageButton) buyCreditsDialog.findViewById(R.id.btnBuy7);
        buy7Button.setOnClickListener(new Option7ClickListener(this));
        buyCancelButton = (ImageButton) buyCreditsDialog.findViewById(R.id.buttonBuyCancel);
        buyCancelButton.setOnClickListener(new DismissDialog7Listener(this));
    }

    /**
     * After this, the next savePurchase starts from an empty list.
     */
    public void clearPurchases() {
        GameState.display.putString("Purchases", "");
    }

    /**
     * gameRunning must be set before restorePurchases, otherwise sendPurchase would drop the
     * stored list.
     */
    public void onGameStarted() {
        gameRunning = true;
        restorePurchases();
    }

    /**
     * Shows the account name stored in GameState.message and the text in GameState.title;
     * showDialog(8) must run first so that advertisingDialog is set.
     */
    public void showAdvertising() {
        showDialog(8);
        advCloseButton = (ImageButton) advertisingDialog.findViewById(R.id.buttonAdvClose);
        advCloseButton.setOnClickListener(new DismissDialog8Listener(this));
        advLoginView = (TextView) advertisingDialog.findViewById(R.id.advLogin);
        advLoginView.setText(GameState.message);
        advPassView = (TextView) advertisingDialog.findViewById(R.id.advPass);
        advPassView.setText(GameState.title);
    }

    /**
     * Shows the quit dialog instead of the default finish.
     */
    @Override
    public void onBackPressed() {
        showQuitDialog();
    }

    /**
     * GameState.activity is set early because onCreateDialog and sendLogin read it. No GameView is
     * built here; the 112 posted in onResume creates it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new GameMessageHandler(this);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        GameState.activity = this;
        // Called after GameState.activity is assigned.
        GameState.initBuffer();
        // Stores the first Google account name for the advertising dialog.
        GameState.message = getFirstAccountName();
        ProtocolContext ptc = new ProtocolContext();
        PrefsStore store = new PrefsStore();
        resourceLoader = new MessageQueue();
        // The callback is given the new MessageQueue.
        messageDispatcher = new GameMessageCallback(this, resourceLoader);
        initBilling();
        loadSettings();
    }

    /**
     * Android calls this once per id and reuses the dialog afterwards, so each field here is set
     * once. Ids 1 to 10 map to auth, the four ref dialogs, reference transfer, buy credits,
     * advertising, settings and quit; any other id returns null.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;
        LayoutInflater inflater = LayoutInflater.from(GameState.activity);
        switch (id) {
            case 1:
                View v = inflater.inflate(R.layout.auth, null);
                loginField = (EditText) v.findViewById(R.id.edtLogin);
                passwordField = (EditText) v.findViewById(R.id.edtPassword);
                saveLoginCheck = (CheckBox) v.findViewById(R.id.chkSaveLogin);
                authDialog = new AlertDialog.Builder(GameState.activity)
                        .setIcon(R.drawable.auth)
                        .setTitle("\u0410\u0432\u0442\u043e\u0440\u0438\u0437\u0430\u0446\u0438\u044f")
                        .setView(v)
                        .setCancelable(false)
                        .setOnCancelListener(new CancelDialogListener(this))
                        .setPositiveButton("\u041e\u043a", new NewGameClickListener(this))
                        .setNegativeButton("\u041e\u0442\u043c\u0435\u043d\u0430", new CancelClickListener(this))
                        .create();
                dialog = authDialog;
                break;
            case 2:
                v = inflater.inflate(R.layout.authref, null);
                authRefDialog = new AlertDialog.Builder(GameState.activity).setView(v).setCancelable(false).create();
                dialog = authRefDialog;
                break;
            case 3:

                v = inflater.inflate(R.layout.regref, null);
                regRefDialog = new AlertDialog.Builder(GameState.activity).setView(v).setCancelable(false).create();
                dialog = regRefDialog;
                break;

            case 4:
                v = inflater.inflate(R.layout.restoreref, null);
                restoreRefDialog = new AlertDialog.Builder(GameState.activity).setView(v).setCancelable(false).create();
                dialog = restoreRefDialog;
                break;

            case 5:
                v = inflater.inflate(R.layout.refinfo, null);
                refInfoDialog = new AlertDialog.Builder(GameState.activity).setView(v).setCancelable(false).create();
                dialog = refInfoDialog;
                break;

            case 6:
                v = inflater.inflate(R.layout.reftransfer, null);
                refTransferDialog = new AlertDialog.Builder(GameState.activity).setView(v).setCancelable(false).create();
                dialog = refTransferDialog;
                break;

            case 7:
                v = inflater.inflate(R.layout.buycredits, null);
                itemsLayout = (LinearLayout) v.findViewById(R.id.itemsScrollLayot);
                creditsView = inflater.inflate(R.layout.bccredits, null);
                unlimView = inflater.inflate(R.layout.bcunlim, null);
                itemsLayout.addView(creditsView);
                itemsLayout.addView(unlimView);
                Bitmap bitmapOrg = BitmapFactory.decodeResource(getResources(), R.drawable.buyfon);
                BitmapDrawable background = new BitmapDrawable(bitmapOrg);
                background.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                v.setBackgroundDrawable(background);
                Rect displayRectangle = new Rect();
                Window window = getWindow();
                window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
                // The buy dialog is at least 90% of the visible frame; a 1000x600 frame gives a
                // minimum of 900x540.
                v.setMinimumWidth((int) (displayRectangle.width() * 0.9f));
                v.setMinimumHeight((int) (displayRectangle.height() * 0.9f));
                buyCreditsDialog = new AlertDialog.Builder(GameState.activity).setView(v).setCancelable(false).create();
                dialog = buyCreditsDialog;
                break;

            case 8:
                v = inflater.inflate(R.layout.advertising, null);
                advertisingDialog = new AlertDialog.Builder(GameState.activity)
                        .setView(v)
                        .setCancelable(false)
                        .create();
                dialog = advertisingDialog;
                break;
            case 9:
                v = inflater.inflate(R.layout.settings, null);
                settingsDialog = new AlertDialog.Builder(GameState.activity)
                        .setTitle("Settings")
                        .setIcon(null)
                        .setView(v)
                        .setCancelable(false)
                        .setOnCancelListener(new EmptyCancelListener(this))
                        .setPositiveButton("Ok", new HelpClickListener(this))
                        .setNegativeButton("Cancel", new EmptyDialogListener(this))
                        .create();
                dialog = settingsDialog;
                break;
            case 10:
                v = inflater.inflate(R.layout.rategame, null);
                quitDialog = new AlertDialog.Builder(GameState.activity)
                        .setView(v)
                        .setIcon(null)
                        .setTitle("Do you really want to quit?")
                        .setCancelable(false)
                        .create();
                dialog = quitDialog;
                break;
        }
        return dialog;
    }

    /**
     * Menu item id 0 is the one onOptionsItemSelected and onPrepareOptionsMenu look up.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(0, 0, 0, "Denomination");
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Disposes billing, marks pendingRecreate, and then ends the process through exitApp.
     */
    @Override
    protected void onDestroy() {
        if (GameState.analytics != null) {
            GameState.analytics.dispose();
        }
        pendingRecreate = true;
        super.onDestroy();
        exitApp();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 0:
                showDenominationPicker();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Drops the GameView and clears gameRunning, so purchases made while paused are only stored
     * until onGameStarted sends them.
     */
    @Override
    protected void onPause() {
        super.onPause();
        GameState.debugEnabled = true;
        if (gameView != null) {
            gameView.onPause();
            gameView = null;
        }
        gameRunning = false;
        System.gc();
    }

    /**
     * Every time the menu opens, it also shows dialog 9 and copies the current flags onto its
     * toggles. showDialog must run first so that settingsDialog is not null.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        menu.findItem(0).setVisible(initialized);
        showDialog(9);
        vibrationToggle = (ToggleButton) settingsDialog.findViewById(R.id.btnEnableVibration);
        vibrationToggle.setChecked(GameState.vibrationEnabled);
        clickRegionsToggle = (ToggleButton) settingsDialog.findViewById(R.id.btnenableClickRegions);
        clickRegionsToggle.setChecked(GameState.musicEnabled);
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Posting 112 rebuilds the game view on every resume, including the first one after onCreate.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (handler != null) {
            handler.sendEmptyMessage(112);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Sends raw screen coordinates as what 1 (down), 2 (up) or 3 (move); other actions are
     * ignored. The null checks skip events that arrive before the view and its dispatcher exist.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (gameView != null && gameView.screen != null && gameView.screen.messageDispatcher != null) {
            Message msg = new Message();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    msg.what = 1;
                    msg.arg1 = (int) event.getRawX();
                    msg.arg2 = (int) event.getRawY();
                    gameView.screen.messageDispatcher.sendMessage(msg);
                    break;
                }
                case MotionEvent.ACTION_UP: {
                    msg.what = 2;
                    msg.arg1 = (int) event.getRawX();
                    msg.arg2 = (int) event.getRawY();
                    gameView.screen.messageDispatcher.sendMessage(msg);
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    msg.what = 3;
                    msg.arg1 = (int) event.getRawX();
                    msg.arg2 = (int) event.getRawY();
                    gameView.screen.messageDispatcher.sendMessage(msg);
                    break;
                }
            }
        }
        return super.onTouchEvent(event);
    }
}
