/*
 * Animates an idle character built from seven non-looping frame animations. Whenever one of them
 * stops, its stop listener calls back here, and pickIdle usually starts the next random idle clip.
 * beginWin and stopWin interrupt the idle cycle with the pistol animation. update advances
 * whichever animations are active and skips the idle clips while in a say state. The state field
 * decides both which idle choices are possible and whether the pistol finishing restarts idling.
 */
package ru.brironor.bonus;

import java.util.Random;

// String refs: Graphics\Man\ManEye.bmp, ManTeeth.bmp, ManHat.bmp, ManHat2.bmp, ManBreathes.bmp, ManKnifeh.bmp, Pistols.bmp
public class ManController {
    /**
     * Null until the first pickIdle runs; after that it is idle or one of the win states set by
     * beginWin and stopWin.
     */
    private ManState state;
    private int idleChoice;
    private Random random = new Random();
    private FrameAnimation eye;
    private FrameAnimation teeth;
    private FrameAnimation hat;
    private FrameAnimation hatAlt;
    private FrameAnimation breathe;
    private FrameAnimation knife;
    private FrameAnimation pistols;

    public ManController(GameContext ctx) {
        eye = new FrameAnimation(ctx);
        eye.setFrameRange("Graphics\\Man\\ManEye.bmp", 8, -1);
        eye.offsetX = 48.0f;
        eye.offsetY = 336.0f;
        eye.setLayer(8);
        // No animation loops, so the idle cycle moves on only through the stop listeners set next
        // to each loop flag.
        eye.loop = false;
        eye.stopListener = new ManEyeListener(this, eye);

        teeth = new FrameAnimation(ctx);
        teeth.setFrameRange("Graphics\\Man\\ManTeeth.bmp", 2, -1);
        teeth.offsetX = 48.0f;
        teeth.offsetY = 336.0f;
        teeth.setLayer(8);
        teeth.loop = false;
        teeth.stopListener = new ManTeethListener(this, eye);

        hat = new FrameAnimation(ctx);
        hat.setFrameRange("Graphics\\Man\\ManHat.bmp", 18, -1);
        hat.offsetX = 16.0f;
        hat.offsetY = 256.0f;
        hat.setLayer(6);
        hat.loop = false;
        hat.stopListener = new ManHatListener(this, eye);

        hatAlt = new FrameAnimation(ctx);
        hatAlt.setFrameRange("Graphics\\Man\\ManHat2.bmp", 15, -1);
        hatAlt.offsetX = 16.0f;
        hatAlt.offsetY = 320.0f;
        hatAlt.setLayer(8);
        hatAlt.loop = false;
        hatAlt.stopListener = new ManHatAltListener(this, eye);

        breathe = new FrameAnimation(ctx);
        breathe.setFrameRange("Graphics\\Man\\ManBreathes.bmp", 12, -1);
        breathe.offsetX = 48.0f;
        breathe.offsetY = 336.0f;
        breathe.setLayer(8);
        breathe.loop = false;
        breathe.stopListener = new ManBreatheListener(this, eye);

        knife = new FrameAnimation(ctx);
        knife.setFrameRange("Graphics\\Man\\ManKnifeh.bmp", 11, -1);
        knife.offsetX = 16.0f;
        knife.offsetY = 320.0f;
        knife.setLayer(8);
        knife.loop = false;
        knife.stopListener = new ManKnifeListener(this, eye);

        pistols = new FrameAnimation(ctx);
        pistols.setFrameRange("Graphics\\Man\\Pistols.bmp", 9, -1);
        pistols.offsetX = 16.0f;
        pistols.offsetY = 320.0f;
        pistols.setLayer(6);
        pistols.loop = false;
        pistols.stopListener = new ManPistolListener(this, eye);

        // state is still null here, so the first idle clip is drawn from the 5..9 range.
        pickIdle();
    }

    /**
     * Teeth play forward once and then replay with forward cleared; the second stop only disables
     * them. They never call pickIdle, because the eye clip they run beside picks the next clip.
     */
    final void onTeethDone(Object param) {
        teeth.setEnabled(false);
        if (teeth.forward) {
            teeth.forward = false;
            teeth.restart();
            teeth.setEnabled(true);
        }
    }

    final void onEyeDone(Object param) {
        eye.setEnabled(false);
        pickIdle();
    }

    final void onHatDone(Object param) {
        hat.setEnabled(false);
        pickIdle();
    }

    final void onHatAltDone(Object param) {
        hatAlt.setEnabled(false);
        pickIdle();
    }

    /**
     * Right after a stop-win the choice comes from 0..4, otherwise from 5..9, and both branches
     * leave the state idle. Outside stop-win, 5 or 9 plays the eye (2 in 5), 6 the second hat, 7
     * breathing and 8 the knife. After stop-win, 0 or 1 plays the hat, 2 breathing, and 3 or 4 the
     * eye.
     */
    private void pickIdle() {
        if (state == ManState.msStopWin) {
            state = ManState.msIdle;
            idleChoice = random.nextInt(5);
        } else {
            idleChoice = random.nextInt(5) + 5;
            state = ManState.msIdle;
        }
        switch (idleChoice) {
            case 0:
            case 1:
                hat.restart();
                hat.setEnabled(true);
                break;
            case 2:
            case 7:
                breathe.restart();
                breathe.setEnabled(true);
                break;
            case 3:
            case 4:
            case 5:
            case 9:
                eye.restart();
                eye.setEnabled(true);
                // One time in three the eye clip is joined by the teeth clip, started in its
                // forward direction.
                if (random.nextInt(3) == 0) {
                    teeth.forward = true;
                    teeth.restart();
                    teeth.setEnabled(true);
                }
                break;
            case 6:
                hatAlt.restart();
                hatAlt.setEnabled(true);
                break;
            case 8:
                knife.restart();
                knife.setEnabled(true);
                break;
        }
    }

    final void onBreatheDone(Object param) {
        breathe.setEnabled(false);
        pickIdle();
    }

    /**
     * Turns every clip off so a win animation never plays on top of a leftover idle clip.
     */
    private void resetAll() {
        eye.setEnabled(false);
        teeth.setEnabled(false);
        hat.setEnabled(false);
        hatAlt.setEnabled(false);
        breathe.setEnabled(false);
        knife.setEnabled(false);
        pistols.setEnabled(false);
    }

    final void onKnifeDone(Object param) {
        knife.setEnabled(false);
        pickIdle();
    }

    /**
     * During begin-win the pistol finishing only disables it; only the run started by stopWin
     * resumes idling, and pickIdle then draws from 0..4.
     */
    final void onPistolDone(Object param) {
        pistols.setEnabled(false);
        if (state == ManState.msStopWin) {
            pickIdle();
        }
    }

    public void update() {
        if (state == ManState.msBeginWin || state == ManState.msStopWin) {
            pistols.applyOffset();
        }
        // Idle clips are advanced only when enabled and never in the two say states; the pistols
        // advance only in the win states.
        if (state != ManState.msBeginSay && state != ManState.msSay) {
            if (eye.isEnabled()) {
                eye.applyOffset();
            }
            if (teeth.isEnabled()) {
                teeth.applyOffset();
            }
            if (hatAlt.isEnabled()) {
                hatAlt.applyOffset();
            }
            if (breathe.isEnabled()) {
                breathe.applyOffset();
            }
            if (knife.isEnabled()) {
                knife.applyOffset();
            }
            if (hat.isEnabled()) {
                hat.applyOffset();
            }
        }
    }

    void beginWin() {
        resetAll();
        state = ManState.msBeginWin;
        // The pistol clip runs from frame 0 to frame 9 as the win starts.
        pistols.startFrame = 0;
        pistols.stopFrame = 9;
        pistols.restart();
        pistols.setEnabled(true);
    }

    public void stopWin() {
        resetAll();
        state = ManState.msStopWin;
        // The start and stop frames are both 9, so only the final pistol frame is shown before its
        // stop brings idling back.
        pistols.startFrame = 9;
        pistols.stopFrame = 9;
        pistols.restart();
        pistols.setEnabled(true);
    }

    public void refresh() {
        pickIdle();
    }
}
