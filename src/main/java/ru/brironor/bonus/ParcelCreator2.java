package ru.brironor.bonus;

import android.os.Parcelable;

/**
 * Wraps a ParcelCreator, keeping the source passed to the constructor.
 */
class ParcelCreator2 implements Parcelable.ClassLoaderCreator {
	private final ParcelCreator source;

	public ParcelCreator2(ParcelCreator source) {
		this.source = source;
	}
}
