/*
 * A RecordEntry whose constructor fills rank, label, description and priority. The sound handles
 * are static, so one set serves every instance and the screen that fills them.
 */
package ru.brironor.bonus;

/**
 * The Pirate 2 game's record (GameLoader pairs it with Pirate2Screen) and its sound handles. The
 * handles stay 0 until Pirate2Screen.initScreen loads the sounds; rank and label equal its
 * getFreeIndex() (34) and getTag() ("Pirate2").
 */
public class Pirate2Config extends ru.brironor.main.RecordEntry {
    public static int left;
    public static int right;
    public static int key;
    public static int tone1;
    public static int tone2;
    public static int tone3;
    public static int tone4;
    public static int hold1;
    public static int hold2;
    public static int hold3;
    public static int hold4;
    public static int hold5;
    public static int dblLoss;
    public static int dblWin;
    public static int dbl;
    public static int openCard;
    public static int bnsIntro;
    public static int bonusOg;
    public static int bonusStart;
    public static int bonusShag;
    public static int crystalRed;
    public static int crystalGreen;
    public static int crystalWhite;
    public static int crystalBlue;
    public static int barrelLoss;
    public static int redMany;
    public static int greenMany;
    public static int whiteMany;
    public static int blueMany;
    public static int openBarrel;
    public static int bonus2;
    public static int bonus2OpenChest;
    public static int bonus2Per;
    public static int away;
    public static int smplOpen;
    public static int money;
    public static int rotate;
    public static int stop;
    public static int credit;
    public static int bet;

    public Pirate2Config() {
        // priority is the selector's style index, so 0 gives this game the first box style.
        rank = 34;
        label = "Pirate2";
        description = "Pirate2";
        priority = 0;
    }
}
