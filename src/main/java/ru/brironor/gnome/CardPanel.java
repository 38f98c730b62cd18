/*
 * Holds the five card slots of the double game with their card pictures, and drives one button
 * that reveals the player's card. startChange hides the first slot, sets the action, enables the
 * button and fires the change callback. A press then disables the button, marks the first slot
 * selected and fires the change and then the show callbacks. draw paints only selected slots, and
 * each slot takes its picture from this panel's cardImages or jokerImage.
 */
package ru.brironor.gnome;

import java.lang.reflect.Array;
import ru.brironor.bonus.DoubleGameScene;
import ru.brironor.bonus.Entity;
import ru.brironor.bonus.Button;
import ru.brironor.bonus.GameContext;
import ru.brironor.bonus.Sprite;

public class CardPanel extends Entity {

    final DoubleGameScene scene;
    /**
     * Always five slots, created and positioned in the constructor; each slot keeps a back
     * reference to this panel for drawing.
     */
    public CardSlot[] slots = new CardSlot[5];
    Sprite[][] cardImages;
    public Sprite jokerImage;
    private CardAction action;
    private DoubleCallback changeCallback;
    public DoubleCallback showCallback;
    private Button button;

    public CardPanel(DoubleGameScene scene0, GameContext context) {
        super(context);
        scene = scene0;
        // Sized 5 rows by 13 positions; the loop below fills rows 0 to 3, one picture per
        // position.
        int[] dims = new int[] { 5, 13 };
        cardImages = (Sprite[][])Array.newInstance(Sprite.class, dims);
        for (int slotIndex = 0; slotIndex <= 4; ++slotIndex) {
            slots[slotIndex] = new CardSlot(scene);
            slots[slotIndex].panel = this;
            if (slotIndex == 0) {
                // The first slot sits 10 pixels left of the 115-pixel spacing: slot 0 lands at x
                // 31, slot 1 at 156, slot 4 at 501, all at y 108.
                slots[slotIndex].x = slotIndex  * 115 + 41 - 10;
            }
            else {
                slots[slotIndex].x = slotIndex  * 115 + 41;
            }
            slots[slotIndex].y = 108;
        }
        for (int lineIndex = 0; lineIndex <= 3; ++lineIndex) {
            for (int positionIndex = 0; positionIndex <= 12; ++positionIndex) {
                cardImages[lineIndex][positionIndex] = new Sprite(context);
                // Row and position become folder and file name, so row 2, position 7 loads
                // Graphics\Double\Cards\2\7.bmp.
                cardImages[lineIndex][positionIndex].setBackground("Graphics\\Double\\Cards\\" + lineIndex  + "\\" + positionIndex  + ".bmp");
            }
        }
        jokerImage = new Sprite(context);
        jokerImage.setBackground("Graphics\\Double\\Cards\\Joker.bmp");
        button = new Button(context);
        button.listener = new CardButtonListener(this, button, scene);
    }

    final void onChangeRequested(Object o) {
        button.setEnabled(false);
        // Only caChange has a reaction; startChange sets action before it enables the button.
        switch (action) {
          case caChange:
            {
              slots[0].selected = true;
              // The change callback fires before the show callback.
              this.fireChangeCallback();
              this.fireShowCallback();
              break;
            }
          default:
            break;
        }
    }

    private void fireChangeCallback() {
        // Both fire helpers skip a null callback and pass null as the argument.
        if (changeCallback != null) {
            changeCallback.handle(null);
        }
    }

    private void fireShowCallback() {
        if (showCallback != null) {
            showCallback.handle(null);
        }
    }

    public void refresh() {
        this.fireChangeCallback();
    }

    public void stop() {
        button.setEnabled(false);
    }

    public void startChange() {
        // Hides the first card again, so the draw loop skips slot 0 until a press selects it.
        slots[0].selected = false;
        button.interval = 12;
        button.setEnabled(true);
        action = CardAction.caChange;
        this.fireChangeCallback();
    }

    public void draw() {
        int slotIndex;
        for (slotIndex = 0; slotIndex <= 4; ++slotIndex) {
            if (slots[slotIndex].selected) {
                slots[slotIndex].draw();
            }
        }
    }
}
