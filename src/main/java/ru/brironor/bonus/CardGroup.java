/*
 * Holds a row of five card slots, a 4 by 13 grid of card sprites, a joker sprite and one action
 * button. startChange hides the first slot, enables the button, records the change action and
 * fires the card callback. A click reaches onButtonClick through CardGroupButtonListener. It
 * disables the button, reveals the first slot, then fires the card callback and then the finish
 * callback. Either callback may be unset, and an unset one is skipped.
 */
package ru.brironor.bonus;

import java.util.Objects;

class CardGroup extends Entity
{		
	public CardGroup(DoubleGameScreen2 screen, GameContext context)
	{
		super(context);
		this.screen = screen;
		// The array has five rows, but only rows 0 to 3 are filled below, so row 4 stays null.
		cardSprites = new Sprite[5][13];
		for (int i = 0; i <= 4; i++)
		{
			// Slot i gets x = i*112 + 48, which gives 48, 160, 272, 384 and 496, and every slot
			// sits at y 112.
			slots[i] = new CardSlot2(screen);
			slots[i].group = this;
			if (i == 0)
				slots[i].x = i*112 + 48;
			else
				slots[i].x = i*112 + 48;
			slots[i].y = 112;
		}
				
		for (int i = 0; i <= 3; i++)
			for (int j = 0; j <= 12; j++)
			{
				cardSprites[i][j] = new Sprite(context);
				// Each file is loaded from Graphics\Double\Cards\<row>\<column>.bmp, for example
				// Graphics\Double\Cards\2\7.bmp.
				cardSprites[i][j].setBackground("Graphics\\Double\\Cards\\" + i + "\\" + j + ".bmp");
			}
		
		jokerSprite = new Sprite(context);
		jokerSprite.setBackground("Graphics\\Double\\Cards\\Joker.bmp");
		
		actionButton = new Button(context);
		actionButton.listener = new CardGroupButtonListener(this, Objects.requireNonNull(actionButton), screen);
	}

	final void onButtonClick(Object arg) 
	{
		// The button is disabled before the action runs, so one enabling allows one click;
		// startChange enables it again.
		actionButton.setEnabled(false);		
		// Only caChange has a branch, so for any other action the click just leaves the button
		// disabled.
		switch (action)
		{
			case caChange:
			{
				slots[0].revealed = true;
				fireCardCallback();
				fireFinishCallback();
				break;
			}	
		}
	}

	/**
	 * Fire {@link #cardCallback}, if set.
	 */
	private void fireCardCallback()
	{
		if (cardCallback != null)
			cardCallback.handle(null);
	}

	/**
	 * Fire {@link #finishCallback}, if set.
	 */
	private void fireFinishCallback()
	{
		if (finishCallback != null)
			finishCallback.handle(null);
	}
	
	final DoubleGameScreen2 screen;
	
	private DoubleGameCallback2 cardCallback;
	DoubleGameCallback2 finishCallback;
	
	/**
	 * Action type.
	 */
	private CardAction2 action;
	
	/*
	 * GUI.
	 * ===============================================
	 */
	
	CardSlot2[] slots = new CardSlot2[5];
	
	/**
	 * Card illustrations.
	 */
	Sprite[][] cardSprites;
	
	public Sprite jokerSprite;
	
	private Button actionButton;

	/** Fire the card callback. */
	public void notifyCardChanged()
	{
		fireCardCallback();
	}

	/**
	 * Disable the button.
	 */
	public void disableButton()
	{
		actionButton.setEnabled(false);
	}
		
	/*
	 * Initialization.
	 * ===============================================
	 */

	/**
	 * Start the card change action.
	 */
	public void startChange()
	{
		slots[0].revealed = false;
		actionButton.interval = 12;
		actionButton.setEnabled(true);
		// The action is recorded before any click can arrive, because onButtonClick switches on
		// it.
		action = CardAction2.caChange;
		fireCardCallback();
	}

	/** Move Revealed cards to slots. */
	public void moveRevealed()
	{
		// Slots that are not revealed are left where they are.
		for (int i = 0; i <= 4; i++)
			if (slots[i].revealed)
				slots[i].moveToSlot();
	}
		
}
