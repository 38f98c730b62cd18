package ru.brironor.bonus;

/**
 * Overlay for the start and end of free games. draw() runs super.draw() first, then only places
 * sprites and the prize number according to mode.
 */
public class FreeGamesOverlay2 extends BaseScreen {
       public FreeGamesOverlay2(GameContext context) {
             super(context);
             infoSprite = new Sprite(context);
             infoSprite.setImage("Graphics\\FreeGame\\FreeInfo.bmp");
             beginSprite = new Sprite(context);
             beginSprite.setImage("Graphics\\FreeGame\\FreeBegin.bmp");
             endSprite = new Sprite(context);
             endSprite.setImage("Graphics\\FreeGame\\FreeEnd.bmp");
             moreSprite = new Sprite(context);
             moreSprite.setImage("Graphics\\FreeGame\\FreeMore.bmp");
             endCreditsSprite = new Sprite(context);
             endCreditsSprite.setImage("Graphics\\FreeGame\\FreeEndCredits.bmp");
             bonusWonSprite = new Sprite(context);
             bonusWonSprite.setImage("Graphics\\BotMess\\BonusFeatureWon.bmp");
             prizeDisplay.spacing = 13;
             creditDisplay.spacing = 11;
       }
       @Override
       public void draw() {
    	   super.draw();
	      // bmShowFreeBegin is handled whether or not a free game is active.
	      switch(mode) {
		      case bmShowFreeBegin:
		    	  infoSprite.setPosition(102f, 136f);
		          // With doubleSelected, only the "more" sprite is placed and frameAnim keeps its
		          // previous offset.
		          if(doubleSelected)
		          {
		        	  moreSprite.setPosition(220f, 216f);
		          }
		          else
		          {
		        	  beginSprite.setPosition(250f, 196f);
		        	  frameAnim.offsetX = 48f;
		              frameAnim.offsetY = 413f;
		              frameAnim.applyOffset();
		           }
		        	break;
	      }
	      // bmShowFreePrize is drawn only when no free game is active. bmStartFreeGames is drawn
	      // only while one is.
	      if(!model.freeGameActive)
          {
	    	  switch(mode) {
	    	  case bmShowFreePrize:
	          	infoSprite.setPosition(102f, 136f);
	          	endSprite.setPosition(256f, 196f);
	          	// Right alignment is used only for the prize number. Centre alignment is restored
	          	// straight after, so other draws stay centred.
	          	prizeDisplay.alignment = Alignment.alRight;
	          	prizeDisplay.drawNumber(290f, 230f, prizeAmount, -1, -1);
	          	prizeDisplay.alignment = Alignment.alCenter;
	          	endCreditsSprite.setPosition(310f, 230f);
	      	
                  break;  
             }
          }
	      else
	      {
	    	  switch(mode) {
		      case bmStartFreeGames:
		    	  bonusWonSprite.setPosition(15f, 405f);
		          break;  
		      }
	      }
       }
}
