/*
 * Owns the five card slots and the shared sprites they draw with, and drives the change-card step.
 * startCardChange arms the change button with a caChange action. A click reaches onChangeClick
 * through CardTableAction, which disables the button, flags slot 0 for drawing and fires the start
 * and end listeners. The screen registers the end listener, so a click ends its change phase.
 * animateCards redraws only the slots flagged selected.
 */
package ru.brironor.bonus;

class CardTable2 extends Entity {

  private CardActionType pendingAction;
  private ScreenHandler changeStartListener;
  ScreenHandler changeEndListener;

  CardSlot3[] slots;
  Sprite[] cardBacks;
  FrameAnimation[] digits;
  public Sprite jokerSprite;

  private Button changeButton;

  final DoubleGameScreen4 screen;

  public CardTable2(DoubleGameScreen4 screen, GameContext context) {
    super(context);
    this.screen = screen;

    slots = new CardSlot3[5];
    cardBacks = new Sprite[5];
    digits = new FrameAnimation[4];

    for (int i = 0; i <= 4; i++) {
      slots[i] = new CardSlot3(screen);
      slots[i].table = this;
      // Slots sit 112 pixels apart from x 43: slot 0 at 43 and slot 4 at 491.
      slots[i].x = i * 112 + 43;
      slots[i].y = 112;
    }

    for (int i = 0; i <= 3; i++) {
      cardBacks[i] = new Sprite(context);
      cardBacks[i].setBackground("Graphics\\Double\\Cans\\" + i + ".bmp");

      digits[i] = new FrameAnimation(context);
      digits[i].setFrameRange("Graphics\\Double\\Digits\\" + i + ".bmp", 13, -1);
    }

    jokerSprite = new Sprite(context);
    jokerSprite.setBackground("Graphics\\Double\\Cans\\Joker.bmp");

    changeButton = new Button(context);
    changeButton.listener = new CardTableAction(this, changeButton, screen);
  }

  final void onChangeClick(Object context) {
    changeButton.setEnabled(false);

    // startCardChange must have run first so that pendingAction holds caChange for this switch.
    switch (pendingAction) {
    case caChange:
      slots[0].selected = true;
      notifyStart();
      notifyEnd();
      break;
    }
  }

  private void notifyStart() {
    if (changeStartListener != null) {
      changeStartListener.handle(null);
    }
  }

  private void notifyEnd() {
    if (changeEndListener != null) {
      changeEndListener.handle(null);
    }
  }

  /**
   * Fires only the start listener; which cards appear is decided by their selected flags, which
   * animateCards reads.
   */
  public void showCards() {
    notifyStart();
  }

  /**
   * Only disables the change button; slot flags are left as they are, so flagged cards keep
   * drawing.
   */
  public void hideCards() {
    changeButton.setEnabled(false);
  }

  public void startCardChange() {
    slots[0].selected = false;
    changeButton.interval = 12;
    changeButton.setEnabled(true);

    pendingAction = CardActionType.caChange;
    notifyStart();
  }

  public void animateCards() {
    for (int i = 0; i <= 4; i++) {
      CardSlot3 slot = slots[i];

      if (slot.selected) {
        slot.refreshCard();
      }
    }
  }
}
