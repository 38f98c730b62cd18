/*
 * Adapts a ParcelCreator to Android's Parcelable.Creator: createFromParcel delegates with null as
 * the second argument, and newArray passes the requested size straight through.
 */
package ru.brironor.bonus;

import android.os.Parcel;
import android.os.Parcelable;

class ParcelCreatorAdapter implements Parcelable.Creator {
    final ParcelCreator owner;

    public ParcelCreatorAdapter(ParcelCreator owner) {
        this.owner = owner;
    }

    @Override
    public Object createFromParcel(Parcel p) {
        return this.owner.createFromParcel(p, null);
    }

    @Override
    public Object[] newArray(int i) {
        return this.owner.newArray(i);
    }
}
