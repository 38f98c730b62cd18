/*
 * Draws one bot message at a time near the bottom of the screen. The constructor loads every
 * message graphic once. setMessageKind chooses which message is shown, and each show call places
 * and draws only that graphic, plus two numbers for the prize-line kind. setMessageKind must run
 * before the first show, because switching on a null messageKind throws NullPointerException.
 */
package ru.brironor.bonus;

import ru.brironor.main.CardGame;

//bot familar messages
	public class BotMessages
	{
		private Sprite bonusInfoImage,	prizeLineImage,  doubleImage, quoteImage      ;
		private NumberDisplay prizeText, doubleText   ;
		public final int baseX = 180	 ;
		public final int baseY = 430	 ;
		/**
		 * Read only by show for the prize-line message: primaryValue is drawn on the upper row and
		 * secondaryValue on the lower row.
		 */
		public int primaryValue, secondaryValue ;
		public CardGame screen;
		private MessageKind messageKind;
		/**
		 * Looping animations, enabled when built and kept on layer 12; show sets their offsets and
		 * calls applyOffset on them instead of draw.
		 */
		private FrameAnimation	takeRiskImage,  callAttendantImage,	infoImage			;
		public BotMessages( GameContext cGame )
		{
			
			bonusInfoImage = new Sprite(cGame);
			bonusInfoImage.setBackground( "Graphics\\BotMess\\Bonus.bmp" );
			
			takeRiskImage  = new FrameAnimation(cGame);
			takeRiskImage.setFrameRange( "Graphics\\BotMess\\TakeRisk.bmp" , 2 ,- 1 )	;
			takeRiskImage.loop = true;
			takeRiskImage.setEnabled( true );
			takeRiskImage.setLayer( 12 );

			callAttendantImage  = new FrameAnimation(cGame);
			callAttendantImage.setFrameRange( "Graphics\\BotMess\\CllAtndt.bmp" , 2 , - 1 )	;
			callAttendantImage.loop = true;
			callAttendantImage.setEnabled( true );
			callAttendantImage.setLayer( 12 );
			
			infoImage  = new FrameAnimation(cGame);
			infoImage.setFrameRange( "Graphics\\BotMess\\Info.bmp" , 2 , - 1 )	;
			infoImage.loop = true;
			infoImage.setEnabled( true );
			infoImage.setLayer( 12 );

			prizeLineImage = new Sprite(cGame);
			prizeLineImage.setBackground( "Graphics\\BotMess\\PrzLine.bmp" );

			doubleImage = new Sprite(cGame);
			doubleImage.setBackground( "Graphics\\BotMess\\Double.bmp" );

			quoteImage = new Sprite(cGame);
			quoteImage.setBackground( "Graphics\\BotMess\\Quote.bmp" );
			
			prizeText = new NumberDisplay( cGame , 13 ) ;  
			prizeText.drawText( "Fonts\\BotMes.bmp" , false  );
			prizeText.alignment = Alignment.alLeft;

			
			doubleText = new NumberDisplay( cGame , - 1 ) ;  
			doubleText.drawText(  "Fonts\\DoubleTo.bmp" , false  );
			doubleText.alignment = Alignment.alCenter;
		}
		
		public void show ( )
		{
			// Each case positions only the graphic for the current kind; graphics for the other
			// kinds are not touched in this call.
			switch ( messageKind )
			{
				case bmInfo :
					infoImage.offsetX = 388 ;
					infoImage.offsetY = 431 ;
				 	infoImage.applyOffset( );
					break;
				case bmTakeOrRisk :
					takeRiskImage.offsetX = 380 ;
					takeRiskImage.offsetY = 440 ;
				 	takeRiskImage.applyOffset( );
					break;
				case bmCallAttendant :
					callAttendantImage.offsetX = 391 ;
					callAttendantImage.offsetY = 429 ;
				 	callAttendantImage.applyOffset( );
					break;
				case bmPrizeLine:
					prizeLineImage.x = 394;
					prizeLineImage.y = 431;
					prizeLineImage.draw( );
					// Both numbers share x 468; the second row sits 21 pixels lower (431 to 452),
					// beside the prize-line image drawn at y 431.
					prizeText.drawNumber( 468 , 431, primaryValue, - 1 , - 1 );
					prizeText.drawNumber( 468 , 452, secondaryValue, - 1 , - 1 );	
					break;
				case bmDoubleGame:
					doubleImage.x = 391;
					doubleImage.y = 431;
					doubleImage.draw( );
					break;
				case bmBonusInfo:
					bonusInfoImage.x = 370;
					bonusInfoImage.y = 416;
					bonusInfoImage.draw( );
					break;
					
			}
		}
		
		public void setMessageKind( MessageKind k )
		{
			messageKind = k;
		}
	};
