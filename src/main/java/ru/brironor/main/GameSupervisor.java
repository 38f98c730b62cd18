/*
 * Runs the shell around the slot games. It registers itself on the GameClient through small
 * callback classes, turns server command results and UI messages into client calls, and switches
 * between the Loading, Manager and Game screens. Login goes through restartLogin, which reconnects
 * and sends a register request; a successful auth shows the manager, and a game picked there is
 * created by startGame and started by startGameFromManager. The running game's id is saved under
 * "StartedGame" in GameState.display, so after a re-login the Manager frame can select it again.
 * Balance updates set two jackpot targets that updateScoreAnimation approaches step by step, and
 * onFlagChanged and updateGameInfo choose which counter to show.
 */
package ru.brironor.main;

import android.os.Bundle;
import android.os.Message;

import java.io.File;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;
import java.util.Objects;

import ru.brironor.bonus.AuthType;
import ru.brironor.bonus.Button;
import ru.brironor.bonus.ButtonGroup;
import ru.brironor.bonus.CommandType;
import ru.brironor.bonus.Fader;
import ru.brironor.bonus.FrameAnimation;
import ru.brironor.bonus.GameClient;
import ru.brironor.bonus.GameContext;
import ru.brironor.bonus.MessageHandler;
import ru.brironor.bonus.MinMaxInfo;
import ru.brironor.bonus.NumberDisplay;
import ru.brironor.bonus.PacketList;
import ru.brironor.bonus.PlayerInfo;
import ru.brironor.bonus.Screen;
import ru.brironor.bonus.Sprite;

public class GameSupervisor extends GameContext {
    /**
     * Steps left before the first counter re-aims at targetScore: starts at 60, is set to 1 by the
     * first balance update, and reloads to 300 after each re-aim.
     */
    private int scoreTicks;
    /**
     * First jackpot counter in units of 1/10000, grown by scoreVelocity on each step and divided
     * by 10000 for display.
     */
    private long displayScoreAcc;
    /**
     * Per-step increment of accumulatedScore, recomputed whenever bonusTicks runs out.
     */
    private long scoreStep;
    /**
     * Second jackpot counter in units of 1/10000, moving toward targetBonus the way
     * displayScoreAcc moves toward targetScore.
     */
    private long accumulatedScore;
    private int displayScore;
    /**
     * Built only when GameState.exitRequested is false, so every use checks that flag.
     */
    private Fader fader;
    private long pendingScore;
    private FrameAnimation loadingSprite;
    private ButtonGroup gameView;
    private GameSelectorScreen managerView;
    public GameClient app;
    private boolean screenReady;
    /**
     * Balance minimum times 10000, the goal of the first counter.
     */
    private long targetScore;
    private long startScore;
    /**
     * Set by the first balance update, so only that update forces an immediate re-aim.
     */
    private boolean initialized;
    /**
     * Game id to restore after login, read from "StartedGame"; -1 means none.
     */
    private int startedGameId;
    private Sprite backSprite;
    private Sprite jackpotBlack;
    private Sprite jackpotBlackHiRes;
    private Sprite jackpotWhite;
    private Sprite jackpotWhiteHiRes;
    private NumberDisplay jackpotBlackFont;
    private NumberDisplay jackpotBlackHiResFont;
    private NumberDisplay jackpotWhiteFont;
    private NumberDisplay jackpotWhiteHiResFont;
    private Button backButton;
    /**
     * Balance maximum times 10000, the goal of the second counter.
     */
    private long targetBonus;
    /**
     * Reason text from a forced disconnect; while it is empty, onConnectionLost uses its default
     * message.
     */
    private String errorMessage;
    public SlotGameScreen currentGame;
    private int bonusTicks;
    /**
     * Per-step increment of displayScoreAcc, recomputed whenever scoreTicks runs out.
     */
    private long scoreVelocity;
    /**
     * Built only when GameState.exitRequested is true; onPlayerInfo checks that flag before using
     * it.
     */
    public CreditsPanel infoPanel;
    /**
     * True while the manager is shown over a paused game; onGameExit keeps the stored game id only
     * while this is set.
     */
    public boolean gameActive;
    public ru.brironor.main.Screen state;
    /**
     * Set once a game has been started; while true, startGame reuses currentGame instead of
     * creating another instance.
     */
    public boolean gameRunning;
    private boolean gameStarted;
    public MessageHandler messageHandler;

    public GameSupervisor(GameClient gameclient) {
        state = ru.brironor.main.Screen.Loading;
        errorMessage = "";
        gameActive = false;
        gameStarted = false;
        startedGameId = -1;
        gameRunning = false;
        screenReady = false;
        messageHandler = new MessageForwarder(this, GameState.ticker);
        enabledByDefault = true;
        GameState.game = this;
        GameState.config.removeItem(this);
        GameState.config.load();
        width = 640;
        height = 480;
        viewport.width = width;
        viewport.height = height;
        renderMode = GameState.connection.defaultMode;
        app = gameclient;
        // AuthCallback routes command codes to onServerCode, and LoginCallback routes command
        // results to onServerCommand.
        app.commandCallback = new AuthCallback(this, Objects.requireNonNull(app));
        app.commandResultCallback = new LoginCallback(this, Objects.requireNonNull(app));
        app.objectCallback = new ResultHandler2(this, Objects.requireNonNull(app));
        app.typedCallback = new StatusHandler(this, Objects.requireNonNull(app));
        app.messageCallback = new EventHandler(this, Objects.requireNonNull(app));
        scanGames();
        loadingSprite = new FrameAnimation(this);
        loadingSprite.setFrameRange("CommonFiles\\GameManager\\Graphics\\Loading.bmp", 4, -1);
        // Centers the loading animation in the 640 by 480 space: a frame 200 wide gets offsetX
        // (640 - 200) / 2 = 220.
        loadingSprite.offsetX = (640 - loadingSprite.width) / 2;
        loadingSprite.offsetY = (480 - loadingSprite.height) / 2;
        loadingSprite.setEnabled(Boolean.valueOf(false));
        backSprite = new Sprite(this);
        backSprite.setBackground("CommonFiles\\GameManager\\Graphics\\Back.bmp");
        backSprite.x = 0.0F;
        backSprite.y = 0.0F;
        gameView = new ButtonGroup(this, viewport);
        gameView.left = 0.0F;
        gameView.top = 0.0F;
        gameView.selectListener = new IntValueHandler(this, Objects.requireNonNull(gameView));
        gameView.width = 640F;
        gameView.height = 480F;
        // The fader is built only when GameState.exitRequested is false, and infoPanel (below)
        // only when it is true.
        if (!GameState.exitRequested) {
            fader = new Fader(scene, viewport);
            fader.listener = new ShortValueHandler(this, Objects.requireNonNull(fader));
            fader.visible = false;
        }
        managerView = new GameSelectorScreen(scene, viewport);
        managerView.selectionListener = new StateChangeHandler(this, Objects.requireNonNull(managerView));
        managerView.downloadListener = new GameCallback3(this, Objects.requireNonNull(managerView));
        // Through ManagerCallback, sceneHandler makes onActivate restart the login; through
        // HideCallback, sceneCallback runs onGameResize.
        sceneHandler = new ManagerCallback(this);
        sceneCallback = new HideCallback(this);
        // Renderer layer changes arrive through ObjectPairCallback, which moves the hit-area
        // listener onto the screen now in use.
        GameState.connection.rendererCallback = new ObjectPairCallback(this, Objects.requireNonNull(GameState.connection));
        jackpotBlack = new Sprite(this);
        jackpotBlack.setBackground("Graphics\\JackPotBlack.bmp");
        jackpotBlackHiRes = new Sprite(this);
        jackpotBlackHiRes.setBackground("Graphics\\JackPotBlackHiRes.bmp");
        jackpotWhite = new Sprite(this);
        jackpotWhite.setBackground("Graphics\\JackPotWhite.bmp");
        jackpotWhiteHiRes = new Sprite(this);
        jackpotWhiteHiRes.setBackground("Graphics\\JackPotWhiteHiRes.bmp");
        jackpotBlackFont = new NumberDisplay(this, 13);
        jackpotBlackFont.drawText("Fonts\\JackPotBlackFont.bmp", true);
        jackpotBlackHiResFont = new NumberDisplay(this, 14);
        jackpotBlackHiResFont.drawText("Fonts\\JackPotBlackHiResFont.bmp", true);
        jackpotWhiteFont = new NumberDisplay(this, 13);
        jackpotWhiteFont.drawText("Fonts\\JackPotWhiteFont.bmp", true);
        jackpotWhiteHiResFont = new NumberDisplay(this, 14);
        jackpotWhiteHiResFont.drawText("Fonts\\JackPotWhiteHiResFont.bmp", true);
        backButton = new Button(this);
        // Each action of this button advances the jackpot animation one step through BackCallback.
        backButton.interval = 1;
        backButton.listener = new BackCallback(this, Objects.requireNonNull(backButton));
        backButton.setEnabled(Boolean.valueOf(true));
        // Both counters re-aim after 60 steps, unless a balance update first shortens that to 1.
        scoreTicks = 60;
        bonusTicks = 60;
        if (GameState.exitRequested) {
            infoPanel = new CreditsPanel(this, viewport, app);
        }
    }

    /**
     * Shows the stored disconnect reason or "Connection lost", returns to the manager and logs in
     * again; restartLogin clears errorMessage, so a reason is shown only once.
     */
    void onConnectionLost(Object obj) {
        String s = errorMessage;
        if (s.equalsIgnoreCase("")) {
            s = "Connection lost";
        }
        GameState.connection.cache.clear();
        GameState.showBlockingChoice(s, false);
        setManagerVisible(Boolean.valueOf(true));
        restartLogin();
    }

    /**
     * The index goes to the dispatcher only while a game is on screen; any exception thrown there
     * is discarded.
     */
    void onStartedGameEvent(Object obj, int i) {
        try {
            if (state == ru.brironor.main.Screen.Game && GameState.connection != null && GameState.connection.dispatcher != null)
                GameState.connection.dispatcher.onIndex(i);
        }
        catch (Exception exception) {}
    }

    /**
     * Replaces gameView's buttons with the hit areas reported by the screen being drawn.
     */
    void onGameData(Object obj, HitArea ahitarea[]) {
        if (gameView != null)
            gameView.setButtons(ahitarea);
    }

    void onServerCode(CommandType commandtype) {
    }

    /**
     * Here flag is the success bit of the command, and s is read only for a forced disconnect.
     */
    final void onServerCommand(CommandType commandtype, boolean flag, String s) {
        switch (commandtype) {
            case caAuthUser:
                if (flag) {
                    onLoginSuccess();
                    break;
                }
                // A failed auth informs the user and at once starts a new connect-and-register
                // round.
                GameState.showBlockingChoice("Wrong login/password", false);
                restartLogin();
                break;
            case caForceDisconnectUser:
                setManagerVisible(Boolean.valueOf(true));
                // Kept so that onConnectionLost shows this reason in place of its default text.
                errorMessage = s;
                app.disconnect();
                break;
            case caShutDown:
                setManagerVisible(Boolean.valueOf(true));
                app.disconnect();
                // After disconnecting, a shutdown leaves through the activity's back action.
                GameState.activity.onBackPressed();
                break;
            case caStartMath:
                GameState.postUpdate(app.loggedIn, app.value, app.bonuses);
                break;
            case caDisconectReferal:
                infoPanel.text = "";
                infoPanel.targetCredits = 0L;
                break;
            case caUpdateUnlimStatus:
                infoPanel.updateAddCreditsButton();
                break;
            case caItemPurchased:
                // Only a successful purchase stops the view.
                if (flag)
                    GameState.stopView();
                break;
            default:
                break;
        }
    }

    void onPlayerInfo(PlayerInfo playerinfo) {
        if (GameState.exitRequested)
            infoPanel.onCreditsUpdate(playerinfo);
    }

    /**
     * Scales the balance by 10000 so the counters can move in fractional steps: a min of 30 gives
     * targetScore 300000.
     */
    void onBalanceUpdate(MinMaxInfo minmaxinfo) {
        targetScore = minmaxinfo.min;
        targetScore *= 10000L;
        targetBonus = minmaxinfo.max;
        targetBonus *= 10000L;
        // Setting both countdowns to 1 makes the next animation step re-aim at once instead of
        // waiting out the initial 60 steps.
        if (!initialized) {
            initialized = true;
            scoreTicks = 1;
            bonusTicks = 1;
        }
    }

    /**
     * Clears the listener on screen1 before attaching a new PropertyCallback to screen, so if both
     * are the same screen it still ends up with a listener.
     */
    void attachPropertyCallback(Screen screen, Screen screen1) {
        if (screen1 != null)
            screen1.drawListener = null;
        if (screen != null)
            screen.drawListener = new PropertyCallback(this, Objects.requireNonNull(screen));
    }

    /**
     * true pauses the running game behind the manager and keeps currentGame; false exits the game
     * if it is active and drops the reference; with no current game nothing changes.
     */
    private void setManagerVisible(Boolean boolean1) {
        if (currentGame != null) {
            if (GameState.connection.dispatcher != null)
                ;
            if (!boolean1.booleanValue()) {
                gameActive = false;
                if (currentGame.active)
                    currentGame.exitGame();
                currentGame = null;
            } else {
                gameActive = true;
                if (currentGame.active) {
                    currentGame.onPause(true);
                    GameState.connection.cache.clear();
                }
            }
        }
    }

    /**
     * Each step first adds the current increments, then counts down; at zero the increment is
     * re-aimed so the counter reaches its target in 300 steps. Example: counter 0 and target
     * 300000 give a velocity of 1000, so 300 steps later the counter is 300000, shown as 30.
     */
    void updateScoreAnimation(Object obj) {
        displayScoreAcc += scoreVelocity;
        if (scoreTicks > 0) {
            scoreTicks--;
            if (scoreTicks <= 0) {
                startScore = targetScore;
                scoreVelocity = startScore - displayScoreAcc;
                // Integer division: a gap under 300 units gives an increment of 0.
                scoreVelocity /= 300L;
                scoreTicks = 300;
            }
        }
        accumulatedScore += scoreStep;
        if (bonusTicks > 0) {
            bonusTicks--;
            if (bonusTicks <= 0) {
                pendingScore = targetBonus;
                scoreStep = pendingScore - accumulatedScore;
                scoreStep /= 300L;
                bonusTicks = 300;
            }
        }
    }

    /**
     * An index of -1 means the id is unknown, and the stored id is cleared; otherwise the config
     * is reloaded, the game is started, and i is stored under "StartedGame" so a re-login can
     * bring it back.
     */
    final void startGame(int i) {
        int j = GameState.registry.entries.findIndexById(i);
        if (j != -1) {
            GameState.config.clear();
            GameState.config.load();
            GameState.showNotice((new StringBuilder()).append("Starting ").append(((ReflectedEntry)GameState.registry.entries.get(j)).info.description).toString());
            // When a game is already running, the existing currentGame is started again and no new
            // instance is created.
            if (!gameRunning) {
                GameState.connection.openArchive(((ReflectedEntry)GameState.registry.entries.get(j)).info.label);
                currentGame = GameState.registry.entries.createInstance(i);
                currentGame.initScreen(app);
                // spinListener switches to the Game screen when it finishes; roundEndCallback
                // refreshes the credits button.
                currentGame.spinListener = new StartedGameCallback(this, Objects.requireNonNull(currentGame));
                currentGame.roundEndCallback = new GameStoppedCallback(this, Objects.requireNonNull(currentGame));
            }
            startGameFromManager();
            GameState.display.putInt("StartedGame", i);
        } else {
            GameState.display.putInt("StartedGame", -1);
            startedGameId = -1;
        }
    }

    /**
     * 0 rescans the games and re-sends the selector's click message; 1 shows a download error; any
     * other code is ignored.
     */
    final void onResourceResult(int i) {
        if (i == 0) {
            scanGames();
            managerView.sendClickMessage();
        } else
        if (i == 1)
            GameState.showBlockingChoice("Resource file downloading error, try again", false);
    }

    /**
     * Picks up the game id to restore, shows the wait dialog and clears the old disconnect reason,
     * then reconnects and sends a registration with AuthType.atLogin.
     */
    private void restartLogin() {
        startedGameId = GameState.display.getInt("StartedGame", -1);
        GameState.waitDialog();
        errorMessage = "";
        // Connects again until connect succeeds.
        while (!app.connected)
            try {
                if (false)
                    throw new NoSuchAlgorithmException();
                if (false)
                    throw new InterruptedException();
                app.connect();
            }
            catch (NoSuchAlgorithmException nosuchalgorithmexception) {
                GameState.showBlockingChoice("Application error. Please restart the application", true);
            }
            catch (InterruptedException interruptedexception) {
                GameState.showBlockingChoice("Application error. Please restart the application", true);
            }
        if (app.connected) {
            GameState.pendingTitle = GameState.message;
            GameState.pendingText = GameState.title;
            if (GameState.pendingTitle.length() == 0)
                ;
            app.sendRegister(GameState.pendingTitle, GameState.pendingText, AuthType.atLogin, 0L);
        }
    }

    final void onLoginRetry() {
        restartLogin();
    }

    /**
     * onActivate fires sceneHandler, which restarts the login, so a resize also reconnects; the
     * loading sprite is then recentered for its current size.
     */
    final void onGameResize() {
        onActivate();
        register();
        loadingSprite.offsetX = (640 - loadingSprite.width) / 2;
        loadingSprite.offsetY = (480 - loadingSprite.height) / 2;
    }

    /**
     * Called only for a successful auth; if the client still reports not logged in, the login is
     * tried again.
     */
    private void onLoginSuccess() {
        if (app.loggedIn) {
            gameStarted = true;
            startedGameId = GameState.display.getInt("StartedGame", -1);
            infoPanel.updateAddCreditsButton();
            startManager();
            // The suppressed wait dialog is shown again only when no game is waiting to be
            // restored.
            if (GameState.dialogsSuppressed && startedGameId == -1) {
                GameState.dialogsSuppressed = false;
                GameState.waitDialog();
            }
            GameState.resumeView();
        } else {
            restartLogin();
        }
    }

    final void onStartGame() {
        setScreen(ru.brironor.main.Screen.Game);
    }

    /**
     * After a failed load the layer goes back to 640 by 480; the stored game is forgotten unless
     * the manager was opened over it, and the manager returns only while logged in.
     */
    final void onGameExit() {
        if (GameState.loadFailed)
            GameState.layer.resize(640, 480);
        paused = false;
        GameState.config.clear();
        if (!gameActive) {
            gameRunning = false;
            GameState.display.putInt("StartedGame", -1);
        }
        if (app.loggedIn)
            startManager();
        gameStarted = false;
    }

    private void startManager() {
        GameState.postUpdate(false, 0, null);
        setScreen(ru.brironor.main.Screen.Manager);
    }

    /**
     * The first start switches to Loading and hooks the exit callback; later calls only start a
     * new session; without a current game nothing happens.
     */
    private void startGameFromManager() {
        if (currentGame != null) {
            if (!gameRunning) {
                setScreen(ru.brironor.main.Screen.Loading);
                currentGame.exitListener = new ExitCallback(this);
                gameRunning = true;
            }
            currentGame.startSession();
            GameState.dialogsSuppressed = false;
            GameState.waitDialog();
        }
    }

    /**
     * Rebuilds the games list from the registry, keeping entries whose data file exists: label
     * "Slots" is looked up as baseDir + "slots.dat". A failed add shows an error and the scan
     * continues.
     */
    private void scanGames() {
        GameState.showNotice("Scan games...");
        GameState.registry.entries.clear();
        for (int i = 0; i < GameState.registry.size(); i++) {
            // Locale.ROOT keeps the file name the same under any device locale; a Turkish locale,
            // for example, would otherwise lowercase "I" to a dotless i.
            String s = (new StringBuilder()).append(GameState.connection.baseDir).append(((ReflectedEntry)GameState.registry.get(i)).info.label.toLowerCase(Locale.ROOT)).append(".dat").toString();
            if ((new File(s)).exists())
                try {
                    GameState.registry.entries.add(GameState.registry.get(i));
                }
                catch (Exception exception) {
                    GameState.showBlockingChoice("Application error. Please restart the application", true);
                }
        }

    }

    /**
     * Refreshes the credits button after a round only in unlimited mode.
     */
    final void onGameStopped() {
        if (app.unlimited)
            infoPanel.updateAddCreditsButton();
    }

    /**
     * Only code 80 is handled, and only in the Loading, Manager or Menu state; it triggers the
     * activity's back action.
     */
    @Override
    public void onIndex(int i) {
        if (state == ru.brironor.main.Screen.Loading || state == ru.brironor.main.Screen.Manager || state == ru.brironor.main.Screen.Menu) {
            switch (i) {
                case 80:
                    GameState.activity.onBackPressed();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Maps a message's what code to one client request and reads its arguments from the Bundle: 1
     * login, 2 credentials, 3 connect, 4 name request, 5 token, 16 a PacketList in message.obj;
     * other codes are ignored.
     */
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1: {
                Bundle bundle1 = message.getData();
                String s = bundle1.getString("login");
                String s2 = bundle1.getString("pass");
                app.sendLogin(s, s2);
                break;
            }
            case 2: {
                Bundle bundle = message.getData();
                String s4 = bundle.getString("login");
                String s5 = bundle.getString("promo");
                app.sendCredentials(s4, s5);
                break;
            }
            case 3:
                app.connect();
                break;
            case 4: {
                String s1 = message.getData().getString("pass");
                app.sendNameRequest(s1);
                break;
            }
            case 5: {
                String s3 = message.getData().getString("login");
                app.sendToken(s3);
                break;
            }
            case 16: {
                message.getData();
                // message.obj must hold a PacketList, or the cast throws ClassCastException.
                PacketList packetlist = (PacketList)message.obj;
                app.sendPacketList(packetlist);
                break;
            }
            default:
                break;
        }
    }

    /**
     * At most one of the manager and game views is visible; the fader follows the game view and is
     * touched only when it exists.
     */
    public void setScreen(ru.brironor.main.Screen screen) {
        state = screen;
        managerView.visible = state == ru.brironor.main.Screen.Manager;
        gameView.visible = state == ru.brironor.main.Screen.Game;
        if (!GameState.exitRequested)
            fader.visible = state == ru.brironor.main.Screen.Game;
    }

    /**
     * Per-frame work by state: Loading and Manager draw the background, Manager also restores a
     * saved game or re-sends the selector click, and Game draws the jackpot counter and updates
     * the button view and the fader.
     */
    @Override
    protected void onFlagChanged(boolean flag) {
        switch (state) {
            case Loading:
                backSprite.draw();
                break;
            case Manager:
                backSprite.draw();
                // A saved id is tried once: if selection succeeds the game is marked running, if
                // it fails the stored id is cleared, and either way startedGameId goes back to -1.
                if (startedGameId != -1) {
                    if (managerView.selectById(startedGameId)) {
                        gameRunning = true;
                        startedGameId = -1;
                        break;
                    }
                    GameState.display.putInt("StartedGame", -1);
                    startedGameId = -1;
                    break;
                }
                managerView.sendClickMessage();
                break;
            case Game:
                if (currentGame != null && (currentGame.model.featureC || currentGame.model.featureD) && !GameState.exitRequested) {
                    // 0 shows the first jackpot counter, 1 the second, -1 none
                    int jackpotKind;
                    // The threshold is the bet times payouts[bonusIndex] as a percentage:
                    // step 5 with payout 200 gives 10, which is compared with the first threshold.
                    if (currentGame.model.getBet() * GameFactory.payouts[currentGame.model.bonusIndex] * 0.01 >= currentGame.model.featureA && currentGame.model.featureC) {
                        jackpotKind = 0;
                    } else {
                        jackpotKind = -1;
                    }
                    boolean showJackpot;
                    // The second counter wins when its own threshold is met and either the first
                    // is off or its threshold exceeds the first one's.
                    switch (currentGame.model.getBet() * GameFactory.payouts[currentGame.model.bonusIndex] * 0.01 >= currentGame.model.featureB && currentGame.model.featureD && (jackpotKind == -1 || currentGame.model.featureB > currentGame.model.featureA) ? 1 : jackpotKind) {
                        case 0:
                            displayScore = (int)(displayScoreAcc / 10000L);
                            showJackpot = true;
                            break;
                        case 1:
                            displayScore = (int)(accumulatedScore / 10000L);
                            showJackpot = true;
                            break;
                        default:
                            showJackpot = false;
                            break;
                    }
                    if (showJackpot) {
                        // At width 640 the jackpot is drawn in game coordinates; otherwise
                        // positions are multiplied by GameState.scale and the hi-res artwork is
                        // used, while autoStartEnabled picks the white artwork.
                        if (currentGame.width == 640) {
                            if (currentGame.autoStartEnabled) {
                                jackpotWhite.setPosition(currentGame.screenWidth, currentGame.screenHeight);
                                jackpotWhiteFont.drawNumber(currentGame.screenWidth + 85, currentGame.screenHeight, displayScore, 2, -1);
                            } else {
                                jackpotBlack.setPosition(currentGame.screenWidth, currentGame.screenHeight);
                                jackpotBlackFont.drawNumber(currentGame.screenWidth + 85, currentGame.screenHeight, displayScore, 2, -1);
                            }
                        } else
                        if (currentGame.autoStartEnabled) {
                            jackpotWhiteHiRes.setPosition(currentGame.screenWidth * GameState.scale, (currentGame.screenHeight - 7) * GameState.scale);
                            jackpotWhiteHiResFont.drawNumber(currentGame.screenWidth * GameState.scale + 113F, currentGame.screenHeight * GameState.scale, displayScore, 2, -1);
                        } else {
                            jackpotBlackHiRes.setPosition(currentGame.screenWidth * GameState.scale, (currentGame.screenHeight - 7) * GameState.scale);
                            jackpotBlackHiResFont.drawNumber(currentGame.screenWidth * GameState.scale + 113F, currentGame.screenHeight * GameState.scale, displayScore, 2, -1);
                        }
                    }
                }
                gameView.setSelectionMask(GameState.connection.buttonMask);
                gameView.update();
                if (!GameState.exitRequested)
                    fader.update();
                break;
            default:
                break;
        }
    }

    /**
     * bonusIndex indexes GameFactory.payouts in the jackpot threshold checks, so a current game
     * and a valid index are required.
     */
    public void setSelectedGame(int i) {
        currentGame.model.bonusIndex = i;
    }

    /**
     * Marks the connection ready, attaches this context and flags the viewport for redraw;
     * sceneHandler then restarts the login through ManagerCallback.
     */
    @Override
    public void onActivate() {
        setVisible(false);
        GameState.connection.ready = true;
        active = true;
        GameState.connection.attach(this);
        viewport.dirty = true;
        if (sceneHandler != null)
            sceneHandler.onEvent(this);
    }

    /**
     * Repeats the jackpot choice of onFlagChanged's Game case and passes it to infoPanel, with -1
     * meaning no jackpot, so both copies must change together. Example: a bet of 10 and a payout
     * of 300 give 30; with featureA 10, featureB 20 and both enabled, the first test picks 0, then
     * 30 >= 20 and 20 > 10 switch it to 1, so accumulatedScore / 10000 is shown.
     */
    public void updateGameInfo() {
        boolean showJackpot = false;
        if (currentGame != null) {
            int jackpotKind;
            if (currentGame.model.getBet() * GameFactory.payouts[currentGame.model.bonusIndex] * 0.01 >= currentGame.model.featureA && currentGame.model.featureC) {
                jackpotKind = 0;
            } else {
                jackpotKind = -1;
            }
            switch (currentGame.model.getBet() * GameFactory.payouts[currentGame.model.bonusIndex] * 0.01 >= currentGame.model.featureB && currentGame.model.featureD && (jackpotKind == -1 || currentGame.model.featureB > currentGame.model.featureA) ? 1 : jackpotKind) {
                case 0:
                    displayScore = (int)(displayScoreAcc / 10000L);
                    showJackpot = true;
                    break;
                case 1:
                    displayScore = (int)(accumulatedScore / 10000L);
                    showJackpot = true;
                    break;
                default:
                    break;
            }
        }
        if (showJackpot)
            infoPanel.winAmount = displayScore;
        else
            infoPanel.winAmount = -1;
        infoPanel.updateButtons();
    }

    @Override
    protected String getTag() {
        return "SuperVisor";
    }

    /**
     * Clears this context's screens and the game's screens, then drops the game reference.
     */
    public void stopGame() {
        clearScreens();
        if (currentGame != null) {
            gameActive = false;
            currentGame.clearScreens();
            currentGame = null;
        }
    }

}
