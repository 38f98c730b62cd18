/*
 * Draws one reel from a strip of 100 random symbol indices that is filled at construction.
 * drawSymbols places the first four indices in a vertical column, using the SlotMachineScreen's
 * symbol sprites, over a background sprite that appears once the screen has started. The sprites
 * are shared by symbol index, so each draw moves a sprite right before drawing it. Positions come
 * from the screen's reelX, reelY, reelStepX and spinSpeed, together with this strip's stepX and
 * symbolHeight.
 */
package ru.brironor.main;

import java.util.Random;

import ru.brironor.bonus.GameContext;
import ru.brironor.bonus.Sprite;

public class ReelStrip {
	/**
	 * stepX multiplies the screen's reelStepX to give this column's x; symbolHeight shifts every
	 * symbol by symbolHeight × direction.
	 */
	public int stepX, symbolHeight, spacing;
	public float speed;
	public boolean spinning;
	final SlotMachineScreen screen;
	/**
	 * Symbol index for each strip position; each entry is used as an index into
	 * game.symbolSprites.
	 */
	public byte[] order;
	public SlotMachineScreen game;
	public Sprite sprite;
	public int offset;
	public int column;
	
	public ReelStrip(SlotMachineScreen screen, GameContext context) {
		this.screen = screen;
		this.order = new byte[100];
		// The context must be a SlotMachineScreen, or this cast throws ClassCastException.
		this.game = (SlotMachineScreen)context;
		this.sprite = new Sprite(context);
		// With a symbolCount of 0 no background is set, and each nextInt call below throws
		// IllegalArgumentException; the exception is printed and that entry stays 0.
		if (this.game.symbolCount != 0) {
			this.sprite.setBackground("Graphics\\Tile\\Null.bmp");
		}
		for (int i = 0; i < 100; i++) {
			try {
				// Each entry is drawn uniformly from [0, symbolCount).
				this.order[i] = (byte)new Random().nextInt(this.game.symbolCount);
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
		this.offset = 0;
		this.column = 0;
	}

	/**
	 * Direction 1 draws order[0..3] from top to bottom; any other direction reverses them and adds
	 * spinSpeed as speedFactor. The four y values are base − spinSpeed, base, base + spinSpeed and
	 * base + 2·spinSpeed, where base = reelY + symbolHeight·direction + speedFactor; e.g.
	 * direction 1, reelY 100, symbolHeight 10 and spinSpeed 50 give 60, 110, 160 and 210.
	 * game.ready changes only the drawing order of the lower three, which decides which
	 * overlapping sprite ends up on top.
	 */
	public void drawSymbols() {

		int direction = this.game.direction;
		int speedFactor = 0;
		int[] symbolIndices = new int[4];

		// The background is drawn first so the symbols cover it.
		drawBackground();
		   // Рисуем символы
		
		// порядок отрисовки символов зависит от направления
		if (game.direction == 1) {
			symbolIndices[0] = 0;
			symbolIndices[1] = 1;
			symbolIndices[2] = 2;
			symbolIndices[3] = 3;
		}
		else {
			symbolIndices[0] = 3;
			symbolIndices[1] = 2;
			symbolIndices[2] = 1;
			symbolIndices[3] = 0;
			speedFactor = game.spinSpeed;
		}
		// Нарисуем верхний символ
		game.symbolSprites[order[symbolIndices[0]]].x = game.reelX + (game.reelStepX * stepX);											
		game.symbolSprites[order[symbolIndices[0]]].y = 
				game.reelY + symbolHeight * direction - screen.spinSpeed + speedFactor;
		game.symbolSprites[order[symbolIndices[0]]].draw();
											
		if (game.ready) {
			// Нарисуем 2-ой символ
			game.symbolSprites[order[symbolIndices[1]]].x = 
					game.reelX + (game.reelStepX  * stepX);
			game.symbolSprites[order[symbolIndices[1]]].y = 
					game.reelY + symbolHeight * direction + speedFactor;
			game.symbolSprites[order[symbolIndices[1]]].draw();
			// Нарисуем 3-ий символ
			game.symbolSprites[order[symbolIndices[2]]].x = 
					game.reelX + (game.reelStepX * stepX);
			game.symbolSprites[order[symbolIndices[2]]].y = 
					game.reelY + symbolHeight * direction + screen.spinSpeed + speedFactor;
			game.symbolSprites[order[symbolIndices[2]]].draw();
			// Нарисуем нижний символ
			game.symbolSprites[order[symbolIndices[3]]].x = 
					game.reelX + (game.reelStepX * stepX);
			game.symbolSprites[order[symbolIndices[3]]].y = 
					game.reelY + symbolHeight * direction + (2 * screen.spinSpeed) + speedFactor;
			game.symbolSprites[order[symbolIndices[3]]].draw();
		}
		else {
			// Нарисуем нижний символ
			game.symbolSprites[order[symbolIndices[3]]].x =
					game.reelX + (game.reelStepX * stepX);
			game.symbolSprites[order[symbolIndices[3]]].y = 
					game.reelY + symbolHeight * direction + (2 * screen.spinSpeed) + speedFactor;
			game.symbolSprites[order[symbolIndices[3]]].draw();
			// Нарисуем 3-ий символ
			game.symbolSprites[order[symbolIndices[2]]].x = 
					game.reelX + (game.reelStepX * stepX);
			game.symbolSprites[order[symbolIndices[2]]].y = 
					game.reelY + symbolHeight * direction + screen.spinSpeed + speedFactor;
			game.symbolSprites[order[symbolIndices[2]]].draw();
			// Нарисуем 2-ой символ
			game.symbolSprites[order[symbolIndices[1]]].x = 
					game.reelX + (game.reelStepX * stepX);
			game.symbolSprites[order[symbolIndices[1]]].y = 
					game.reelY + symbolHeight * direction + speedFactor;
			game.symbolSprites[order[symbolIndices[1]]].draw();
		}
	}
	
	// Рисуем символ
	public void drawSymbol(int order, int y) {
		// Index 1 lands at reelY + y, and each index step moves one spinSpeed, so index 0 sits one
		// step higher. The parameter shadows the field, hence this.order, and it must lie within
		// 0..99.
		game.symbolSprites[this.order[order]].x = screen.reelX + (screen.reelStepX * stepX);
		game.symbolSprites[this.order[order]].y = 
				screen.reelY + y + screen.spinSpeed * (order - 1);
		game.symbolSprites[this.order[order]].draw();
	}
		  
	// Рисуем фоновую полосу
	public void drawBackground() {
		// Nothing is drawn until the screen has started.
		if (screen.started) {
			sprite.x = game.reelX + (game.reelStepX * stepX) + 0;
			sprite.y = game.reelY;
			sprite.draw();
		}
	}
}
