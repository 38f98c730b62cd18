/*
 * Bottom message screen that adds a free-games-won image and, after each base draw, places
 * elements for the current mode.
 */
package ru.brironor.bonus;

public class BeetleManiaBotMessage extends BaseScreen
{
	public BeetleManiaBotMessage(GameContext context)
	{
		super(context);
		
		freeGamesWonImg = new Sprite(context);
		freeGamesWonImg.setBackground("Graphics\\BotMess\\FreeGamesWon.bmp");
	}

	@Override
	public void draw()
	{
		super.draw();
		
		switch (mode)
		{
		case bmShowFreeBegin:
			if (!showPrize)
			{
				// The press animation is moved only while the free-begin message has no prize to
				// show.
				pressAnim.offsetX = 48.0F;
				pressAnim.offsetY = 413.0F;
				pressAnim.applyOffset();
			}
			break;
		}
		
		if (!model.isFreeGame)
		{
			switch (mode)
			{
			case bmStartFreeGames:
				break;
			}
		}
		else
		{
			// During free games the win image is moved whatever the mode; outside free games no
			// mode places anything here.
			winImg.setPosition(370.0F, 462.0F);
			
			switch (mode)
			{
			case bmStartFreeGames:
				creditsWonFont.drawNumber(55, 414, 10, -1, -1);
				freeGamesWonImg.setPosition(80, 415);
				break;
			case bmMultOnFree:
				multOnFreeImg.setPosition(15, 405);
				break;
			}
		}
	}

}
