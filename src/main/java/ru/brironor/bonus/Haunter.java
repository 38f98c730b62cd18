package ru.brironor.bonus;

import java.util.Random;

/** The haunter character that shows prize frases. */
@SuppressWarnings("JoinDeclarationAndAssignmentJava")
public class Haunter {

    // ═══════════════════════════════════════════════════════════════════
    // Infrastructure
    // ═══════════════════════════════════════════════════════════════════

    private Random random = new Random();
    /**
     * Set only while the active hand is raised at its last frame going forward. It lets draw()
     * show the finger in hmMainGame.
     */
    private boolean ready;

    // ═══════════════════════════════════════════════════════════════════
    // Animation sprites
    // ═══════════════════════════════════════════════════════════════════

    /** Eye rolling (20 frames). */
    private FrameAnimation eyeRoll;
    /** Eye blinking (4 frames). */
    private FrameAnimation eyeBlink;
    /** Eye rounding (7 frames). */
    private FrameAnimation eyeRound;
    /** Mouse animation (3 frames), played back and forth while the hand moves. */
    private FrameAnimation mouse;

    // ═══════════════════════════════════════════════════════════════════
    // Hand animations (mode-dependent)
    // ═══════════════════════════════════════════════════════════════════

    private FrameAnimation hand;
    private FrameAnimation dblHand;
    /** The currently active hand animation, chosen by setMode(). */
    private FrameAnimation currentSprite;
    /**
     * hsSaying while the hand sequence runs; only hsIdle lets onIdleCheck start an eye action.
     */
    private HandState state;

    // ═══════════════════════════════════════════════════════════════════
    // Finger + prefrase
    // ═══════════════════════════════════════════════════════════════════

    private Sprite finger;
    /** Which eye action is running: 0=idle, 1-3=random eye states, -1 while saying. */
    private int eyeChoice;
    /** Idle timer; triggers a random eye action. */
    private Button idleTimer;
    /**
     * Set when the prize frase starts in onMouseClick; both frase layers draw only while it is
     * set.
     */
    private boolean hintShown;

    // ═══════════════════════════════════════════════════════════════════
    // Prize frase (animation + value readout)
    // ═══════════════════════════════════════════════════════════════════

    private FrameAnimation fraseAnim;
    private FrameAnimation frases;
    /**
     * Set when fraseAnim stops, so the frase text and numbers appear only after the intro
     * animation ends.
     */
    private boolean prizeReady;
    /**
     * startWithoutPrize leaves this unchanged, so it still holds the last value given to
     * startWithPrize.
     */
    private Outcome prize;
    private NumberDisplay fraseText;
    /** Left number value for prizeline frase. */
    private int leftValue;
    /** Right number value for prizeline frase. */
    private int rightValue;
    /**
     * Saying flag: set by startWithoutPrize(), cleared by startWithPrize()
     * and reset(). While set, no prize frase is started.
     */
    private boolean saying;

    // ═══════════════════════════════════════════════════════════════════
    // Mode
    // ═══════════════════════════════════════════════════════════════════

    private HudMode mode;

    // ═══════════════════════════════════════════════════════════════════
    // Constructor
    // ═══════════════════════════════════════════════════════════════════

    public Haunter(GameContext context) {

        // Eye rolling (20 frames)
        eyeRoll = new FrameAnimation(context);
        eyeRoll.setFrameRange("Graphics\\Haunter\\EyeRoll.bmp", 20, -1);
        eyeRoll.offsetX = 224;
        eyeRoll.offsetY = 384;
        eyeRoll.setLayer(4);
        eyeRoll.loop = false;
        eyeRoll.setEnabled(false);
        eyeRoll.stopListener = new EyeRollListener(this, eyeRoll);

        // Eye blinking (4 frames)
        eyeBlink = new FrameAnimation(context);
        eyeBlink.setFrameRange("Graphics\\Haunter\\EyeBlink.bmp", 4, -1);
        eyeBlink.offsetX = 224;
        eyeBlink.offsetY = 384;
        eyeBlink.setLayer(8);
        eyeBlink.loop = false;
        eyeBlink.setEnabled(false);
        eyeBlink.stopListener = new EyeBlinkListener(this, eyeRoll);

        // Eye rounding (7 frames)
        eyeRound = new FrameAnimation(context);
        eyeRound.setFrameRange("Graphics\\Haunter\\EyeRound.bmp", 7, -1);
        eyeRound.offsetX = 224;
        eyeRound.offsetY = 384;
        eyeRound.setLayer(10);
        eyeRound.loop = false;
        eyeRound.setEnabled(false);
        eyeRound.stopListener = new EyeRoundListener(this, eyeRoll);

        // Mouse (3 frames)
        mouse = new FrameAnimation(context);
        mouse.setFrameRange("Graphics\\Haunter\\Mouse.bmp", 3, -1);
        mouse.offsetX = 221;
        mouse.offsetY = 414;
        mouse.setLayer(2);
        mouse.loop = false;
        mouse.setEnabled(false);
        mouse.stopListener = new MouseListener(this, eyeRoll);

        // Hand (3 frames)
        hand = new FrameAnimation(context);
        hand.setFrameRange("Graphics\\Haunter\\Hand.bmp", 3, -1);
        hand.offsetX = 112;
        hand.offsetY = 384;
        hand.setLayer(4);
        hand.loop = false;
        hand.setEnabled(false);
        hand.changeListener = new HandSelectListener(this, hand);
        hand.stopListener = new HandIdleListener(this, eyeRoll);

        // Double hand (3 frames, used in hmDouble mode, raised higher)
        dblHand = new FrameAnimation(context);
        dblHand.setFrameRange("Graphics\\Haunter\\DblHand.bmp", 3, -1);
        dblHand.offsetX = 112;
        dblHand.offsetY = 352;
        dblHand.setLayer(4);
        dblHand.loop = false;
        dblHand.setEnabled(false);
        dblHand.changeListener = new DblHandSelectListener(this, dblHand);
        dblHand.stopListener = new DblHandIdleListener(this, eyeRoll);

        // Idle timer (random eye action)
        idleTimer = new Button(context);
        // The timer re-enables itself in onIdleCheck until an eye action can start.
        idleTimer.interval = 132;
        idleTimer.listener = new IdleCheckListener(this, idleTimer);
        idleTimer.setEnabled(true);

        // Finger
        finger = new Sprite(context);
        finger.setBackground("Graphics\\Haunter\\Finger.bmp");

        // Prize frase animation (11 frames)
        fraseAnim = new FrameAnimation(context);
        fraseAnim.setFrameRange("Graphics\\AnmFrase.bmp", 11, -1);
        fraseAnim.offsetX = 242;
        fraseAnim.offsetY = 380;
        fraseAnim.setLayer(2);
        fraseAnim.loop = false;
        fraseAnim.setEnabled(false);
        fraseAnim.stopListener = new FraseEndListener(this, eyeRoll);

        // Prize frases (8 frames)
        frases = new FrameAnimation(context);
        frases.setFrameRange("Graphics\\Frases.bmp", 8, -1);
        frases.offsetX = 306;
        frases.offsetY = 380;
        frases.setLayer(5);
        frases.loop = false;
        frases.setEnabled(false);

        // NumberDisplay for prizeline frase
        fraseText = new NumberDisplay(context, 16);
        fraseText.drawText("Fonts\\Frase.bmp", false);
        fraseText.alignment = Alignment.alLeft;
    }

    // ═══════════════════════════════════════════════════════════════════
    // Internal logic
    // ═══════════════════════════════════════════════════════════════════

    void checkHandReady(Object sender) {
        FrameAnimation spr = (FrameAnimation) sender;
        // Both hand listeners call this, so changes from the inactive hand are ignored. Frame 2 is
        // the last of the three frames.
        if (spr == currentSprite && spr.forward && spr.currentFrame == 2) {
            ready = true;
        }
    }

    /**
     * Mouse animation ended — plays it back and forth twice, then retracts the
     * hand and, unless saying, starts the prize frase.
     */
    final void onMouseClick(Object sender) {
        // zOrder counts passes and is reset to 0 in the start methods. It rises only after a
        // forward pass: F (0→1), R, F (1→2), R, then the else branch. That is back and forth
        // twice.
        if (mouse.zOrder < 2) {
            if (mouse.forward) {
                mouse.zOrder++;
            }
            mouse.forward = !mouse.forward;
            mouse.restart();
            mouse.setEnabled(true);
        } else {
            mouse.setEnabled(false);
            // Playing the hand backwards retracts it. Its stop then reaches onIdleTimeout with
            // forward false.
            currentSprite.forward = false;
            currentSprite.restart();
            currentSprite.setEnabled(true);
            // Hides the finger while the hand retracts.
            ready = false;
            if ((prize != Outcome.hfNone) && !saying) {
                // Frases has 8 frames, so prize ordinal 1 maps to frame 0 and ordinal 8 to frame
                // 7.
                frases.startFrame = prize.ordinal() - 1;
                frases.stopFrame = -1;
                frases.restart();
                fraseAnim.startFrame = 0;
                fraseAnim.stopFrame = -1;
                fraseAnim.restart();
                fraseAnim.setEnabled(true);
                hintShown = true;
            }
        }
    }

    /**
     * Hand animation stopped; once the hand is retracted, the haunter returns
     * to idle and the idle timer is restarted.
     */
    final void onIdleTimeout(Object sender) {
        // Stop also fires after the forward raise; only the end of the reverse pass returns to
        // idle.
        if (!currentSprite.forward) {
            eyeChoice = 0;
            idleTimer.setEnabled(true);
            state = HandState.hsIdle;
        }
    }

    /** Start a random eye action. */
    private void startRandomEye() {
        // Yields 0..2, stored below as eyeChoice 1..3 so that 0 stays free for idle.
        int choice = random.nextInt(3);
        switch (choice) {
            case 0:
                eyeRoll.forward = true;
                eyeRoll.restart();
                eyeRoll.setEnabled(true);
                break;
            case 1:
                eyeBlink.forward = true;
                eyeBlink.restart();
                eyeBlink.setEnabled(true);
                break;
            case 2:
                eyeRound.forward = true;
                eyeRound.restart();
                eyeRound.setEnabled(true);
                break;
        }
        eyeChoice = choice + 1;
    }

    /** Eye roll end — two passes (forward then reverse). */
    final void onEyeRollEnd(Object sender) {
        if (eyeRoll.forward) {
            eyeRoll.forward = false;
            eyeRoll.restart();
            eyeRoll.setEnabled(true);
        } else {
            eyeRoll.setEnabled(false);
            // Clearing eyeChoice lets the next idle check start another action.
            eyeChoice = 0;
            idleTimer.setEnabled(true);
        }
    }

    /** Eye blink end — two passes (forward then reverse). */
    final void onEyeBlinkEnd(Object sender) {
        if (eyeBlink.forward) {
            eyeBlink.forward = false;
            eyeBlink.restart();
            eyeBlink.setEnabled(true);
        } else {
            eyeChoice = 0;
            idleTimer.setEnabled(true);
            eyeBlink.setEnabled(false);
        }
    }

    /** Eye round end — single pass, no reverse. */
    final void onEyeRoundEnd(Object sender) {
        eyeChoice = 0;
        idleTimer.setEnabled(true);
        eyeRound.setEnabled(false);
    }

    /** Idle check — triggers a random eye action while idle. */
    final void onIdleCheck(Object sender) {
        if ((state == HandState.hsIdle) && (eyeChoice == 0)) {
            // The timer stays off during an eye action; each eye end handler turns it back on.
            idleTimer.setEnabled(false);
            startRandomEye();
        } else {
            idleTimer.setEnabled(true);
        }
    }

    /** Prize frase animation ended. */
    final void onFraseEnd(Object sender) {
        prizeReady = true;
    }

    /** Starts the hand animation without a prize frase. */
    void startWithoutPrize() {
        // Blocks the prize frase from starting in onMouseClick.
        saying = true;
        fraseAnim.setEnabled(false);
        state = HandState.hsSaying;
        eyeRoll.setEnabled(false);
        eyeBlink.setEnabled(false);
        eyeRound.setEnabled(false);
        idleTimer.setEnabled(false);
        // -1 keeps onIdleCheck from starting an eye action while the hand sequence runs.
        eyeChoice = -1;
        mouse.setEnabled(true);
        mouse.forward = true;
        mouse.restart();
        // Pass counter for onMouseClick; must be 0 at the start of each sequence.
        mouse.zOrder = 0;
        // currentSprite starts null, so setMode must have run before either start method.
        currentSprite.forward = true;
        currentSprite.restart();
        currentSprite.setEnabled(true);
        ready = false;
        hintShown = false;
        prizeReady = false;
    }

    /** Starts the hand animation; the given prize frase is shown afterwards. */
    void startWithPrize(Outcome aPrize) {
        // Apart from saying and prize, this matches startWithoutPrize; keep the two in step.
        saying = false;
        fraseAnim.setEnabled(false);
        state = HandState.hsSaying;
        eyeRoll.setEnabled(false);
        eyeBlink.setEnabled(false);
        eyeRound.setEnabled(false);
        idleTimer.setEnabled(false);
        eyeChoice = -1;
        mouse.setEnabled(true);
        mouse.forward = true;
        mouse.restart();
        mouse.zOrder = 0;
        currentSprite.forward = true;
        currentSprite.restart();
        currentSprite.setEnabled(true);
        ready = false;
        hintShown = false;
        prizeReady = false;
        prize = aPrize;
    }

    // ═══════════════════════════════════════════════════════════════════
    // Public API
    // ═══════════════════════════════════════════════════════════════════

    /**
     * Reconfigure for the current game mode — selects the hand animation:
     * the hand for hmMainGame/hmBonus, the double hand for hmDouble.
     */
    public void setMode(HudMode aMode) {
        // Null on the first call. The old hand is disabled so that only one hand animation runs.
        if (currentSprite != null) {
            currentSprite.setEnabled(false);
        }
        mode = aMode;
        // A mode other than these three keeps the previous, now disabled, sprite.
        switch (mode) {
            case hmMainGame:
            case hmBonus:
                currentSprite = hand;
                break;
            case hmDouble:
                currentSprite = dblHand;
                break;
        }
    }

    public void draw() {
        if (eyeRoll.isEnabled()) {
            eyeRoll.applyOffset();
        }
        if (eyeBlink.isEnabled()) {
            eyeBlink.applyOffset();
        }
        if (eyeRound.isEnabled()) {
            eyeRound.applyOffset();
        }
        if (mouse.isEnabled()) {
            mouse.applyOffset();
        }
        // The hand is drawn only during the sequence; after retracting, state returns to hsIdle.
        if (state == HandState.hsSaying) {
            currentSprite.applyOffset();
        }
        if (hintShown) {
            if (saying) {
                fraseAnim.startFrame = 10;
                fraseAnim.stopFrame = -1;
                fraseAnim.restart();
            }
            fraseAnim.applyOffset();
        }
        if (prizeReady && hintShown) {
            if (saying) {
                frases.startFrame = prize.ordinal() - 1;
                frases.stopFrame = -1;
                frases.restart();
            }
            frases.applyOffset();
            if (prize == Outcome.hfPrizeLine) {
                fraseText.drawNumber(372, 395, leftValue, -1, -1);
                fraseText.drawNumber(369, 408, rightValue, -1, -1);
            }
        }
        // The finger appears only in main game mode while the hand is fully raised.
        if (ready && (mode == HudMode.hmMainGame)) {
            finger.x = 176;
            finger.y = 368;
            finger.draw();
        }
    }

    /**
     * Hides the frase and the mouse and clears the flags. currentSprite is not touched here.
     */
    void reset() {
        hintShown = false;
        prizeReady = false;
        fraseAnim.setEnabled(false);
        mouse.setEnabled(false);
        saying = false;
        ready = false;
        state = HandState.hsIdle;
    }
}
