package ru.brironor.bonus;

public class BeetleManiaBotMessage extends BaseScreen
{
	public BeetleManiaBotMessage(GameContext context)
	{
		super(context);
		
		winIcon = new Sprite(context);
		winIcon.setBackground("Graphics\\BotMess\\FreeGamesWon.bmp");
	}

	@Override
	public void onRefresh()
	{
		super.onRefresh();
		
		switch (mode)
		{
		case bmShowFreeBegin:
			// The begin animation is positioned only while the message is visible.
			if (!hidden)
			{
				beginAnim.offsetX = 48.0F;
				beginAnim.offsetY = 413.0F;
				beginAnim.applyOffset();
			}
			break;
		}
		
		if (!game.isFreeGame)
		{
			switch (mode)
			{
			case bmStartFreeGames:
				break;
			}
		}
		else
		{
			// During free games the banner is moved to (370, 462) on every refresh.
			banner.setPosition(370.0F, 462.0F);
			
			switch (mode)
			{
			case bmStartFreeGames:
				startAnim.setFrameOffset(55, 414, 10, -1, -1);
				winIcon.setPosition(80, 415);
				break;
			case bmMultOnFree:
				multIcon.setPosition(15, 405);
				break;
			}
		}
	}

}
