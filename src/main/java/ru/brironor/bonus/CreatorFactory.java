/*
 * Wraps the given ParcelCreator in a new ParcelCreator2 and returns it as an Android
 * Parcelable.Creator.
 */
package ru.brironor.bonus;

import android.os.Parcelable;

class CreatorFactory {

    static Parcelable.Creator creatorFor(final ParcelCreator cr) {
        return new ParcelCreator2(cr);
    }
}
