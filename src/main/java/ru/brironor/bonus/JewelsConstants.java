/*
 * Static layout numbers and two hit-area tables, plus a record entry whose constructor sets its
 * rank, label, description and priority. creditSound is the only field here written at run time.
 */
package ru.brironor.bonus;

public class JewelsConstants extends ru.brironor.main.RecordEntry {
    public static int reelWidth = 134;
    public static int cellOffsetX = 42;
    public static int cellOffsetY = 42;
    public static int cellSize = 144;
    public static int columnCount = 5;
    public static int rowCount = 9;
    public static int symbolCount = 10;
    public static int lineCount = 2;
    public static int betStep = 24;
    public static int creditSound;
    /**
     * Both tables are built when the class is first loaded, and every entry calls requireNonNull
     * on GameState.loaderState, so loading the class before that state exists throws
     * NullPointerException. The rectangle numbers are passed to Rect as they stand.
     */
    public static final ru.brironor.main.HitArea[] freeGameButtons = new ru.brironor.main.HitArea[]{new ru.brironor.main.HitArea(java.util.Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 37, 1, new android.graphics.Rect(467, 381, 173, 43)), new ru.brironor.main.HitArea(java.util.Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 13, 512, new android.graphics.Rect(210, 110, 228, 224)), new ru.brironor.main.HitArea(java.util.Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 39, 64, new android.graphics.Rect(467, 437, 173, 43)), new ru.brironor.main.HitArea(java.util.Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 38, 128, new android.graphics.Rect(121, 406, 419, 74))};
    /**
     * The first four entries use ids 50 to 53 with flags 4, 8, 16 and 32, each one bit higher than
     * the last. The last entry reuses id 13, flag 512 and the same rectangle as the button-bar
     * entry in freeGameButtons.
     */
    public static final ru.brironor.main.HitArea[] prizeLineButtons = new ru.brironor.main.HitArea[]{new ru.brironor.main.HitArea(java.util.Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 50, 4, new android.graphics.Rect(163, 159, 102, 164)), new ru.brironor.main.HitArea(java.util.Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 51, 8, new android.graphics.Rect(274, 159, 102, 164)), new ru.brironor.main.HitArea(java.util.Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 52, 16, new android.graphics.Rect(386, 159, 102, 164)), new ru.brironor.main.HitArea(java.util.Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 53, 32, new android.graphics.Rect(497, 159, 102, 164)), new ru.brironor.main.HitArea(java.util.Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 13, 512, new android.graphics.Rect(121, 406, 419, 74))};

    public JewelsConstants() {
        // Rank 79 equals the value JustJewelsScreen2.getFreeIndex returns, and label equals its
        // getTag string.
        this.rank = 79;
        this.label = "JustJewelsDx";
        this.description = "Just Jewels Deluxe+";
        this.priority = 4;
    }
}
