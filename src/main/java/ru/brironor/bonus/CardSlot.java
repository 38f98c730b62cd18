package ru.brironor.bonus;

/**
 * Holds one card's position, suit and screen location and draws it: face down with its own sprite,
 * face up with images taken from its owner CardBoard. owner must be set before a face-up draw,
 * since the constructor does not assign it.
 */
public class CardSlot {
    public int position;
    public int suit;
    public Sprite sprite;
    public int x;
    public int y;
    boolean faceUp;
    public boolean selected;
    public CardBoard owner;
    final BaseGameScreen screen;
    public int upDx;
    public int upDy;
    public int downDx;
    public int downDy;

    public CardSlot(BaseGameScreen screen, GameContext scene) {
        // Default offsets of the top and bottom corner images from the card's x and y.
        this.upDx = 5;
        this.upDy = 22;
        this.downDx = 91;
        this.downDy = 153;
        this.screen = screen;
        this.sprite = new Sprite(scene);
    }

    public void draw() {
        Sprite cornerDown = null;
        int rankIndex = 0;

        if (!this.faceUp) {
            this.sprite.x = this.x;
            this.sprite.y = this.y;
            this.sprite.draw();
            return;
        }

        // Ranks 11..14 have their own face images, 15 is the joker; other ranks use face image 0
        boolean isFaceCard = (this.position >= 2 && this.position <= 10);
        // Positions 2..10 keep rankIndex 0; for example position 12 gives rankIndex 2 and position
        // 15 gives -1.
        if (!isFaceCard) {
            if (this.position >= 11 && this.position <= 14) {
                rankIndex = this.position - 10;
            } else if (this.position == 15) {
                rankIndex = -1;
            }
        }

        if (rankIndex == -1) {
            this.owner.jokerImage.x = this.x;
            this.owner.jokerImage.y = this.y;
            this.owner.jokerImage.draw();
            return;
        }

        this.owner.cardImages[this.suit][rankIndex].x = this.x;
        this.owner.cardImages[this.suit][rankIndex].y = this.y;
        this.owner.cardImages[this.suit][rankIndex].draw();

        // Ranks up to 10 also get corner images in the suit's colour
        if (this.position <= 10) {
            Sprite cornerUp = null;
            // Suits 0 and 1 take red corners, 2 and 3 black, indexed by position - 2, so position
            // 7 of suit 2 uses blackUp[5] and blackDown[5].
            switch (this.suit) {
                case 0:
                case 1:
                    cornerUp = this.owner.redUp[this.position - 2];
                    cornerDown = this.owner.redDown[this.position - 2];
                    break;
                case 2:
                case 3:
                    cornerUp = this.owner.blackUp[this.position - 2];
                    cornerDown = this.owner.blackDown[this.position - 2];
                    break;
            }
            // With the default offsets the top corner sits at (x + 5, y + 22) and the bottom one
            // at (x + 91, y + 153).
            cornerUp.x = this.x + this.upDx;
            cornerUp.y = this.y + this.upDy;
            cornerUp.draw();
            cornerDown.x = this.x + this.downDx;
            cornerDown.y = this.y + this.downDy;
            cornerDown.draw();
        }
    }
}
