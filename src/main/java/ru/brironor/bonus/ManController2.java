/*
 * Animates a character from seven non-looping frame animations and a small state machine. Each
 * animation's stop listener calls back into this class. When an idle animation ends it is disabled
 * and chooseIdle starts another at random, so idle animations chain one after another. beginWin
 * and stopWin disable every sprite and play the pistol. Once the stopped-win pistol ends, idling
 * resumes from a different set of choices. update must run each frame to apply offsets of the
 * sprites that should show.
 */
package ru.brironor.bonus;

import java.util.Objects;
import java.util.Random;

public class ManController2 {
    /**
     * Starts as null, which chooseIdle treats like any non-win state.
     */
    private ManState2 state;
    /**
     * The last random pick, 0..9, which selects the idle animation.
     */
    private int choice;
    private Random random = new Random();
    private FrameAnimation eyeSprite;
    private FrameAnimation teethSprite;
    private FrameAnimation hatSprite;
    private FrameAnimation hat2Sprite;
    private FrameAnimation breathSprite;
    private FrameAnimation knifeSprite;
    private FrameAnimation pistolSprite;

    public ManController2(GameContext context) {
        // Every sprite is built the same way: sheet and frame count, screen offset, draw layer, no
        // looping, and a stop listener that calls back here. The hat and pistol draw on layer 6,
        // the rest on 8.
        eyeSprite = new FrameAnimation(context);
        eyeSprite.setFrameRange("Graphics\\Man\\ManEye.bmp", 8, -1);
        eyeSprite.offsetX = 48.0f;
        eyeSprite.offsetY = 336.0f;
        eyeSprite.setLayer(8);
        eyeSprite.loop = false;
        eyeSprite.stopListener = new EyeListener(this, Objects.requireNonNull(eyeSprite));
        teethSprite = new FrameAnimation(context);
        teethSprite.setFrameRange("Graphics\\Man\\ManTeeth.bmp", 2, -1);
        teethSprite.offsetX = 48.0f;
        teethSprite.offsetY = 336.0f;
        teethSprite.setLayer(8);
        teethSprite.loop = false;
        teethSprite.stopListener = new TeethListener(this, Objects.requireNonNull(eyeSprite));
        hatSprite = new FrameAnimation(context);
        hatSprite.setFrameRange("Graphics\\Man\\ManHat.bmp", 18, -1);
        hatSprite.offsetX = 16.0f;
        hatSprite.offsetY = 256.0f;
        hatSprite.setLayer(6);
        hatSprite.loop = false;
        hatSprite.stopListener = new HatListener(this, Objects.requireNonNull(eyeSprite));
        hat2Sprite = new FrameAnimation(context);
        hat2Sprite.setFrameRange("Graphics\\Man\\ManHat2.bmp", 15, -1);
        hat2Sprite.offsetX = 16.0f;
        hat2Sprite.offsetY = 320.0f;
        hat2Sprite.setLayer(8);
        hat2Sprite.loop = false;
        hat2Sprite.stopListener = new Hat2Listener(this, Objects.requireNonNull(eyeSprite));
        breathSprite = new FrameAnimation(context);
        breathSprite.setFrameRange("Graphics\\Man\\ManBreathes.bmp", 12, -1);
        breathSprite.offsetX = 48.0f;
        breathSprite.offsetY = 336.0f;
        breathSprite.setLayer(8);
        breathSprite.loop = false;
        breathSprite.stopListener = new BreathListener2(this, Objects.requireNonNull(eyeSprite));
        knifeSprite = new FrameAnimation(context);
        knifeSprite.setFrameRange("Graphics\\Man\\ManKnifeh.bmp", 11, -1);
        knifeSprite.offsetX = 16.0f;
        knifeSprite.offsetY = 320.0f;
        knifeSprite.setLayer(8);
        knifeSprite.loop = false;
        knifeSprite.stopListener = new KnifeListener2(this, Objects.requireNonNull(eyeSprite));
        pistolSprite = new FrameAnimation(context);
        pistolSprite.setFrameRange("Graphics\\Man\\Pistols.bmp", 9, -1);
        pistolSprite.offsetX = 16.0f;
        pistolSprite.offsetY = 320.0f;
        pistolSprite.setLayer(6);
        pistolSprite.loop = false;
        pistolSprite.stopListener = new PistolListener(this, Objects.requireNonNull(eyeSprite));
        // Starts idling at once; since state is still null, the pick comes from 5..9.
        this.chooseIdle();
    }

    final void onTeethEnded(Object sender) {
        this.teethSprite.setEnabled(Boolean.valueOf(false));
        // The teeth play forward, then once backward. On the first stop forward is true, so it
        // flips and replays; on the second stop it stays disabled. Teeth ending never calls
        // chooseIdle, because the eye animation drives the cycle.
        if (this.teethSprite.forward) {
            this.teethSprite.forward = false;
            this.teethSprite.restart();
            this.teethSprite.setEnabled(Boolean.valueOf(true));
        }
    }

    final void onEyeEnded(Object sender) {
        this.eyeSprite.setEnabled(Boolean.valueOf(false));
        this.chooseIdle();
    }

    final void onHatEnded(Object sender) {
        this.hatSprite.setEnabled(Boolean.valueOf(false));
        this.chooseIdle();
    }

    final void onHat2Ended(Object sender) {
        this.hat2Sprite.setEnabled(Boolean.valueOf(false));
        this.chooseIdle();
    }

    // Right after a win the choice comes from 0..4, otherwise from 5..9.
    private void chooseIdle() {
        if (this.state == ManState2.msStopWin) {
            this.state = ManState2.msIdle;
            this.choice = this.random.nextInt(5);
        } else {
            this.choice = this.random.nextInt(5) + 5;
            this.state = ManState2.msIdle;
        }
        // After a win the pick is hat 2 in 5, breath 1 in 5, eye 2 in 5. Otherwise it is eye 2 in
        // 5, and second hat, breath and knife 1 in 5 each.
        switch (this.choice) {
            case 0:
            case 1:
                this.hatSprite.restart();
                this.hatSprite.setEnabled(Boolean.valueOf(true));
                break;
            case 2:
            case 7:
                this.breathSprite.restart();
                this.breathSprite.setEnabled(Boolean.valueOf(true));
                break;
            case 3:
            case 4:
            case 5:
            case 9:
                this.eyeSprite.restart();
                this.eyeSprite.setEnabled(Boolean.valueOf(true));
                // The teeth join the eye animation with a 1 in 3 chance.
                if (this.random.nextInt(3) == 0) {
                    this.teethSprite.forward = true;
                    this.teethSprite.restart();
                    this.teethSprite.setEnabled(Boolean.valueOf(true));
                }
                break;
            case 6:
                this.hat2Sprite.restart();
                this.hat2Sprite.setEnabled(Boolean.valueOf(true));
                break;
            case 8:
                this.knifeSprite.restart();
                this.knifeSprite.setEnabled(Boolean.valueOf(true));
                break;
        }
    }

    final void onBreathEnded(Object sender) {
        this.breathSprite.setEnabled(Boolean.valueOf(false));
        this.chooseIdle();
    }

    /**
     * Disables every sprite, so none is drawn and none can start a new idle pick.
     */
    private void stopAll() {
        this.eyeSprite.setEnabled(Boolean.valueOf(false));
        this.teethSprite.setEnabled(Boolean.valueOf(false));
        this.hatSprite.setEnabled(Boolean.valueOf(false));
        this.hat2Sprite.setEnabled(Boolean.valueOf(false));
        this.breathSprite.setEnabled(Boolean.valueOf(false));
        this.knifeSprite.setEnabled(Boolean.valueOf(false));
        this.pistolSprite.setEnabled(Boolean.valueOf(false));
    }

    final void onKnifeEnded(Object sender) {
        this.knifeSprite.setEnabled(Boolean.valueOf(false));
        this.chooseIdle();
    }

    final void onPistolEnded(Object sender) {
        this.pistolSprite.setEnabled(Boolean.valueOf(false));
        // After beginWin the pistol simply stops and nothing plays until stopWin or restartIdle.
        // After stopWin its end returns to idle, choosing from the after-win set.
        if (this.state == ManState2.msStopWin) {
            this.chooseIdle();
        }
    }

    public void update() {
        // The pistol offset is applied in both win states whether or not the pistol is enabled.
        if (this.state == ManState2.msBeginWin || this.state == ManState2.msStopWin) {
            this.pistolSprite.applyOffset();
        }
        // In the say states no idle sprite is drawn, even if enabled.
        if (this.state != ManState2.msBeginSay && this.state != ManState2.msSay) {
            if (this.eyeSprite.isEnabled()) {
                this.eyeSprite.applyOffset();
            }
            if (this.teethSprite.isEnabled()) {
                this.teethSprite.applyOffset();
            }
            if (this.hat2Sprite.isEnabled()) {
                this.hat2Sprite.applyOffset();
            }
            if (this.breathSprite.isEnabled()) {
                this.breathSprite.applyOffset();
            }
            if (this.knifeSprite.isEnabled()) {
                this.knifeSprite.applyOffset();
            }
            if (this.hatSprite.isEnabled()) {
                this.hatSprite.applyOffset();
            }
        }
    }

    void beginWin() {
        this.stopAll();
        this.state = ManState2.msBeginWin;
        // The pistol plays from frame 0 through frame 9.
        this.pistolSprite.startFrame = 0;
        this.pistolSprite.stopFrame = 9;
        this.pistolSprite.restart();
        this.pistolSprite.setEnabled(Boolean.valueOf(true));
    }

    public void stopWin() {
        this.stopAll();
        this.state = ManState2.msStopWin;
        // Pinning start and stop to frame 9 shows only the final pistol frame before its stop
        // event fires.
        this.pistolSprite.startFrame = 9;
        this.pistolSprite.stopFrame = 9;
        this.pistolSprite.restart();
        this.pistolSprite.setEnabled(Boolean.valueOf(true));
    }

    /**
     * Picks a new idle animation without disabling any sprite that is already running.
     */
    public void restartIdle() {
        this.chooseIdle();
    }
}
