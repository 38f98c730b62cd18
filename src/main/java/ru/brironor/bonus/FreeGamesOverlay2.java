/*
 * Positions the free-game message sprites for the current mode, on top of what the parent screen
 * draws. The constructor loads six sprites from fixed bitmap paths and sets the spacing of two
 * fonts. draw() first lets BaseScreen draw, then places sprites according to mode, showPrize and
 * model.isFreeGame.
 */
package ru.brironor.bonus;

public class FreeGamesOverlay2 extends BaseScreen {
       public FreeGamesOverlay2(GameContext context) {
             super(context);
             bonusInfoImg = new Sprite(context);
             bonusInfoImg.setBackground("Graphics\\FreeGame\\FreeInfo.bmp");
             spareImg = new Sprite(context);
             spareImg.setBackground("Graphics\\FreeGame\\FreeBegin.bmp");
             spareImg2 = new Sprite(context);
             spareImg2.setBackground("Graphics\\FreeGame\\FreeEnd.bmp");
             nextFreeImg = new Sprite(context);
             nextFreeImg.setBackground("Graphics\\FreeGame\\FreeMore.bmp");
             multImg = new Sprite(context);
             multImg.setBackground("Graphics\\FreeGame\\FreeEndCredits.bmp");
             extraImg = new Sprite(context);
             extraImg.setBackground("Graphics\\BotMess\\BonusFeatureWon.bmp");
             creditsWonFont.spacing = 13;
             botMesFont.spacing = 11;
       }
       @Override
       public void draw() {
    	   // Runs before any positioning below, so the mode-specific sprites are placed after the
    	   // parent has drawn.
    	   super.draw();
	      switch(mode) {
		      case bmShowFreeBegin:
		    	  bonusInfoImg.setPosition(102f, 136f);
		          // With showPrize, only the "more" sprite is placed and pressAnim keeps its
		          // previous offset.
		          if(showPrize)
		          {
		        	  nextFreeImg.setPosition(220f, 216f);
		          }
		          else
		          {
		        	  spareImg.setPosition(250f, 196f);
		        	  pressAnim.offsetX = 48f;
		              pressAnim.offsetY = 413f;
		              pressAnim.applyOffset();
		           }
		        	break;
	      }
	      // bmShowFreeBegin above is handled whatever isFreeGame is. bmShowFreePrize is handled
	      // only outside free games, and bmStartFreeGames only during them.
	      if(!model.isFreeGame)
          {
	    	  switch(mode) {
	    	  case bmShowFreePrize:
	          	bonusInfoImg.setPosition(102f, 136f);
	          	spareImg2.setPosition(256f, 196f);
	          	creditsWonFont.alignment = Alignment.alRight;
	          	// The prize is right-aligned so it ends at x 290, left of multImg at 310. The
	          	// alignment is then left at centre for later draws with this font.
	          	creditsWonFont.drawNumber(290f, 230f, prizeAmount, -1, -1);
	          	creditsWonFont.alignment = Alignment.alCenter;
	          	multImg.setPosition(310f, 230f);
	      	
                  break;  
             }
          }
	      else
	      {
	    	  switch(mode) {
		      case bmStartFreeGames:
		    	  extraImg.setPosition(15f, 405f);
		          break;  
		      }
	      }
       }
}
