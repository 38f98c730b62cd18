/*
 * Panel that shows the player's credits and last win, and the buttons for buying and adding
 * credits and for auto and select play. Credit updates arrive through onCreditsUpdate as a target
 * value. The toggle Button fires tick, which moves the displayed counter toward that target in
 * 300-tick segments, and update draws the result. updateButtons chooses among the add-credits
 * button, the timed add-credits button, the expiry countdown and the more-games button, using the
 * GameClient's login state, unlimited flag, balance and expiry time. Clicks reach the panel
 * through small listener classes and are passed on to GameState or the GameClient.
 */
package ru.brironor.main;

import java.util.Date;

import ru.brironor.bonus.Alignment;
import ru.brironor.bonus.ButtonControl;
import ru.brironor.bonus.Button;
import ru.brironor.bonus.Control;
import ru.brironor.bonus.GameClient;
import ru.brironor.bonus.GameContext;
import ru.brironor.bonus.NumberDisplay;
import ru.brironor.bonus.PlayerInfo;
import ru.brironor.bonus.Sprite;

public class CreditsPanel extends Control {

	/**
	 * Set by the first onCreditsUpdate, so that only the first update forces an immediate recount.
	 */
	private boolean creditsLoaded;
	/**
	 * update shows this integer-divided by 10, so 255 shows as 25.
	 */
	public int winAmount;
	/**
	 * Credits the counter moves toward, stored as the PlayerInfo value times 10000.
	 */
	public long targetCredits;
	/**
	 * Amount added to dispCredits on every tick. It is recomputed every 300 ticks and is negative
	 * when credits fall.
	 */
	private long step;
	/**
	 * dispCredits is the animated counter, on the same ×10000 scale as targetCredits;
	 * creditsMaxCount holds the target captured when the current segment began.
	 */
	private long dispCredits, creditsMaxCount;
	public String text = "";
	private Date date = new Date();
	public GameClient info;
	private Sprite background;
	private NumberDisplay creditsText;
	private ButtonControl buyCreditsButton;
	private ButtonControl autoButton;
	private Sprite unlimitedSprite;
	private ButtonControl addCreditsButton;
	private Sprite addCreditsDisabledSprite;	
	private Sprite colonSprite;
	private NumberDisplay timeText;
	private ButtonControl addCreditsTimedButton;
	private ButtonControl selectButton;
	private ButtonControl moreGamesButton;
	/**
	 * Button with interval 1 whose listener calls tick, which drives the counter animation.
	 */
	private Button toggle;
	/**
	 * Ticks left in the current segment; when it reaches zero, tick captures the target and starts
	 * a new 300-tick segment.
	 */
	private long timer;

	/**
	 * Builds each child control and wires its listener. The add-credits and timed add-credits
	 * buttons share one image and the position (6, 277), and both start hidden until updateButtons
	 * chooses between them.
	 */
	public CreditsPanel(GameContext context, Control parent, GameClient info) {
		super(context, parent);
		this.info = info;
		this.background = new Sprite(context);
		this.background.setBackground("Graphics\\menu\\menu.bmp");
		this.creditsText = new NumberDisplay(context, 11);
		this.creditsText.drawText("Fonts\\MenuFont.bmp", true);
		this.creditsText.alignment = Alignment.alRight;
		this.buyCreditsButton = new ButtonControl(context,  this);
		this.buyCreditsButton.autoSize = false;
		this.buyCreditsButton.loadImage("Graphics\\menu\\buycredits.bmp");
		this.buyCreditsButton.left = 1.0f;
		this.buyCreditsButton.top = 360.0f;
		this.buyCreditsButton.changeListener = new BuyCreditsHandler(this);
		this.width = 96.0f;
		this.autoButton = new ButtonControl(context, this);
		this.autoButton.top = 115.0f;
		this.autoButton.autoSize = false;
		this.autoButton.loadImage("Graphics\\menu\\btnAuto.bmp");
		this.autoButton.changeListener = new AutoButtonHandler(this);
		this.unlimitedSprite = new Sprite(context);
		this.unlimitedSprite.setBackground("Graphics\\menu\\unlim.bmp");
		this.addCreditsButton = new ButtonControl(context, this);
		this.addCreditsButton.left = 6.0f;
		this.addCreditsButton.top = 277.0f;
		this.addCreditsButton.autoSize = false;
		this.addCreditsButton.loadImage("Graphics\\menu\\addcredits.bmp");
		this.addCreditsButton.changeListener = new AddCreditsHandler(this);
		this.addCreditsButton.visible = false;
		this.addCreditsDisabledSprite = new Sprite(context);
		this.addCreditsDisabledSprite.setBackground("Graphics\\menu\\addcreditsdisabled.bmp");
		this.colonSprite = new Sprite(context);
		this.colonSprite.setBackground("Graphics\\menu\\colon.bmp");
		this.timeText = new NumberDisplay(context, 12);
		this.timeText.drawText("Fonts\\TimeFont.bmp", false);
		this.timeText.decimalEnabled = false;
		this.addCreditsTimedButton = new ButtonControl(context, this);
		this.addCreditsTimedButton.left = 6.0f;
		this.addCreditsTimedButton.top = 277.0f;
		this.addCreditsTimedButton.autoSize = false;
		this.addCreditsTimedButton.loadImage("Graphics\\menu\\addcredits.bmp");
		this.addCreditsTimedButton.changeListener = new AddCreditsTimedHandler(this);
		this.addCreditsTimedButton.visible = false;
		this.selectButton = new ButtonControl(context,  this);
		this.selectButton.top = 160.0f;
		this.selectButton.autoSize = false;
		this.selectButton.loadImage("Graphics\\menu\\btnSelect.bmp");
		this.selectButton.changeListener = new SelectHandler(this);
		this.moreGamesButton = new ButtonControl(context, this);
		this.moreGamesButton.left = -3.0f;
		this.moreGamesButton.top = 222.0f;
		this.moreGamesButton.autoSize = false;
		this.moreGamesButton.loadImage("Graphics\\menu\\moregames.bmp");
		this.moreGamesButton.changeListener = new MoreGamesHandler(this);
		this.moreGamesButton.visible = true;
		this.moreGamesButton.enabled = true;
		this.toggle = new Button(context);
		this.toggle.interval = 1;
		this.toggle.listener = new CreditsToggleHandler(this, this.toggle);
		this.toggle.setEnabled(Boolean.valueOf(true));
		// The first recount happens after 60 ticks, unless onCreditsUpdate shortens the wait to 1.
		timer = 60L;
	}

	/**
	 * Adds the current step before checking timer, so the tick that recomputes step still applies
	 * the old one. At zero, step becomes (target − displayed)/300; e.g. displayed 0 and target
	 * 1,234,500,000 give a step of 4,115,000, and the counter reaches the target exactly on tick
	 * 300. When the gap is not a multiple of 300, integer division leaves a remainder, which the
	 * next segment's recount picks up.
	 */
	void tick(Object x) {
		dispCredits += step;
		if (this.timer > 0L) {
			this.timer--;
			if (this.timer <= 0L) {
				creditsMaxCount = this.targetCredits;
				step = (this.creditsMaxCount - this.dispCredits);
				step = step / 300L;
				// Rearming to 300 repeats the recount every 300 ticks, so later target changes
				// take effect at the next boundary.
				this.timer = 300L;
			}
		}
	}

	/**
	 * Sends dispatcher index 10 only while the game screen is active; clicks on any other screen
	 * do nothing.
	 */
	final void onAutoClick() {
		if (GameState.game.state == Screen.Game) {
			GameState.connection.dispatcher.onIndex(10);
		}
	}

	/**
	 * Same guard as onAutoClick, but with index 80.
	 */
	final void onSelectClick() {
		if (GameState.game.state == Screen.Game) {
			GameState.connection.dispatcher.onIndex(80);
		}
	}

	/**
	 * Does nothing unless the player is logged in. For limited accounts at or below 50000, it
	 * shows the timed add-credits button once expiry has passed, or otherwise an hours:minutes
	 * countdown; above 50000 it shows more-games instead. Unlimited accounts hide more-games; they
	 * show add-credits at or below 50000, and otherwise place the unlimited sprite at the same
	 * spot.
	 */
	void updateButtons() {
		if (info.loggedIn) {
			if (!info.unlimited) {
				// 50000 is in info.balance units, which update() shows divided by 100, so 500 on
				// screen.
				if (info.balance <= 50000) {
					moreGamesButton.visible = false;
					date.setTime(info.expiresAt);
					long curr = new Date().getTime();
					// Times are compared in milliseconds; an expiry equal to the current time
					// counts as not expired, so the countdown branch runs.
					if (info.expiresAt < curr) {
						addCreditsTimedButton.visible = true;
						addCreditsTimedButton.update();
					}
					else {
						addCreditsTimedButton.visible = false;	
						addCreditsDisabledSprite.setPosition(6.0f, 277.0f);
						// Hours are total hours and do not wrap at 24, while minutes wrap at 60;
						// e.g. 5,430,000 ms left gives h = 1 and m = 90 % 60 = 30, drawn as hours,
						// the colon sprite, then minutes.
						int h = (int)((info.expiresAt - curr) / 1000L / 3600L);
						int m = (int)((info.expiresAt - curr) / 1000L / 60L % 60);
						timeText.drawNumber(addCreditsDisabledSprite.x + 12.0f, addCreditsDisabledSprite.y + 55.0f,  h, 1, 0);
						colonSprite.setPosition(addCreditsDisabledSprite.x + 35.0f, addCreditsDisabledSprite.y + 53.0f);						
						timeText.drawNumber(addCreditsDisabledSprite.x + 44.0f, addCreditsDisabledSprite.y + 55.0f, m, 1, 0);
					}
				}
				else {
					addCreditsTimedButton.visible = false;
					moreGamesButton.visible = true;
					moreGamesButton.update();
				}
			}
			else {
				moreGamesButton.visible = false;
				if (info.balance <= 50000) {
					addCreditsButton.visible = true;
				}
				else {
					addCreditsButton.visible = false;
				}
				if (addCreditsButton.visible) {
					addCreditsButton.update();	
				}
				else {
					unlimitedSprite.setPosition(6.0f,  277.0f);
				}
			}
		}		
	}

	/**
	 * Pauses the view through GameState; the more-games button's listener calls this.
	 */
	final void openMoreGames() {
		GameState.pauseView();
	}

	/**
	 * Refreshes the view through GameState; the buy-credits button's listener calls this.
	 */
	public void sendClickMessage() {
		GameState.refreshView();
	}

	/**
	 * Stores the label, where an empty label clears text, and stores the new target. The first
	 * call also sets timer to 1, so the next tick recounts at once instead of waiting out the
	 * initial 60 ticks. Later calls leave the timer alone, and the counter moves to the new target
	 * from the next 300-tick boundary.
	 */
	public void onCreditsUpdate(PlayerInfo evt) {
		if (evt.label.length() == 0) {
			text = "";
		}
		else {
			text = evt.label;	
		}
		targetCredits = evt.width;
		// The multiplication is done in long; a width of 123 becomes 1,230,000.
		targetCredits = targetCredits * 10000L;
		if (!this.creditsLoaded) {
			this.creditsLoaded = true;
			this.timer = 1L;
		}
	}

	/**
	 * Draws in a fixed order: background, credits, win line, then the auto and select buttons
	 * (game screen only), game info, and finally buy-credits. Credits are shown as
	 * (dispCredits/10000)/100 with integer division, so 1,234,500,000 shows as 1234.
	 */
	@Override
	public void update() {
		this.background.draw();
		// The credit counter (scaled by 10000, see tick) is shown divided by 100 and the win
		// divided by 10; a winAmount of -1 hides the win line.
		this.creditsText.drawNumber(71.0f, 43.0f, (int) (dispCredits / 10000L) / 100, 0, -1);
		if (winAmount != -1) {
			this.creditsText.drawNumber(71.0f, 92.0f, winAmount / 10, 1, -1);
		}
		if (GameState.game.state == Screen.Game) {
			this.autoButton.update();
			this.selectButton.update();
		}
		// The win line shows the jackpot counter the running game's bet reaches (-1: none).
		GameState.game.updateGameInfo();
		this.buyCreditsButton.update();
	}

	/**
	 * Applies the same visibility rule as the unlimited branch of updateButtons but draws nothing;
	 * for limited accounts the button is always hidden.
	 */
	public void updateAddCreditsButton() {
		if (info.unlimited) {
			if (info.balance <= 50000) {
				this.addCreditsButton.visible = true;
			}
			else {
				this.addCreditsButton.visible = false;
			}
		}
		else {
			this.addCreditsButton.visible = false;
		}		
	}
	
}
