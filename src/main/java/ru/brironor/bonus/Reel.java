/*
 * One column of the bonus reels: a circular 100-cell strip of tile indices 0..8, filled at random
 * when created. BonusScreen.animateReels rotates the strip and sets offset, speed, stopDelay,
 * angle and scale; draw then shows cells 1 to 3 as three stacked tiles.
 */
package ru.brironor.bonus;

import java.util.Random;

class Reel {
   public int index;
   public BonusScreen game;
   /**
    * Downward shift of the tiles: 0..111 while spinning, then the bounce value of up to 10 either
    * way after stopping.
    */
   int offset;
   int angle;
   /**
    * Bounce amplitude, decaying from 1.0 to 0 while angle advances 30 degrees per frame.
    */
   float scale;
    final BonusScreen parentScreen;
    byte[] strip;
    private Sprite nullSprite;
    int speed;
    /**
     * Strip shifts left before the reel stops; 0 means stopped.
     */
    int stopDelay;

    public Reel(BonusScreen parentScreen, GameContext context) {
        this.parentScreen = parentScreen;
        this.strip = new byte[100];
        this.nullSprite = new Sprite(context);
        this.nullSprite.setBackground("Graphics\\Bonus\\Tile\\Null.bmp");
        Random random = new Random();

        for(int i = 0; i < 100; ++i) {
            this.strip[i] = (byte)random.nextInt(9);
        }

        this.speed = 0;
        this.stopDelay = 0;
    }

   /**
    * game must be set before this runs, and strip values index tileImages, so they must stay in
    * 0..8. Column x is 160, 272 or 384 for index 0, 1 or 2; rows sit at y 64, 176 and 288 plus
    * offset.
    */
   public void draw() {
      this.nullSprite.x = (float)((this.index + 1) * this.game.reelColumnSpacing + this.game.reelOriginX);
      this.nullSprite.y = 160.0F;
      this.nullSprite.draw();
      this.game.tileImages[this.strip[1]].x = (float)((this.index + 1) * this.game.reelColumnSpacing + this.game.reelOriginX);
      this.game.tileImages[this.strip[1]].y = (float)(this.offset + 64);
      this.game.tileImages[this.strip[1]].draw();
      this.game.tileImages[this.strip[2]].x = (float)((this.index + 1) * this.game.reelColumnSpacing + this.game.reelOriginX);
      this.game.tileImages[this.strip[2]].y = (float)(this.offset + 64 + this.game.reelSpacing);
      this.game.tileImages[this.strip[2]].draw();
      this.game.tileImages[this.strip[3]].x = (float)((this.index + 1) * this.game.reelColumnSpacing + this.game.reelOriginX);
      this.game.tileImages[this.strip[3]].y = (float)(this.offset + 64 + this.game.reelSpacing * 2);
      this.game.tileImages[this.strip[3]].draw();
   }
}
