/*
 * Factory contract for rebuilding objects from an Android Parcel with a given class loader.
 */
package ru.brironor.bonus;

import android.os.Parcel;

public interface ParcelCreator {
    Object createFromParcel(Parcel parcel, ClassLoader classLoader);

    Object[] newArray(int size);
}
