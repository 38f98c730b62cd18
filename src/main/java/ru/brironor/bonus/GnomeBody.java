/*
 * Builds a looping gnome body animation at offset (14, 322) on layer 7 and starts it enabled;
 * update reapplies that offset each time it is called.
 */
package ru.brironor.bonus;

public class GnomeBody {
   private FrameAnimation body;

   public GnomeBody(GameContext gameContext) {
      this.body = new FrameAnimation(gameContext);
      this.body.setFrameRange("Graphics\\Gnome_body_main.bmp", 26, 13);
      this.body.offsetX = 14.0F;
      this.body.offsetY = 322.0F;
      this.body.setLayer(7);
      this.body.loop = true;
      this.body.restart();
      this.body.setEnabled(true);
   }

   public void update() {
      this.body.applyOffset();
   }
}
