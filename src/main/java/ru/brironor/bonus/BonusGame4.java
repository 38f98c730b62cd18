/*
 * Runs a bonus screen built from non-looping frame animations whose stop listeners call back into
 * this class, so each finished animation decides what plays next. In the idle state the select
 * animation plays forward and back two or three times, then the scratch card plays five passes,
 * then the backdrop, then a timer restarts the idle cycle. The password, loss and win states each
 * play a single animation, and the password one notifies the listener when it stops. render
 * positions the animations that belong to the current state and layout.
 */
package ru.brironor.bonus;

import java.util.Objects;
import java.util.Random;

public class BonusGame4 {
   /**
    * Picks the render offsets for the password, loss and win animations: 0 and 1 select fixed x
    * positions at y 200, and any other value puts them at 0,0.
    */
   int layout;
   /**
    * When set, render places the frame sprite at 48,400 in the idle state.
    */
   boolean showFrame;
   /**
    * Optional; notifyListener skips the call when this is null.
    */
   public BonusListener listener;
   /**
    * Starts null, so one of the show methods must run before render, because a switch on a null
    * enum throws.
    */
   private BonusState7 state;
   /**
    * Forward-and-back select plays left before scratching starts; showIdle sets it to 2 or 3.
    */
   private int selectsLeft;
   private Random random = new Random();
   /**
    * Vertical offset given to every animation at construction; render replaces it for the
    * password, loss and win animations.
    */
   private final int startY;
   private final int startX;
   private FrameAnimation scratchCard;
   private FrameAnimation scratchBack;
   private FrameAnimation passwordAnim;
   private FrameAnimation selectAnim;
   private FrameAnimation lossAnim;
   private FrameAnimation winAnim;
   private Sprite frame;
   private Button idleTimer;

   /**
    * Each animation is set not to loop and gets a stop listener bound to it, so its completion
    * comes back here as a call to the matching on...Done method; the idle timer reports through
    * TimerHandler after its interval of 300.
    */
   public BonusGame4(GameContext context) {
      this.startX = 0;
      this.startY = 240;
      this.scratchCard = new FrameAnimation(context);
      this.scratchCard.setFrameRange("Graphics\\Bonus\\Man\\Scratch.bmp", 5, -1);
      this.scratchCard.offsetX = 0.0F;
      this.scratchCard.offsetY = (float)this.startY;
      this.scratchCard.setLayer(5);
      this.scratchCard.loop = false;
      this.scratchCard.stopListener = new ScratchHandler(this, Objects.<FrameAnimation>requireNonNull(this.scratchCard));
      this.scratchBack = new FrameAnimation(context);
      this.scratchBack.setFrameRange("Graphics\\Bonus\\Man\\ScrtchBk.bmp", 3, -1);
      this.scratchBack.offsetX = 0.0F;
      this.scratchBack.offsetY = (float)this.startY;
      this.scratchBack.setLayer(5);
      this.scratchBack.loop = false;
      this.scratchBack.stopListener = new BackdropHandler(this, Objects.<FrameAnimation>requireNonNull(this.scratchBack));
      this.passwordAnim = new FrameAnimation(context);
      this.passwordAnim.setFrameRange("Graphics\\Extra\\TypePswd.bmp", 11, -1);
      this.passwordAnim.offsetX = 0.0F;
      this.passwordAnim.offsetY = (float)this.startY;
      this.passwordAnim.setLayer(5);
      this.passwordAnim.loop = false;
      this.passwordAnim.stopListener = new PasswordHandler(this, Objects.<FrameAnimation>requireNonNull(this.passwordAnim));
      this.selectAnim = new FrameAnimation(context);
      this.selectAnim.setFrameRange("Graphics\\Bonus\\Man\\Select.bmp", 6, -1);
      this.selectAnim.offsetX = 0.0F;
      this.selectAnim.offsetY = (float)this.startY;
      this.selectAnim.setLayer(5);
      this.selectAnim.loop = false;
      this.selectAnim.stopListener = new SelectHandler2(this, Objects.<FrameAnimation>requireNonNull(this.selectAnim));
      this.lossAnim = new FrameAnimation(context);
      this.lossAnim.setFrameRange("Graphics\\Bonus\\Man\\Loss.bmp", 2, -1);
      this.lossAnim.offsetX = 0.0F;
      this.lossAnim.offsetY = (float)this.startY;
      // Only the loss animation uses layer 10; the others use layer 5.
      this.lossAnim.setLayer(10);
      this.lossAnim.loop = false;
      this.lossAnim.stopListener = new LossHandler(this, Objects.<FrameAnimation>requireNonNull(this.lossAnim));
      this.winAnim = new FrameAnimation(context);
      this.winAnim.setFrameRange("Graphics\\Bonus\\Man\\Win.bmp", 5, -1);
      this.winAnim.offsetX = 0.0F;
      this.winAnim.offsetY = (float)this.startY;
      this.winAnim.setLayer(5);
      this.winAnim.loop = false;
      this.winAnim.stopListener = new WinHandler(this, Objects.<FrameAnimation>requireNonNull(this.winAnim));
      this.frame = new Sprite(context);
      this.frame.setBackground("Graphics\\Bonus\\FrBlwrMn.bmp");
      this.idleTimer = new Button(context);
      this.idleTimer.interval = 300;
      this.idleTimer.listener = new TimerHandler(this, Objects.<Button>requireNonNull(this.idleTimer));
   }

   final void onLossDone(Object event) {
      this.lossAnim.setEnabled(Boolean.valueOf(false));
   }

   /**
    * Called when the select animation stops. A finished forward play is answered by a backward
    * replay and one fewer remaining select, and a finished backward replay starts another forward
    * play while selects remain. Example with selectsLeft 2: forward, back (1 left), forward, back
    * (0 left), then scratching begins.
    */
   final void onSelectClick(Object event) {
      // Disabled first, so outside the idle state the animation stays off.
      this.selectAnim.setEnabled(Boolean.valueOf(false));
      if(this.state == BonusState7.drIdle) {
         if(this.selectAnim.forward) {
            this.selectAnim.forward = false;
            this.selectAnim.restart();
            this.selectAnim.setEnabled(Boolean.valueOf(true));
            --this.selectsLeft;
            if(this.selectsLeft <= 0) {
               // no selections left: start scratching the card
               this.scratchCard.zOrder = 0;
               this.scratchCard.forward = true;
               // The first pass uses -1 for both bounds, unlike the 1-to-4 range that later passes
               // use.
               this.scratchCard.startFrame = -1;
               this.scratchCard.stopFrame = -1;
               this.scratchCard.restart();
               this.scratchCard.setEnabled(Boolean.valueOf(true));
               // Turns off the backward replay enabled just above, leaving only the scratch card
               // running.
               this.selectAnim.setEnabled(Boolean.valueOf(false));
            }
         } else if(this.selectsLeft > 0) {
            this.selectAnim.forward = true;
            this.selectAnim.restart();
            this.selectAnim.setEnabled(Boolean.valueOf(true));
         }
      }

   }

   /**
    * Last step of the scratch sequence: the backdrop is switched off and the idle timer starts,
    * and its expiry reaches onTimerDone.
    */
   final void onBackdropDone(Object event) {
      this.scratchBack.setEnabled(Boolean.valueOf(false));
      this.idleTimer.setEnabled(Boolean.valueOf(true));
   }

   /**
    * Trace from the first pass with zOrder 0: backward (counter becomes 1), forward (2), backward
    * (3), forward (4), then at 4 the default branch plays the backdrop.
    */
   final void onScratchDone(Object event) {
      this.scratchCard.setEnabled(Boolean.valueOf(false));
      // zOrder counts the scratch passes: four back-and-forth passes, then the backdrop
      switch(this.scratchCard.zOrder) {
      case 0:
      case 2:
         this.scratchCard.startFrame = 1;
         this.scratchCard.stopFrame = 4;
         this.scratchCard.forward = false;
         this.scratchCard.restart();
         this.scratchCard.setEnabled(Boolean.valueOf(true));
         break;
      case 1:
      case 3:
         this.scratchCard.startFrame = 1;
         this.scratchCard.stopFrame = 4;
         this.scratchCard.forward = true;
         this.scratchCard.restart();
         this.scratchCard.setEnabled(Boolean.valueOf(true));
         break;
      default:
         this.scratchBack.forward = true;
         this.scratchBack.restart();
         this.scratchBack.setEnabled(Boolean.valueOf(true));
      }

      // Incremented after the switch, so each case sees the count from before this pass.
      this.scratchCard.zOrder++;
   }

   /**
    * Re-enters idle only if no other state was entered while the timer ran.
    */
   final void onTimerDone(Object event) {
      this.idleTimer.setEnabled(Boolean.valueOf(false));
      if(this.state == BonusState7.drIdle) {
         this.showIdle();
      }

   }

   final void onWinDone(Object event) {
      this.winAnim.setEnabled(Boolean.valueOf(false));
   }

   private void notifyListener() {
      if(this.listener != null) {
         this.listener.handle(this);
      }

   }

   /**
    * The listener is told only once the password animation has finished, and receives this object
    * as the event.
    */
   final void onPasswordDone(Object event) {
      this.passwordAnim.setEnabled(Boolean.valueOf(false));
      this.notifyListener();
   }

   /**
    * Switches off every animation and the idle timer but leaves the state unchanged.
    */
   void hideAll() {
      this.selectAnim.setEnabled(Boolean.valueOf(false));
      this.scratchCard.setEnabled(Boolean.valueOf(false));
      this.idleTimer.setEnabled(Boolean.valueOf(false));
      this.scratchBack.setEnabled(Boolean.valueOf(false));
      this.passwordAnim.setEnabled(Boolean.valueOf(false));
      this.winAnim.setEnabled(Boolean.valueOf(false));
      this.lossAnim.setEnabled(Boolean.valueOf(false));
   }

   /**
    * Sets the state before starting the animation so that render positions the loss animation on
    * its next call.
    */
   void showLoss() {
      this.state = BonusState7.drShowLoss;
      this.lossAnim.forward = true;
      this.lossAnim.restart();
      this.lossAnim.setEnabled(Boolean.valueOf(true));
      this.lossAnim.zOrder = 0;
   }

   void showWin() {
      this.state = BonusState7.drShowWin;
      this.winAnim.forward = true;
      this.winAnim.restart();
      this.winAnim.setEnabled(Boolean.valueOf(true));
      this.winAnim.zOrder = 0;
   }

   void showPasswordEntry() {
      this.state = BonusState7.drTypePassword;
      this.passwordAnim.forward = true;
      this.passwordAnim.restart();
      this.passwordAnim.setEnabled(Boolean.valueOf(true));
   }

   /**
    * nextInt(2) yields 0 or 1, so selectsLeft becomes 2 or 3; the scratch card is switched off in
    * case a previous cycle left it running.
    */
   void showIdle() {
      this.state = BonusState7.drIdle;
      this.selectsLeft = this.random.nextInt(2) + 2;
      this.selectAnim.startFrame = -1;
      this.selectAnim.stopFrame = -1;
      this.selectAnim.forward = true;
      this.selectAnim.restart();
      this.selectAnim.setEnabled(Boolean.valueOf(true));
      this.scratchCard.setEnabled(Boolean.valueOf(false));
   }

   /**
    * Defaults are x -16 for the result animations and 0 for the password animation, both at y 200;
    * layout overrides them per state.
    */
   public void render() {
      int resultX = -16;
      int passwordX = 0;
      int posY = 200;
      switch(this.state) {
      case drIdle:
         // With nothing running in idle, the select animation is rewound to play forward and
         // offset, but it is not enabled here.
         if(!this.scratchCard.isEnabled() && !this.selectAnim.isEnabled() && !this.scratchBack.isEnabled()) {
            this.selectAnim.forward = true;
            this.selectAnim.restart();
            this.selectAnim.applyOffset();
         }

         if(this.scratchCard.isEnabled()) {
            this.scratchCard.applyOffset();
         }

         if(this.selectAnim.isEnabled()) {
            this.selectAnim.applyOffset();
         }

         if(this.scratchBack.isEnabled()) {
            this.scratchBack.applyOffset();
         }

         if(this.showFrame) {
            this.frame.x = 48.0F;
            this.frame.y = 400.0F;
            this.frame.draw();
         }
         break;
      // Layout 0 gives x -16 and layout 1 gives x 300, both at y 200; any other layout gives 0,0.
      case drTypePassword:
         switch(this.layout) {
         case 0:
            passwordX = -16;
            break;
         case 1:
            passwordX = 300;
            break;
         default:
            passwordX = 0;
            posY = 0;
         }

         this.passwordAnim.offsetX = (float)passwordX;
         this.passwordAnim.offsetY = (float)posY;
         this.passwordAnim.applyOffset();
         break;
      // For layout 0, resultX keeps its default of -16.
      case drShowLoss:
         switch(this.layout) {
         case 0:
            break;
         case 1:
            resultX = 300;
            break;
         default:
            resultX = 0;
            posY = 0;
         }

         this.lossAnim.offsetX = (float)resultX;
         this.lossAnim.offsetY = (float)posY;
         this.lossAnim.applyOffset();
         break;
      case drShowWin:
         switch(this.layout) {
         case 0:
            break;
         case 1:
            resultX = 300;
            break;
         default:
            resultX = 0;
            posY = 0;
         }

         this.winAnim.offsetX = (float)resultX;
         this.winAnim.offsetY = (float)posY;
         this.winAnim.applyOffset();
      }

   }
}
