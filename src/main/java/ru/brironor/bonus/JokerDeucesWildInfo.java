/*
 * Describes the Joker And Deuces Wild game entry and its fixed screen regions. The constructor
 * sets rank 38 and label "JokerAndDeucesWild", matching JokerDeucesWildScreen's getFreeIndex and
 * getTag. screenLayout is drawn by JokerDeucesWildScreen.onStateExit, and drawLayout by
 * DeucesWildTableView.onPause. Both static tables are built during class initialization and call
 * requireNonNull on GameState.loaderState, so that field must be set before this class is first
 * used.
 */
package ru.brironor.bonus;

import android.graphics.Rect;

import java.util.Objects;

import ru.brironor.main.GameState;
import ru.brironor.main.HitArea;
import ru.brironor.main.RecordEntry;

public class JokerDeucesWildInfo extends RecordEntry
{
    public JokerDeucesWildInfo()
    {
        // Rank and label must stay in step with JokerDeucesWildScreen: rank with getFreeIndex
        // (38), label with getTag.
        rank = 38;
        label = "JokerAndDeucesWild";
        description = "Joker And Deuces Wild";
        priority = 6;
    }

    /**
     * The card entries start 120 pixels apart (27 to 507) with flags 0x02 through 0x20, one bit
     * per card slot.
     */
    public static final HitArea screenLayout[] = {
        new HitArea(Objects.requireNonNull(GameState.loaderState), 13, 0x200,
                new Rect(402, 17, 228, 88)),

        new HitArea(Objects.requireNonNull(GameState.loaderState), 10, 0x40000,
                new Rect(402, 120, 228, 88)),

        new HitArea(Objects.requireNonNull(GameState.loaderState), 39, 0x40,
                new Rect(0, 0, 228, 88)),

        new HitArea(Objects.requireNonNull(GameState.loaderState), 49, 0x02,
                new Rect(27, 248, 114, 174)),

        new HitArea(Objects.requireNonNull(GameState.loaderState), 50, 0x04,
                new Rect(147, 248, 114, 174)),

        new HitArea(Objects.requireNonNull(GameState.loaderState), 51, 0x08,
                new Rect(267, 248, 114, 174)),

        new HitArea(Objects.requireNonNull(GameState.loaderState), 52, 0x10,
                new Rect(387, 248, 114, 174)),

        new HitArea(Objects.requireNonNull(GameState.loaderState), 53, 0x20,
                new Rect(507, 248, 114, 174))
    };

    /**
     * Holds four card regions at 124-pixel steps plus the 0x40 region at the far left.
     */
    public static final HitArea drawLayout[] = {
        new HitArea(Objects.requireNonNull(GameState.loaderState), 50, 0x04,
                new Rect(136, 257, 120, 178)),

        new HitArea(Objects.requireNonNull(GameState.loaderState), 51, 0x08,
                new Rect(260, 257, 120, 178)),

        new HitArea(Objects.requireNonNull(GameState.loaderState), 52, 0x10,
                new Rect(384, 257, 120, 178)),

        new HitArea(Objects.requireNonNull(GameState.loaderState), 53, 0x20,
                new Rect(508, 257, 120, 178)),

        new HitArea(Objects.requireNonNull(GameState.loaderState), 39, 0x40,
                new Rect(12, 257, 120, 178))
    };
}
