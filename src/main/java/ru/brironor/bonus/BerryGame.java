/*
 * Runs the animations of a berry bonus mini-game. The constructor builds the FrameAnimation
 * sprites and a Button, and gives each a listener that calls back into this class when the sprite
 * stops or the button acts. rollChoice randomly picks which idle actor shows next, and each
 * callback either replays its sprite in reverse or rolls again, which keeps an idle loop going.
 * win, lose and forward set state and, through startRound, start the phrase animation. update
 * calls applyOffset on the sprites that fit the current mode and state. setMode and reset restart
 * the idle loop.
 */
package ru.brironor.bonus;

import java.util.Random;

public class BerryGame {

    /**
     * Текущее состояние мини игры
     */
    private PlayState state;

    /**
     * Режим в котором находится игрок: в основном бонусе или в игре с двукратным риском
     */
    private Mode mode;

    /**
     * Текущий исход игры
     */
    private Outcome outcome;

    /**
     * The phrase sprite starts disabled and does not loop; its stop listener sets fraseDone, which
     * update waits for before it shows resultSprite.
     */
    private FrameAnimation fraseSprite;
    /**
     * The frame shown is chosen from outcome in update.
     */
    private FrameAnimation resultSprite;
    private FrameAnimation iceSprite;

    /**
     * These sprites are touched only in ssDouble mode.
     */
    private FrameAnimation doubleIceSprite;
    private FrameAnimation winSprite;
    private FrameAnimation doubleWinSprite;
    private FrameAnimation doubleFingerSprite;
    private FrameAnimation doubleHandUpSprite;

    /**
     * The idle actors are roundSprite, blinkSprite and buttonSprite; hideActors disables them
     * together with winSprite, and rollChoice enables one of them.
     */
    private FrameAnimation roundSprite;
    private FrameAnimation blinkSprite;
    private FrameAnimation winBlinkSprite;
    private FrameAnimation handGlssSprite;
    private Button buttonSprite;

    // Выбор текущей анимации
    private int choice;

    // раунд завершен
    private boolean roundOver;

    // фраза появилась
    private boolean fraseDone;

    /**
     * state and mode must be set before reset() at the end, because reset switches on mode, and a
     * null enum in a switch throws NullPointerException.
     */
    public BerryGame(GameContext context) {
        state = PlayState.ssIdle;
        mode = Mode.ssMain;
        outcome = Outcome.hfNone;

        fraseSprite = new FrameAnimation(context);
        fraseSprite.setFrameRange("Graphics\\AnmFrase.bmp", 10, -1);
        fraseSprite.offsetX = 272;
        fraseSprite.offsetY = 352;
        fraseSprite.setLayer(2);
        fraseSprite.loop = false;
        fraseSprite.setEnabled(false);
        // Each sprite gets its own listener bound to this game, so a stopped animation turns into
        // a call to the matching BerryGame method.
        fraseSprite.stopListener = new FraseFinishedListener(this, fraseSprite);

        resultSprite = new FrameAnimation(context);
        resultSprite.setFrameRange("Graphics\\Frases.bmp", 5, -1);
        resultSprite.offsetX = 336;
        resultSprite.offsetY = 352;
        resultSprite.setLayer(3);
        resultSprite.loop = false;
        resultSprite.setEnabled(false);

        iceSprite = new FrameAnimation(context);
        iceSprite.setFrameRange("Graphics\\Berry\\Ice.bmp", 6, -1);
        iceSprite.offsetX = 0;
        iceSprite.offsetY = 384;
        iceSprite.setLayer(6);
        iceSprite.loop = false;
        // Ice, double ice and HandGlss start enabled, and their listeners reverse direction and
        // replay, so they run back and forth for as long as the game exists.
        iceSprite.stopListener = new IceListener(this, iceSprite);
        iceSprite.setEnabled(true);

        doubleIceSprite = new FrameAnimation(context);
        doubleIceSprite.setFrameRange("Graphics\\Berry\\Double\\Ice.bmp", 6, -1);
        doubleIceSprite.offsetX = 0;
        doubleIceSprite.offsetY = 384;
        doubleIceSprite.setLayer(6);
        doubleIceSprite.loop = false;
        doubleIceSprite.stopListener = new DoubleIceListener(this, doubleIceSprite);
        doubleIceSprite.setEnabled(true);

        winSprite = new FrameAnimation(context);
        winSprite.setFrameRange("Graphics\\Berry\\Win.bmp", 5, -1);
        winSprite.offsetX = 144;
        winSprite.offsetY = 384;
        winSprite.setLayer(2);
        winSprite.loop = false;
        winSprite.stopListener = new WinListener(this, winSprite);

        doubleWinSprite = new FrameAnimation(context);
        doubleWinSprite.setFrameRange("Graphics\\Berry\\Double\\Win.bmp", 13, -1);
        doubleWinSprite.offsetX = 160;
        doubleWinSprite.offsetY = 384;
        doubleWinSprite.setLayer(1);
        doubleWinSprite.loop = false;
        doubleWinSprite.stopListener = new DoubleWinListener(this, doubleWinSprite);

        doubleFingerSprite = new FrameAnimation(context);
        doubleFingerSprite.setFrameRange("Graphics\\Berry\\Double\\Finger.bmp", 13, -1);
        doubleFingerSprite.offsetX = 160;
        doubleFingerSprite.offsetY = 384;
        doubleFingerSprite.setLayer(2);
        doubleFingerSprite.loop = false;
        doubleFingerSprite.stopListener = new DoubleFingerListener(this, doubleFingerSprite);

        doubleHandUpSprite = new FrameAnimation(context);
        doubleHandUpSprite.setFrameRange("Graphics\\Berry\\Double\\HandUp.bmp", 5, -1);
        doubleHandUpSprite.offsetX = 144;
        doubleHandUpSprite.offsetY = 384;
        doubleHandUpSprite.setLayer(2);
        doubleHandUpSprite.loop = false;
        doubleHandUpSprite.stopListener = new DoubleHandUpListener(this, doubleHandUpSprite);

        roundSprite = new FrameAnimation(context);
        roundSprite.setFrameRange("Graphics\\Berry\\Round.bmp", 8, -1);
        roundSprite.offsetX = 224;
        roundSprite.offsetY = 400;
        roundSprite.setLayer(6);
        roundSprite.loop = false;
        roundSprite.stopListener = new RoundListener(this, roundSprite);

        blinkSprite = new FrameAnimation(context);
        blinkSprite.setFrameRange("Graphics\\Berry\\Blink.bmp", 5, -1);
        blinkSprite.offsetX = 224;
        blinkSprite.offsetY = 400;
        blinkSprite.setLayer(6);
        blinkSprite.loop = false;
        blinkSprite.stopListener = new BlinkListener(this, blinkSprite);

        winBlinkSprite = new FrameAnimation(context);
        winBlinkSprite.setFrameRange("Graphics\\Berry\\WinBlink.bmp", 5, -1);
        winBlinkSprite.offsetX = 224;
        winBlinkSprite.offsetY = 400;
        winBlinkSprite.setLayer(2);
        winBlinkSprite.loop = false;
        winBlinkSprite.stopListener = new WinBlinkListener(this, winBlinkSprite);

        handGlssSprite = new FrameAnimation(context);
        handGlssSprite.setFrameRange("Graphics\\Berry\\HandGlss.bmp", 9, -1);
        handGlssSprite.offsetX = 224;
        handGlssSprite.offsetY = 448;
        handGlssSprite.setLayer(7);
        handGlssSprite.loop = false;
        handGlssSprite.stopListener = new HandGlssListener(this, handGlssSprite);
        handGlssSprite.setEnabled(true);

        buttonSprite = new Button(context);
        buttonSprite.interval = 18;
        buttonSprite.listener = new ButtonListener(this, buttonSprite);

        // Called last because rollChoice needs every sprite to exist.
        reset();
    }

    /**
     * Flips direction and replays, so the ice animation alternates forward and backward passes;
     * sender is not used.
     */
    void toggleIce(Object sender) {
        iceSprite.forward = !iceSprite.forward;
        iceSprite.restart();
        iceSprite.setEnabled(true);
    }

    /**
     * Marks the round as over, clears fraseDone and replays the phrase from the start; in ssDouble
     * mode update then shows the result frame once the phrase stops.
     */
    private void startRound(Outcome outcome) {
        roundOver = true;
        fraseDone = false;
        this.outcome = outcome;
        fraseSprite.restart();
        fraseSprite.setEnabled(true);
    }

    /**
     * Same back-and-forth replay as toggleIce, for the double-mode ice.
     */
    final void toggleDoubleIce(Object sender) {
        doubleIceSprite.forward = !doubleIceSprite.forward;
        doubleIceSprite.restart();
        doubleIceSprite.setEnabled(true);
    }

    /**
     * When the round animation ends, another idle actor is rolled.
     */
    final void onRoundPressed(Object sender) {
        roundSprite.setEnabled(false);
        rollChoice();
    }

    final void onButtonPressed(Object sender) {
        buttonSprite.setEnabled(false);
        rollChoice();
    }

    /**
     * Blink plays forward, then backward, before a new roll: the first stop sees forward true and
     * replays reversed, and the second stop sees false and calls rollChoice.
     */
    final void onBlinkPressed(Object sender) {
        blinkSprite.setEnabled(false);

        if (blinkSprite.forward) {
            blinkSprite.forward = false;
            blinkSprite.restart();
            blinkSprite.setEnabled(true);
        } else {
            rollChoice();
        }
    }

    /**
     * Hides every idle actor, then enables exactly one. nextInt(5) returns 0..4, so the button
     * comes up 3 times in 5, and Round and Blink each come up 1 time in 5. Round and Blink are
     * forced forward so that their listeners see a fresh first pass.
     */
    private void rollChoice() {
        Random random = new Random();
        hideActors();

        // 0..2 - кнопка, 3 - анимация Round, 4 - анимация Blink
        choice = random.nextInt(5);

        switch (choice) {
            case 0:
            case 1:
            case 2:
                buttonSprite.setEnabled(true);
                break;
            case 3:
                roundSprite.forward = true;
                roundSprite.restart();
                roundSprite.setEnabled(true);
                break;
            case 4:
                blinkSprite.forward = true;
                blinkSprite.restart();
                blinkSprite.setEnabled(true);
                break;
        }
    }

    /**
     * Same back-and-forth replay as toggleIce, for HandGlss.
     */
    final void onHandGlssPressed(Object sender) {
        handGlssSprite.forward = !handGlssSprite.forward;
        handGlssSprite.restart();
        handGlssSprite.setEnabled(true);
    }

    /**
     * Leaves winBlinkSprite and the double-mode sprites unchanged.
     */
    private void hideActors() {
        roundSprite.setEnabled(false);
        blinkSprite.setEnabled(false);
        buttonSprite.setEnabled(false);
        winSprite.setEnabled(false);
    }

    /**
     * The main-mode win sequence runs Win forward, WinBlink forward, WinBlink backward, Win
     * backward, then reset. A stopped forward pass starts WinBlink and marks Win as backward for
     * later, and a stopped backward pass ends the win and starts a new idle loop.
     */
    final void onWinPressed(Object sender) {
        winSprite.setEnabled(false);

        if (winSprite.forward) {
            winBlinkSprite.forward = true;
            winBlinkSprite.restart();
            winBlinkSprite.setEnabled(true);

            winSprite.forward = false;
        } else {
            reset();
        }
    }

    /**
     * The first WinBlink stop replays it reversed; the second stop replays Win backward, and its
     * stop then reaches the reset branch of onWinPressed.
     */
    final void onWinBlinkPressed(Object sender) {
        winBlinkSprite.setEnabled(false);

        if (winBlinkSprite.forward) {
            winBlinkSprite.forward = false;
            winBlinkSprite.restart();
            winBlinkSprite.setEnabled(true);
        } else {
            winSprite.forward = false;
            winSprite.restart();
            winSprite.setEnabled(true);
        }
    }

    /**
     * zOrder counts the passes here; win() sets it to 0. Stops that raise it to 1, 2 and 3 replay
     * the sprite reversed, and at 4 it stays disabled. That makes four passes in all: forward,
     * backward, forward, backward.
     */
    final void onDoubleWinPressed(Object sender) {
        doubleWinSprite.setEnabled(false);
        doubleWinSprite.zOrder++;
        if (doubleWinSprite.zOrder < 4) {
            doubleWinSprite.forward = !doubleWinSprite.forward;
            doubleWinSprite.restart();
            doubleWinSprite.setEnabled(true);
        }
    }

    final void onDoubleFingerPressed(Object sender) {
        doubleFingerSprite.setEnabled(false);
    }

    final void onDoubleHandUpPressed(Object sender) {
        doubleHandUpSprite.setEnabled(false);
    }

    /**
     * fraseDone stays true until reset or the next startRound, so update keeps showing the result
     * until then.
     */
    final void onFraseFinished(Object sender) {
        fraseSprite.setEnabled(false);
        fraseDone = true;
    }

    /**
     * Called once per frame from outside. HandGlss is always applied, and round and blink are
     * applied only while idle and enabled. In ssDouble mode, hand-up is set backward and restarted
     * on every call while idle or winning, and it plays through only in ssLose.
     */
    public void update() {
        handGlssSprite.applyOffset();

        switch (state) {
            case ssIdle:
                if (roundSprite.isEnabled()) {
                    roundSprite.applyOffset();
                }
                if (blinkSprite.isEnabled()) {
                    blinkSprite.applyOffset();
                }
                break;
        }

        switch (mode) {
            case ssMain:
                iceSprite.applyOffset();
                if (state == PlayState.ssWin) {
                    winSprite.applyOffset();
                    if (winBlinkSprite.isEnabled()) {
                        winBlinkSprite.applyOffset();
                    }
                }
                break;
            case ssDouble:
                doubleIceSprite.applyOffset();
                switch (state) {
                    case ssIdle:
                        doubleHandUpSprite.forward = false;
                        doubleHandUpSprite.restart();
                        doubleHandUpSprite.applyOffset();
                        break;
                    case ssWin:
                        doubleHandUpSprite.forward = false;
                        doubleHandUpSprite.restart();
                        doubleHandUpSprite.applyOffset();
                        if (doubleWinSprite.isEnabled()) {
                            doubleWinSprite.applyOffset();
                        }
                        break;
                    case ssLose:
                        doubleHandUpSprite.applyOffset();
                        break;
                }
                break;
        }

        // The phrase and result appear only in double mode, after win, lose or forward has called
        // startRound.
        if (roundOver && mode == Mode.ssDouble) {
            fraseSprite.applyOffset();
            if (fraseDone) {
                // кадр фразы выбирается по исходу (hfNone не имеет кадра)
                resultSprite.startFrame = outcome.ordinal() - 1;
                resultSprite.stopFrame = -1;
                resultSprite.restart();
                resultSprite.applyOffset();
            }
        }
    }

    /**
     * reset follows so that the sprites of the new mode are prepared and a fresh idle roll starts.
     */
    public void setMode(Mode mode) {
        this.mode = mode;
        reset();
    }

    /**
     * Clears the round flags and returns to idle. In ssDouble mode it rewinds doubleWin to forward
     * and hides hand-up, and then rolls a new idle actor.
     */
    void reset() {
        fraseDone = false;
        roundOver = false;
        state = PlayState.ssIdle;

        switch (mode) {
            case ssDouble:
                doubleWinSprite.forward = true;
                doubleWinSprite.restart();
                doubleHandUpSprite.forward = false;
                doubleHandUpSprite.restart();
                doubleHandUpSprite.setEnabled(false);
                break;
        }

        rollChoice();
    }

    /**
     * In ssMain mode the Win sprite starts the chain handled by onWinPressed. In ssDouble mode the
     * phrase starts with hfWin, and zOrder is set to 0 so that onDoubleWinPressed counts its
     * passes from the start.
     */
    void win() {
        hideActors();
        state = PlayState.ssWin;
        switch (mode) {
            case ssMain:
                winSprite.forward = true;
                winSprite.restart();
                winSprite.setEnabled(true);
                break;
            case ssDouble:
                startRound(Outcome.hfWin);
                doubleWinSprite.zOrder = 0;
                doubleWinSprite.forward = true;
                doubleWinSprite.restart();
                doubleWinSprite.setEnabled(true);
                break;
        }
    }

    /**
     * Runs whatever the mode is: it sets ssLose, starts the phrase with hfLose and plays hand-up
     * backward; it does not call hideActors.
     */
    void lose() {
        state = PlayState.ssLose;
        startRound(Outcome.hfLose);
        doubleHandUpSprite.forward = false;
        doubleHandUpSprite.restart();
        doubleHandUpSprite.setEnabled(true);
    }

    /**
     * Sets ssForward and starts the phrase with hfForward; no other sprite is changed.
     */
    void forward() {
        state = PlayState.ssForward;
        startRound(Outcome.hfForward);
    }
}
