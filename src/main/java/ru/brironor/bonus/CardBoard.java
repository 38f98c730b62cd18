/*
 * Runs a five-slot card table where each face change is a two-stage animation. A start method
 * records the action, plays the first strip from frame 8 to its end and sets pendingAnim. Both
 * strips' stop listeners lead to onCardAnimStop. Its first call switches to frames 0 to 8; its
 * second sets faces on the selected slots, clears every selection and calls finishAction.
 * updateCards moves the running strip over the selected slots and draws the rest, so slots must be
 * selected before a start method is called.
 */
package ru.brironor.bonus;

/**
 * Double-up table with five slots and a two-stage flip animation. busy stays true from openCards,
 * closeCards or changeCards until the flip ends and callback runs.
 */
public class CardBoard extends Entity {
    /**
     * These four layout values are used only by the constructor to place the slots.
     */
    private int firstX;
    private int baseX;
    private int rowY;
    private int spacing;
    public Sprite[][] cardImages;
    public Sprite[] redUp;
    public Sprite[] redDown;
    public Sprite[] blackUp;
    public Sprite[] blackDown;
    public Sprite jokerImage;
    public CardSlot[] slots;
    /**
     * frontAnim and backAnim are single shared strips; during a flip started from rest, only one
     * of them is enabled at a time.
     */
    public FrameAnimation frontAnim;
    public FrameAnimation backAnim;
    public Button button;
    /**
     * Set by the start method and read at both stops: it picks the second strip and the final
     * face.
     */
    public CardAction action;
    /**
     * The start methods do not check it, so a caller must; a second start during a flip would
     * overwrite action and the frame range.
     */
    public boolean busy;
    /**
     * Called once per completed action, after busy is cleared; it may be null.
     */
    public CardCallback callback;
    /**
     * Subtracted from slot positions when updateCards places the strips.
     */
    public int offsetX;
    public int offsetY;
    /**
     * True between a start method and the first stop; it marks that the second half of the flip is
     * still to run.
     */
    public boolean pendingAnim;
    final BaseGameScreen screen;

    public CardBoard(BaseGameScreen screen, GameContext scene) {
        super(scene);
        this.slots = new CardSlot[5];

        this.screen = screen;
        this.cardImages = new Sprite[4][5];
        this.redUp = new Sprite[9];
        this.redDown = new Sprite[9];
        this.blackUp = new Sprite[9];
        this.blackDown = new Sprite[9];
        this.firstX = 25;
        this.baseX = 60;
        this.rowY = 148;
        this.spacing = 110;

        this.frontAnim = new FrameAnimation(scene);
        this.frontAnim.setFrameRange("Graphics\\Double\\CardAnm.bmp", 14, -1);
        this.frontAnim.setLayer(1);
        this.frontAnim.offsetX = 0.0f;
        this.frontAnim.offsetY = 0.0f;
        this.frontAnim.stopListener = new FrontStopListener(this, this.frontAnim, this.screen);
        // Non-looping and disabled at the start, so each run ends in a single stop callback.
        this.frontAnim.loop = false;
        this.frontAnim.setEnabled(false);
        this.frontAnim.forward = true;
        this.frontAnim.restart();

        this.backAnim = new FrameAnimation(scene);
        this.backAnim.setFrameRange("Graphics\\Double\\ShirtAnm.bmp", 14, -1);
        this.backAnim.setLayer(1);
        this.backAnim.offsetX = 0.0f;
        this.backAnim.offsetY = 0.0f;
        this.backAnim.stopListener = new BackStopListener(this, this.backAnim, this.screen);
        this.backAnim.loop = false;
        this.backAnim.setEnabled(false);
        this.backAnim.forward = true;
        this.backAnim.restart();

        // A 3-frame timer enabled here with no listener set on it here; hideAll is the only shown
        // code that disables it.
        this.button = new Button(scene);
        this.button.interval = 3;
        this.button.setEnabled(true);

        for (int i = 0; i < 5; ++i) {
            this.slots[i] = new CardSlot(this.screen, scene);
            // Set after construction, so the slot's own constructor cannot yet rely on its owner.
            this.slots[i].owner = this;
            // Only slots 1..4 get a back image; slot 0 keeps a plain sprite.
            if (i != 0) {
                this.slots[i].sprite.setBackground("Graphics\\Double\\Shirts\\0.bmp");
            }
            // Slot 0 sits at firstX 25. The other slots sit at 60 + 110*i, which gives 170, 280,
            // 390 and 500, all at y 148.
            this.slots[i].x = this.baseX + this.spacing * i;
            if (i == 0) this.slots[i].x = this.firstX;
            this.slots[i].y = this.rowY;
        }

        for (int i = 0; i < 4; ++i) {
            for (int j = 0; j < 5; ++j) {
                this.cardImages[i][j] = new Sprite(scene);
                // Suit i and image j: image 0 serves ranks 2..10, and images 1..4 serve ranks
                // 11..14.
                this.cardImages[i][j].setBackground("Graphics\\Double\\Cards\\" + i + "\\" + j + ".bmp");
            }
        }

        this.jokerImage = new Sprite(scene);
        this.jokerImage.setBackground("Graphics\\Double\\Cards\\Joker.bmp");

        for (int i = 0; i < 9; ++i) {
            // Nine corner images per colour, one for each position 2..10.
            this.redUp[i] = new Sprite(scene);
            this.redUp[i].setBackground("Graphics\\Double\\Cards\\RedUp\\" + i + ".bmp");
            this.redDown[i] = new Sprite(scene);
            this.redDown[i].setBackground("Graphics\\Double\\Cards\\RedDown\\" + i + ".bmp");
            this.blackUp[i] = new Sprite(scene);
            this.blackUp[i].setBackground("Graphics\\Double\\Cards\\BlckUp\\" + i + ".bmp");
            this.blackDown[i] = new Sprite(scene);
            this.blackDown[i].setBackground("Graphics\\Double\\Cards\\BlckDown\\" + i + ".bmp");
        }

        // Zero offsets put the strips exactly at the slot positions until a caller shifts them.
        this.offsetX = 0;
        this.offsetY = 0;
    }

    // The first stop plays the second half of the flip; the next stop finishes the action
    final void onCardAnimStop(Object sender) {
        // Both listeners land here. pendingAnim tells the two stages apart, not which animation
        // stopped.
        if (this.pendingAnim) {
            // Closing plays back frames 0..8 after the front's second half. Opening and changing
            // play front frames 0..8.
            if (this.action == CardAction.caClose) {
                // Close example: the front played from 8 to its end, now the back plays 0 to 8,
                // and the next stop sets faceUp false.
                this.backAnim.startFrame = 0;
                this.backAnim.stopFrame = 8;
                this.backAnim.restart();
                this.frontAnim.setEnabled(false);
                this.backAnim.setEnabled(true);
            } else {
                // Open example: the back played from 8 to its end, now the front plays 0 to 8.
                // Change plays the front both times, first 8 to its end and then 0 to 8.
                this.frontAnim.startFrame = 0;
                this.frontAnim.stopFrame = 8;
                this.frontAnim.restart();
                this.backAnim.setEnabled(false);
                this.frontAnim.setEnabled(true);
            }
            // Cleared so the next stop takes the finishing branch; left true, each stop would
            // restart the second half again.
            this.pendingAnim = false;
            // Returning here leaves faces and selections untouched until the second stage ends.
            return;
        }

        ((FrameAnimation) sender).setEnabled(false);
        // Only selected slots change face, but every slot's selection is cleared, so each new
        // action needs fresh selections.
        for (int i = 0; i < 5; ++i) {
            if (this.slots[i].selected) {
                // Open and change both end face up; only close turns the selected slots face down.
                switch (this.action) {
                    case caOpen:
                        this.slots[i].faceUp = true;
                        break;
                    case caClose:
                        this.slots[i].faceUp = false;
                        break;
                    case caChange:
                        this.slots[i].faceUp = true;
                        break;
                }
                this.slots[i].draw();
            }
            this.slots[i].selected = false;
        }
        // Runs after faces are set and selections cleared, so the callback sees the final board.
        this.finishAction();
    }

    private void finishAction() {
        // busy is cleared before the callback, so onDone may start another action.
        this.busy = false;
        // With a null callback the action still completes and busy is still cleared.
        if (this.callback != null) {
            this.callback.onDone(this);
        }
    }

    public void updateCards() {
        // One animation serves every selected slot and is moved to each in turn, so with several
        // selected it ends at the last one. Unselected slots are drawn statically.
        for (int i = 0; i < 5; ++i) {
            if (this.slots[i].selected) {
                // Only an enabled strip is moved; once a flip ends no slot is selected, so the
                // loop just draws.
                if (this.frontAnim.isEnabled()) {
                    // For slot 2 the animation is also restarted, with its current frame as the
                    // start frame.
                    if (i == 2) {
                        // The animation's position is the slot position minus offsetX and offsetY.
                        this.frontAnim.offsetX = (float) this.slots[i].x - (float) this.offsetX;
                        this.frontAnim.offsetY = (float) this.slots[i].y - (float) this.offsetY;
                        this.frontAnim.startFrame = this.frontAnim.currentFrame;
                        this.frontAnim.restart();
                        this.frontAnim.applyOffset();
                    } else {
                        // For example offsetX 20 and offsetY 8 with slot 3 at 390,148 put the
                        // strip at 370,140.
                        this.frontAnim.offsetX = (float) this.slots[i].x - (float) this.offsetX;
                        this.frontAnim.offsetY = (float) this.slots[i].y - (float) this.offsetY;
                        this.frontAnim.applyOffset();
                    }
                }
                if (this.backAnim.isEnabled()) {
                    if (i == 2) {
                        this.backAnim.offsetX = (float) this.slots[i].x - (float) this.offsetX;
                        this.backAnim.offsetY = (float) this.slots[i].y - (float) this.offsetY;
                        this.backAnim.startFrame = this.backAnim.currentFrame;
                        this.backAnim.restart();
                        this.backAnim.applyOffset();
                    } else {
                        this.backAnim.offsetX = (float) this.slots[i].x - (float) this.offsetX;
                        this.backAnim.offsetY = (float) this.slots[i].y - (float) this.offsetY;
                        this.backAnim.applyOffset();
                    }
                }
            } else {
                // Unselected slots are drawn on every call, so the caller must call updateCards
                // each frame to keep them shown.
                this.slots[i].draw();
            }
        }
    }

    /**
     * Starts on the back animation from frame 8 and finishes on the front. Only slots already
     * marked selected are flipped.
     */
    public void openCards() {
        // busy is set before the strip starts, so a check made right after the call already sees
        // the action running.
        this.busy = true;
        this.action = CardAction.caOpen;
        // Frame 8 is where the second stage stops, so the two halves meet there.
        this.backAnim.startFrame = 8;
        this.backAnim.stopFrame = -1;
        this.backAnim.restart();
        this.backAnim.setEnabled(true);
        // Set last; the first stop then plays the second half instead of finishing.
        this.pendingAnim = true;
    }

    /**
     * closeCards and changeCards both start on the front animation from frame 8. They differ only
     * in the second stage and the final face.
     */
    public void closeCards() {
        this.busy = true;
        this.action = CardAction.caClose;
        this.frontAnim.startFrame = 8;
        this.frontAnim.stopFrame = -1;
        this.frontAnim.restart();
        this.frontAnim.setEnabled(true);
        this.pendingAnim = true;
    }

    public void changeCards() {
        this.busy = true;
        // caChange differs from caOpen only in which strip plays first; both end face up.
        this.action = CardAction.caChange;
        this.frontAnim.startFrame = 8;
        this.frontAnim.stopFrame = -1;
        this.frontAnim.restart();
        this.frontAnim.setEnabled(true);
        this.pendingAnim = true;
    }

    /**
     * Leaves busy, selections and pendingAnim as they are and does not call callback.
     */
    public void hideAll() {
        this.frontAnim.setEnabled(false);
        this.backAnim.setEnabled(false);
        this.button.setEnabled(false);
    }
}
