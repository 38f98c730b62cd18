/*
 * Wraps a ParcelCreator as an Android Parcelable.ClassLoaderCreator. The class-loader form of
 * createFromParcel goes straight to the wrapped source, which the base adapter also receives.
 */
package ru.brironor.bonus;

import android.os.Parcel;
import android.os.Parcelable;

class ParcelCreator2 extends ParcelCreatorAdapter implements Parcelable.ClassLoaderCreator {
	private final ParcelCreator source;

	public ParcelCreator2(ParcelCreator source) {
		super(source);
		this.source = source;
	}

	@Override
	public Object createFromParcel(Parcel p, ClassLoader loader) {
		return this.source.createFromParcel(p, loader);
	}
}
