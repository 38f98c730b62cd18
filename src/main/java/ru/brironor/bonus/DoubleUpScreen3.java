package ru.brironor.bonus;

import ru.brironor.main.GameOutcome;
import ru.brironor.main.GameState;

/**
 * Double-up board. The constructor fixes screen positions, and onSignal steps through the card
 * reveal.
 */
public class DoubleUpScreen3 extends BaseBoard {
	private int cardCount;
	private NumberDisplay doubleFont;
        public DoubleUpScreen3(GameContext context, GameModel3 aowner) {
             super(context,aowner);
             int i;
             backdrop.y = 110f;
             titleSprite.x = 24f;
             titleSprite.y = 576f;
             betDisplay.spacing = 20;

             winDisplay.alignment = Alignment.alRight;
             origin.x = 0;
             origin.y = 0;
             // Overwritten below: only hostCardPos 377,204 takes effect.
             hostCardPos.x = 303;
             hostCardPos.y = 146;
             betPos.x = 194;
             betPos.y = 174;
             doubleBetPos.x = 586;
             doubleBetPos.y = 174;
             dealPos.x = 600;
             dealPos.y = 401;
             dealPos2.x = 600;
             dealPos2.y = 422;
             winPos.x = 778;
             winPos.y = 577;
             balancePos.x = 120;
             balancePos.y = 577;
             flipAnim.offsetX = 335f;
             flipAnim.offsetY = 285f;
             chipSprite.x = 532f;
             chipSprite.y = 318f;
             chipSprite2.x = 88f;
             chipSprite2.y = 318f;
             hostCardPos.x = 377;
             hostCardPos.y = 204;
             // Horizontal step between dealt cards: card i sits at hostCardPos.x + 62*i. For
             // example, i = 2 gives 377 + 124 = 501.
             cardCount = 62;
             hintSprite.x = 262f;
             hintSprite.y = 519f;
             doubleFont = new NumberDisplay(context, 16);
             doubleFont.drawText("Fonts\\DoubleToWin.bmp",false);
             doubleFont.alignment = Alignment.alLeft;
             // cardSprites and cardBacks need at least 4 entries.
             for (i=0;i< 4;i++)
             {
                   cardSprites[i].x = 335f;
                   cardSprites[i].y = 285f;
                   cardBacks[i].y = 226f;
             }
       }
       @Override
       protected void onSignal(Object sender)
       {
            // The states advance dsShowUserCard, then dsShowUserCardAndSay, then dsShowAllCards,
            // and end with either finishRound or showWin.
            switch(displayState)
            {
                  case dsShowUserCard:
                      displayAmount = game.totalWin;
                      cardAnim.controller = 72;
                      cardAnim.setEnabled(true);
                      setState(DisplayState.dsShowUserCardAndSay);
            	      switch (game.spinOutcome)
                      {
                            case dgWin:
                            	  // cardIndex is 1-based here and must be at least 1 on a win.
                            	  GameState.connection.sounds.sounds.get(resultCards[cardIndex-1]).play();
                            	  resultOverlay.amount = game.totalWin;
                                  break;
                      }
                      break;
                  case dsShowUserCardAndSay:
                  cardAnim.controller = 24;
                  cardAnim.setEnabled(true);
                  setState(DisplayState.dsShowAllCards);
                  break;
                case dsShowAllCards:
                   // A loss or instantMode skips showWin. collectIndex is reset before
                   // finishRound.
                   if(game.spinOutcome == GameOutcome.dgLoss || instantMode == true)
                   {
                                  collectIndex = 0;
                                  finishRound();
                   }
                         else  showWin();
                         break;
            }
       }
       @Override
       public void onVisibilityChanged(boolean showChild)
       {
    	   // Effects play only after loading. The board is drawn either way.
    	   if (loaded)
           effects.play();
          int i;
          backdrop.draw();
          if(showDealer) chipSprite2.draw();
          if(showBoard) chipSprite.draw();
          
          if(flipAnim.isEnabled()) flipAnim.applyOffset();

          // handSlots has 6 entries. 0 means empty; any other value is a 1-based index into
          // cardBacks.
          for (i=0;i< 6;i++)
               {
                     if ((handSlots[i]) != 0)
                     {
                           cardBacks[handSlots[i] - 1].setPosition(hostCardPos.x+cardCount*i,hostCardPos.y);
                     }
               }
          if(popup.visible) popup.content.play();
          if(displayState!= DisplayState.dsEntry) hintSprite.draw();
          resultOverlay.draw();
          updateDisplays();
       }
       @Override
       public void onEnabled(boolean enable)
       {
           super.onEnabled(enable);
           setHotspots(DoubleUpSettings.hotspots);
       }
       @Override
	  protected  void updateDisplays()
	  {
			int amount = displayAmount;
			int value = amount;
			betDisplay.alignment = Alignment.alRight;
			{
        // While pouring, the bet shows pouringAmount instead of displayAmount. The double bet is
        // twice that, so 50 shows 100.
        if (displayState == DisplayState.dsPouringMoney)
          amount = pouringAmount;
        if (!instantMode)
        {
             betDisplay.drawNumber(betPos.x, betPos.y, amount, -1, -1);
             betDisplay.drawNumber(doubleBetPos.x, doubleBetPos.y, amount*2, -1, -1);         
        }
			}
			
              // In dsEntry only the bet numbers are drawn.
              if (displayState != DisplayState.dsEntry)
              {
            	  // The amount is hidden while the cards are being revealed.
            	  if(!(displayState == DisplayState.dsShowUserCard
   					   || displayState == DisplayState.dsShowUserCardAndSay
   					   || displayState == DisplayState.dsShowAllCards))
                  {
            		    doubleFont.alignment = Alignment.alLeft;
                        doubleFont.drawNumber(414f, 530f, amount, -1, -1);
                  }
            	  
                  value = game.getUnitCount();
                  // While pouring, the balance excludes the poured part. For example, 1000 units
                  // with 200 pouring shows 800. instantMode shows the full count.
                  if(displayState == DisplayState.dsPouringMoney)
                  {
                  value = game.getUnitCount() - pouringAmount;
                  resultOverlay.amount = pouringAmount;
                  }
                  if(instantMode) value = game.getUnitCount();
                  if (!instantMode)
                  {
                     if (showHint)
                     {
                     }
                     // Win shows linesCount*lineBet, so 9 lines at 2 shows 18.
                     winDisplay.drawNumber(winPos.x, winPos.y, linesCount*lineBet, -1, -1);
                  }
                  winDisplay.drawNumber(balancePos.x, balancePos.y, value, -1, -1);
              }
	  }
}
