package ru.brironor.bonus;

/**
 * Positions buttons, sprites and numbers for each mode. Normal play and free games use separate
 * mode sets.
 */
public class MoneyGameInfoOverlay extends BaseScreen {
	
	private NumberDisplay infoFont;
       public MoneyGameInfoOverlay(GameContext context) {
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
             prizeDisplay.spacing = 26;
             creditDisplay.spacing = 11;
             // frameAnim's offset is set once here. draw() only reapplies it, in bmShowFreeBegin
             // without doubleSelected.
             frameAnim.offsetX = 260f;
             frameAnim.offsetY = 560f;
             frameAnim.setLayer(24);
             infoFont = new NumberDisplay(context, 14);
             infoFont.drawText("Fonts\\SpecSymbTableFont.bmp",false);
             infoFont.alignment = Alignment.alCenter;
       }
       @Override
       public void draw() {
	      // Modes are split by freeGameActive. A mode that is not listed for the current branch
	      // draws nothing.
	      if(!model.freeGameActive)
          {
	    	  switch(mode) {
	    	      case bmInfo:
	    	    	  infoButton.setPosition(260f, 556f);
	    	    	  break;
	    	      case bmTakeOrRisk:
	    	    	  takeButton.setPosition(310f, 522f);
	    	          riskButton.setPosition(260f, 556f);
		        	break;
	    	      case bmChooseROrB:
		        	  chooseLeftButton.setPosition(350f, 530f);
		        	  chooseRightButton.setPosition(240f, 556f);
		        	break;

	    	      case bmCallAttendant:
	    	    	  attendantButton.offsetX = 260f;
		        	  attendantButton.offsetY = 556f;
		        	  attendantButton.applyOffset();
		        	break;
	    	      case bmPrizeLine:
	    	    	  takeButton.setPosition(310f, 522f);
		          	  linePrizeDisplay.drawNumber(278f, 526f, linePrize, -1, -1);

		        	break;  
	    	      case bmDoubleComplete:
	    	    	  doubleCompleteSprite.setPosition(39f, 459f);
		        	break;
	    	      case bmShowFreePrize:
		          	infoSprite.setPosition(112f, 176f);
		          	endSprite.setPosition(300f, 256f);
		          	prizeDisplay.drawNumber(290f, 308f, prizeAmount, -1, -1);
		          	prizeDisplay.alignment = Alignment.alCenter;
		          	// The credits sprite follows prizeDisplay.x + 10, so it tracks the number's
		          	// position.
		          	endCreditsSprite.setPosition(prizeDisplay.x+10f, 304f);
		      	
	                  break;
	           }
          }
	      else
	      {
	    	  switch(mode) {
	          	  // These three modes share the free-spin counter display.
	          	  case bmInfo:
	          	  case bmNextFreeGame:
	          	  case bmBonusInfo:
	      			   infoFont.alignment = Alignment.alCenter;
	      			   // When remainingVisible is set, the overlay shows remaining and total
	      			   // spins. Otherwise it shows only the played count, at 270,454.
	      			   if(model.remainingVisible)
	      			   {
	      			 
	        			 freeSpinsSprite.setPosition(257f, 565f);
	        			 // Remaining = total - played. For example, 15 total and 4 played draws 11
	        			 // at 443.
	        			 int x1 = model.totalFreeSpins - model.playedFreeSpins;
	        			 infoFont.drawNumber(443f, 565f, x1, -1, -1);
	        			 // The remaining count uses the centre alignment set above. Only the total
	        			 // at 525 is right-aligned.
	        			 infoFont.alignment = Alignment.alRight;
	        			 infoFont.drawNumber(525f, 565f, model.totalFreeSpins, -1, -1);
	      			   }
	      			   else
	      			   {
	        			 // hintSprite may be null and is then skipped.
	        			 if(hintSprite!=null)
	        			 {
	        				 hintSprite.setPosition(100f, 455f);
	        			 }
	        		     int x2 = model.playedFreeSpins;
	        		     infoFont.alignment = Alignment.alCenter;
	        		     infoFont.drawNumber(270f, 454f, x2, -1, -1);
	      			   }
	      			   
		          	   break;
                case bmShowFreeBegin:
	          	  infoSprite.setPosition(112f, 176f);
	          	  if(doubleSelected)
		          {
		        	  moreSprite.setPosition(190f, 286f);
		          }
		          else
		          {
                  beginSprite.setPosition(190f, 256f);
                  frameAnim.applyOffset();
                  		
		           }
	        	  break;
                case bmMultOnFree:
		          	multOnFreeSprite.setPosition(15f, 445f);
		          break;  
		     }
	      }
       }
}
