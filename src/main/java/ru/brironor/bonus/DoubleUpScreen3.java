package ru.brironor.bonus;

import ru.brironor.main.GameOutcome;
import ru.brironor.main.GameState;

/**
 * Double-up board. The constructor fixes screen positions, and onRiskTick steps through the card
 * reveal.
 */
public class DoubleUpScreen3 extends BaseBoard {
	private int cardCount;
	private NumberDisplay doubleFont;
        public DoubleUpScreen3(GameContext context, GameModel3 aowner) {
             super(context,aowner);
             int i;
             doubleBackdrop.y = 110f;
             creditBack.x = 24f;
             creditBack.y = 576f;
             doubleText.spacing = 20;

             backFont.alignment = Alignment.alRight;
             scrollOffset.x = 0;
             scrollOffset.y = 0;
             // Overwritten below: only cardRowPos 377,204 takes effect.
             cardRowPos.x = 303;
             cardRowPos.y = 146;
             creditPos.x = 194;
             creditPos.y = 174;
             doubleCreditPos.x = 586;
             doubleCreditPos.y = 174;
             winPos.x = 600;
             winPos.y = 401;
             winCountPos.x = 600;
             winCountPos.y = 422;
             totalPos.x = 778;
             totalPos.y = 577;
             balancePos.x = 120;
             balancePos.y = 577;
             packAnim.offsetX = 335f;
             packAnim.offsetY = 285f;
             lightBlack.x = 532f;
             lightBlack.y = 318f;
             lightRed.x = 88f;
             lightRed.y = 318f;
             cardRowPos.x = 377;
             cardRowPos.y = 204;
             // Horizontal step between dealt cards: card i sits at cardRowPos.x + 62*i. For
             // example, i = 2 gives 377 + 124 = 501.
             cardCount = 62;
             botMesBack.x = 262f;
             botMesBack.y = 519f;
             doubleFont = new NumberDisplay(context, 16);
             doubleFont.drawText("Fonts\\DoubleToWin.bmp",false);
             doubleFont.alignment = Alignment.alLeft;
             // cardSprites and suitSprites need at least 4 entries.
             for (i=0;i< 4;i++)
             {
                   cardSprites[i].x = 335f;
                   cardSprites[i].y = 285f;
                   suitSprites[i].y = 226f;
             }
       }
       @Override
       protected void onRiskTick(Object sender)
       {
            // The states advance dsShowUserCard, then dsShowUserCardAndSay, then dsShowAllCards,
            // and end with either startExit or nextRound.
            switch(state)
            {
                  case dsShowUserCard:
                      shownCredit = model.totalWin;
                      riskButton.interval = 72;
                      riskButton.setEnabled(true);
                      setState(DisplayState.dsShowUserCardAndSay);
            	      switch (model.spinOutcome)
                      {
                            case dgWin:
                            	  // roundCount is 1-based here and must be at least 1 on a win.
                            	  GameState.connection.sounds.sounds.get(openCardSounds[roundCount - 1]).play();
                            	  baseScreen.prizeAmount = model.totalWin;
                                  break;
                      }
                      break;
                  case dsShowUserCardAndSay:
                  riskButton.interval = 24;
                  riskButton.setEnabled(true);
                  setState(DisplayState.dsShowAllCards);
                  break;
                case dsShowAllCards:
                   // A loss or boolValue skips nextRound. baseCredit is reset before
                   // startExit.
                   if(model.spinOutcome == GameOutcome.dgLoss || boolValue == true)
                   {
                                  baseCredit = 0;
                                  startExit();
                   }
                         else  nextRound();
                         break;
            }
       }
       @Override
       public void onFlagChanged(boolean showChild)
       {
    	   // The background is drawn only after start. The board is drawn either way.
    	   if (started)
           background.draw();
          int i;
          doubleBackdrop.draw();
          if(redChosen) lightRed.draw();
          if(blackChosen) lightBlack.draw();
          
          if(packAnim.isEnabled()) packAnim.applyOffset();

          // cardValues has 6 entries. 0 means empty; any other value is a 1-based index into
          // suitSprites.
          for (i=0;i< 6;i++)
               {
                     if ((cardValues[i]) != 0)
                     {
                           suitSprites[cardValues[i] - 1].setPosition(cardRowPos.x+cardCount*i,cardRowPos.y);
                     }
               }
          if(flipper.visible) flipper.sprite.draw();
          if(state!= DisplayState.dsEntry) botMesBack.draw();
          baseScreen.draw();
          drawCounters();
       }
       @Override
       public void onPause(boolean enable)
       {
           super.onPause(enable);
           drawNow(PharaohsGoldRecord.detailAreas);
       }
       @Override
	  protected  void drawCounters()
	  {
			int amount = shownCredit;
			int value = amount;
			doubleText.alignment = Alignment.alRight;
			{
        // While pouring, the bet shows pot instead of shownCredit. The double bet is
        // twice that, so 50 shows 100.
        if (state == DisplayState.dsPouringMoney)
          amount = pot;
        if (!boolValue)
        {
             doubleText.drawNumber(creditPos.x, creditPos.y, amount, -1, -1);
             doubleText.drawNumber(doubleCreditPos.x, doubleCreditPos.y, amount*2, -1, -1);         
        }
			}
			
              // In dsEntry only the bet numbers are drawn.
              if (state != DisplayState.dsEntry)
              {
            	  // The amount is hidden while the cards are being revealed.
            	  if(!(state == DisplayState.dsShowUserCard
   					   || state == DisplayState.dsShowUserCardAndSay
   					   || state == DisplayState.dsShowAllCards))
                  {
            		    doubleFont.alignment = Alignment.alLeft;
                        doubleFont.drawNumber(414f, 530f, amount, -1, -1);
                  }
            	  
                  value = model.getUnitCount();
                  // While pouring, the balance excludes the poured part. For example, 1000 units
                  // with 200 pouring shows 800. boolValue shows the full count.
                  if(state == DisplayState.dsPouringMoney)
                  {
                  value = model.getUnitCount() - pot;
                  baseScreen.prizeAmount = pot;
                  }
                  if(boolValue) value = model.getUnitCount();
                  if (!boolValue)
                  {
                     if (showPrizeTotals)
                     {
                     }
                     // Win shows lines*lineBet, so 9 lines at 2 shows 18.
                     backFont.drawNumber(totalPos.x, totalPos.y, lines*lineBet, -1, -1);
                  }
                  backFont.drawNumber(balancePos.x, balancePos.y, value, -1, -1);
              }
	  }
}
