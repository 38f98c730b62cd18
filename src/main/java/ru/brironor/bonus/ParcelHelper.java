package ru.brironor.bonus;

import android.os.Build;
import android.os.Parcelable;

	public class ParcelHelper {
	  /**
	   * The adapter is returned on every API level; creatorFor runs only from 13.
	   */
	  public static Parcelable.Creator createCreator(final ParcelCreator creator) {
	    if (Build.VERSION.SDK_INT >= 13) {
	  	  CreatorFactory.creatorFor(creator);
	    } 
	    return new ParcelCreatorAdapter(creator);
	  }
	}
