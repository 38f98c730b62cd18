/*
 * Chains non-looping frame animations and two buttons into a randomised loop. When a body
 * animation ends, its stop listener calls one of the on...Stop methods, which disables it and uses
 * a fresh Random to choose what plays next. The paper animation repeats, then either the photo
 * animation plays forward and back or the retry button is offered. Retry, the end of the win
 * animation and reset each return to resetMove. update must run every frame to apply the active
 * body animation and pin the matching head to a frame derived from the body's.
 */
package ru.brironor.bonus;

import java.util.Random;

public class RezidentAnimation extends Object
{
    private Button retryButton;
    private FrameAnimation movePaperAnim;
    private FrameAnimation makePhotoAnim;
    private FrameAnimation winAnim;
    private FrameAnimation steamAnim;
    private FrameAnimation moveHeadAnim;
    private FrameAnimation makeHeadAnim;
    private FrameAnimation winHeadAnim;
    private Sprite leftFlare;
    private Sprite rightFlare;
    private Button steamButton;
    /**
     * stepsLeft counts the extra replays of the paper animation still owed; resetMove sets it to 1
     * to 4 and onMoveStop decrements it.
     */
    private int stepsLeft;

        public RezidentAnimation(GameContext context) {
        super();
        this.movePaperAnim = new FrameAnimation(context);
        // Body animations sit at (144, 384), and each gets a stop listener that calls back into
        // this object; the head animations below sit at (176, 368) and have none.
        this.movePaperAnim.setFrameRange("Graphics\\RezMan\\MovePapr.bmp", 0x8, -1);
        this.movePaperAnim.offsetX = 144f;
        this.movePaperAnim.offsetY = 384f;
        this.movePaperAnim.setLayer(0x7);
        this.movePaperAnim.loop = false;
        this.movePaperAnim.stopListener = new MovePaperStopListener(this, this.movePaperAnim);
        this.makePhotoAnim = new FrameAnimation(context);
        this.makePhotoAnim.setFrameRange("Graphics\\RezMan\\MakePhto.bmp", 0x5, -1);
        this.makePhotoAnim.offsetX = 144f;
        this.makePhotoAnim.offsetY = 384f;
        this.makePhotoAnim.setLayer(0x8);
        this.makePhotoAnim.loop = false;
        this.makePhotoAnim.stopListener = new MakePhotoStopListener(this, this.makePhotoAnim);
        this.winAnim = new FrameAnimation(context);
        this.winAnim.setFrameRange("Graphics\\RezMan\\Win.bmp", 0x6, -1);
        this.winAnim.offsetX = 144f;
        this.winAnim.offsetY = 384f;
        this.winAnim.setLayer(0x12);
        this.winAnim.loop = false;
        this.winAnim.stopListener = new WinStopListener2(this, this.winAnim);
        this.steamAnim = new FrameAnimation(context);
        this.steamAnim.setFrameRange("Graphics\\RezMan\\Steam.bmp", 0x12, -1);
        this.steamAnim.offsetX = 0f;
        this.steamAnim.offsetY = 400f;
        this.steamAnim.setLayer(0x8);
        this.steamAnim.loop = false;
        this.steamAnim.stopListener = new SteamStopListener(this, this.steamAnim);
        this.moveHeadAnim = new FrameAnimation(context);
        this.moveHeadAnim.setFrameRange("Graphics\\RezMan\\MoveHead.bmp", 0x7, -1);
        this.moveHeadAnim.offsetX = 176f;
        this.moveHeadAnim.offsetY = 368f;
        this.moveHeadAnim.loop = false;
        this.makeHeadAnim = new FrameAnimation(context);
        this.makeHeadAnim.setFrameRange("Graphics\\RezMan\\MakeHead.bmp", 0x3, -1);
        this.makeHeadAnim.offsetX = 176f;
        this.makeHeadAnim.offsetY = 368f;
        this.makeHeadAnim.loop = false;
        this.winHeadAnim = new FrameAnimation(context);
        this.winHeadAnim.setFrameRange("Graphics\\RezMan\\WinHead.bmp", 1, -1);
        this.winHeadAnim.offsetX = 176f;
        this.winHeadAnim.offsetY = 368f;
        this.winHeadAnim.loop = false;
        this.leftFlare = new Sprite(context);
        this.leftFlare.setBackground("Graphics\\RezMan\\LeftFlar.bmp");
        this.rightFlare = new Sprite(context);
        this.rightFlare.setBackground("Graphics\\RezMan\\RightFlr.bmp");
        // retryButton is not enabled here; onMoveStop enables it only when the paper loop ends
        // without a photo.
        this.retryButton = new Button(context);
        this.retryButton.interval = 96;
        this.retryButton.listener = new RetryButtonListener(this, this.retryButton);
        // Steam is the one part armed from the start: its button is enabled, and onSteamPressed
        // and onSteamStop turn it off and on around each steam play, so steam cannot be
        // retriggered mid-play.
        this.steamButton = new Button(context);
        this.steamButton.interval = 300;
        this.steamButton.listener = new SteamButtonListener(this, this.steamButton);
        this.steamButton.setEnabled(true);
        this.resetMove();
    }

    final void onRetryPressed(Object source) {
        // Disabling the button first means further presses start nothing until onMoveStop offers
        // retry again.
        this.retryButton.setEnabled(false);
        this.resetMove();
    }

    final void onMoveStop(Object source) {
        this.movePaperAnim.setEnabled(false);
        // While replays remain, the paper animation restarts. With stepsLeft = 2 after resetMove
        // it plays three times in total before the random choice below.
        if(this.stepsLeft > 0) {
            this.movePaperAnim.restart();
            this.movePaperAnim.setEnabled(true);
            --this.stepsLeft;
        } else if(new Random().nextInt(2) == 0) {
            this.makePhotoAnim.forward = true;
            this.makePhotoAnim.restart();
            this.makePhotoAnim.setEnabled(true);
        } else {
            this.retryButton.setEnabled(true);
        }
    }

    private void resetMove() {
        // nextInt(4) gives 0 to 3, so stepsLeft is 1 to 4.
        this.stepsLeft = new Random().nextInt(4) + 1;
        this.movePaperAnim.restart();
        this.movePaperAnim.setEnabled(true);
    }

    final void onMakeStop(Object source) {
        this.makePhotoAnim.setEnabled(false);
        // The forward flag marks which pass just ended. After a forward pass, the same animation
        // restarts with forward cleared and is advanced one step.
        if(this.makePhotoAnim.forward) {
            this.makePhotoAnim.forward = false;
            this.makePhotoAnim.restart();
            this.makePhotoAnim.setEnabled(true);
            this.makePhotoAnim.advance();
        } else if(new Random().nextInt(3) == 0) {
            this.makePhotoAnim.forward = true;
            this.makePhotoAnim.restart();
            this.makePhotoAnim.setEnabled(true);
        } else {
            this.resetMove();
        }
    }

    final void onSteamPressed(Object source) {
        this.steamButton.setEnabled(false);
        this.steamAnim.restart();
        this.steamAnim.setEnabled(true);
    }

    final void onSteamStop(Object source) {
        this.steamAnim.setEnabled(false);
        this.steamButton.setEnabled(true);
    }

    final void onWinStop(Object source) {
        // When the win animation ends, the paper loop restarts with a new replay count.
        this.winAnim.setEnabled(false);
        this.resetMove();
    }

    void update() {
        // Steam is applied independently of the body animations, so it can overlap any of them.
        if(this.steamAnim.isEnabled()) {
            this.steamAnim.applyOffset();
        }

        // winAnim takes precedence: while it is enabled, neither the paper nor the photo animation
        // is applied, only the win body and its head.
        if(!this.winAnim.isEnabled()) {
            this.movePaperAnim.applyOffset();
            if(!this.makePhotoAnim.isEnabled()) {
                // the head follows the frame of the paper animation
                switch(this.movePaperAnim.currentFrame) {
                    // Paper frames 1 to 4 map to the same head frame, and frames 5 and 6 map to
                    // one less, so paper frame 6 gives head frame 5. Any other frame, including 0,
                    // gives head frame 0. The head restarts from that frame on every update.
                    case 1: 

                    case 2: 

                    case 3: 

                    case 4: {
                        this.moveHeadAnim.startFrame = this.movePaperAnim.currentFrame;
                        this.moveHeadAnim.restart();
                        this.moveHeadAnim.applyOffset();
                        break;
                    }
                    case 5: 

                    case 6: {
                        this.moveHeadAnim.startFrame = this.movePaperAnim.currentFrame - 1;
                        this.moveHeadAnim.restart();
                        this.moveHeadAnim.applyOffset();
                        break;
                    }
                    default: {
                        this.moveHeadAnim.startFrame = 0;
                        this.moveHeadAnim.restart();
                        this.moveHeadAnim.applyOffset();
                    }
                }
            }

            // While the photo animation is enabled, the paper-driven head above is skipped and the
            // photo head takes its place.
            if(this.makePhotoAnim.isEnabled()) {
                this.makePhotoAnim.applyOffset();
                switch(this.makePhotoAnim.currentFrame) {
                    case 0: {
                        this.makeHeadAnim.startFrame = this.makePhotoAnim.currentFrame - 1;
                        this.makeHeadAnim.restart();
                        this.makeHeadAnim.applyOffset();
                        break;
                    }
                    case 1: 
                    case 2: 
                    case 3: {
                        // Photo frames 1 to 3 hold head frame 1, and frame 4 moves it to 2; frames
                        // past 4 do not touch the head at all.
                        this.makeHeadAnim.startFrame = 1;
                        this.makeHeadAnim.restart();
                        this.makeHeadAnim.applyOffset();
                        break;
                    }
                    case 4: {
                        this.makeHeadAnim.startFrame = 2;
                        this.makeHeadAnim.restart();
                        this.makeHeadAnim.applyOffset();
                        break;
                    }
                    default: {
                        break;
                    }
                }

                // On photo frame 4 the two flares are drawn on either side of the body, at x 80
                // and 272 on row 384.
                if(this.makePhotoAnim.currentFrame == 4) {
                    this.leftFlare.x = 80f;
                    this.leftFlare.y = 384f;
                    this.leftFlare.draw();
                    this.rightFlare.x = 272f;
                    this.rightFlare.y = 384f;
                    this.rightFlare.draw();
                }
            }
        } else {
            this.winAnim.applyOffset();
            // The win head restarts on every update, like the other heads.
            this.winHeadAnim.restart();
            this.winHeadAnim.applyOffset();
        }
    }

    void reset() {
        // Disabling the win, photo and retry parts before resetMove leaves the paper loop as the
        // only running body animation; steam and its button are left untouched.
        this.movePaperAnim.setEnabled(false);
        this.makePhotoAnim.setEnabled(false);
        this.retryButton.setEnabled(false);
        this.winAnim.setEnabled(false);
        this.resetMove();
    }
}
