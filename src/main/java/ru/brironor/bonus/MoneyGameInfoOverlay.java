/*
 * Draws the bottom-panel messages and free-game counters for the Money Game. The constructor loads
 * five free-game bitmaps that FreeGamesOverlay2 also loads, plus a centred number font, and fixes
 * pressAnim's offset and layer. draw() then places sprites and numbers for the current mode, using
 * one set of modes outside free games and another during them.
 */
package ru.brironor.bonus;

public class MoneyGameInfoOverlay extends BaseScreen {
	
	private NumberDisplay infoFont;
       public MoneyGameInfoOverlay(GameContext context) {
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
             // This is twice the spacing that FreeGamesOverlay2 gives this font, 26 against 13.
             creditsWonFont.spacing = 26;
             botMesFont.spacing = 11;
             // pressAnim's offset is set once here. draw() only reapplies it, in bmShowFreeBegin
             // without showPrize.
             pressAnim.offsetX = 260f;
             pressAnim.offsetY = 560f;
             pressAnim.setLayer(24);
             // infoFont draws the spin counters in draw(), and its alignment is switched between
             // centre and right for each number.
             infoFont = new NumberDisplay(context, 14);
             infoFont.drawText("Fonts\\SpecSymbTableFont.bmp",false);
             infoFont.alignment = Alignment.alCenter;
       }
       @Override
       public void draw() {
	      // Modes are split by isFreeGame. A mode that is not listed for the current branch
	      // draws nothing.
	      if(!model.isFreeGame)
          {
	    	  // Outside free games each mode places its own prompt sprites. bmCallAttendant
	    	  // instead moves attendantAnim to 260,556 and reapplies its offset.
	    	  switch(mode) {
	    	      case bmInfo:
	    	    	  placeBetImg.setPosition(260f, 556f);
	    	    	  break;
	    	      case bmTakeOrRisk:
	    	    	  creditsWonImg.setPosition(310f, 522f);
	    	          gambleUpImg.setPosition(260f, 556f);
		        	break;
	    	      case bmChooseROrB:
		        	  doubleWinImg.setPosition(350f, 530f);
		        	  chooseImg.setPosition(240f, 556f);
		        	break;

	    	      case bmCallAttendant:
	    	    	  attendantAnim.offsetX = 260f;
		        	  attendantAnim.offsetY = 556f;
		        	  attendantAnim.applyOffset();
		        	break;
	    	      case bmPrizeLine:
	    	    	  creditsWonImg.setPosition(310f, 522f);
		          	  // Drawn with whatever alignment creditsWonFont has at the time. After a
		          	  // bmShowFreePrize draw that is centre, because that case sets it last.
		          	  creditsWonFont.drawNumber(278f, 526f, prizeAmount, -1, -1);

		        	break;  
	    	      case bmDoubleComplete:
	    	    	  gambleCompletedImg.setPosition(39f, 459f);
		        	break;
	    	      case bmShowFreePrize:
		          	bonusInfoImg.setPosition(112f, 176f);
		          	spareImg2.setPosition(300f, 256f);
		          	// The number is drawn before the alignment is set to centre, so the first such
		          	// draw uses the font's earlier alignment and later draws use centre.
		          	creditsWonFont.drawNumber(290f, 308f, prizeAmount, -1, -1);
		          	creditsWonFont.alignment = Alignment.alCenter;
		          	// The credits sprite follows creditsWonFont.cursorX + 10, so it tracks the number's
		          	// position.
		          	multImg.setPosition(creditsWonFont.cursorX+10f, 304f);
		      	
	                  break;
	           }
          }
	      else
	      {
	    	  switch(mode) {
	          	  case bmInfo:
	          	  case bmNextFreeGame:
	          	  case bmBonusInfo:
	      			   infoFont.alignment = Alignment.alCenter;
	      			   // When isSpinning is set, the overlay shows remaining and total
	      			   // spins. Otherwise it shows only the played count, at 270,454.
	      			   if(model.isSpinning)
	      			   {
	      			 
	        			 freeGameOfImg.setPosition(257f, 565f);
	        			 // Remaining spins: with multiplierBase 10 and lineCount 3, x1 is 7 and is
	        			 // drawn centred at 443. Then 10 is drawn right-aligned, ending at 525.
	        			 int x1 = model.multiplierBase - model.lineCount;
	        			 infoFont.drawNumber(443f, 565f, x1, -1, -1);
	        			 infoFont.alignment = Alignment.alRight;
	        			 infoFont.drawNumber(525f, 565f, model.multiplierBase, -1, -1);
	      			   }
	      			   else
	      			   {
	        			 // extraImg may be null and is then skipped.
	        			 if(extraImg!=null)
	        			 {
	        				 extraImg.setPosition(100f, 455f);
	        			 }
	        		     int x2 = model.lineCount;
	        		     // The alignment is reset to centre because the spinning branch may have
	        		     // left it right-aligned.
	        		     infoFont.alignment = Alignment.alCenter;
	        		     infoFont.drawNumber(270f, 454f, x2, -1, -1);
	      			   }
	      			   
		          	   break;
                // With showPrize only nextFreeImg is placed, at 190,286. Without it, spareImg goes
                // to 190,256.
                case bmShowFreeBegin:
	          	  bonusInfoImg.setPosition(112f, 176f);
	          	  if(showPrize)
		          {
		        	  nextFreeImg.setPosition(190f, 286f);
		          }
		          else
		          {
                  spareImg.setPosition(190f, 256f);
                  pressAnim.applyOffset();
                  		
		           }
	        	  break;
                // During free games bmMultOnFree places only multOnFreeImg, at 15,445.
                case bmMultOnFree:
		          	multOnFreeImg.setPosition(15f, 445f);
		          break;  
		     }
	      }
       }
}
