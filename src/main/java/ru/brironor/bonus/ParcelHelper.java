package ru.brironor.bonus;

import android.os.Build;
import android.os.Parcelable;

	public class ParcelHelper {
	  /**
	   * From API 13 the creatorFor result is returned; below that, the adapter.
	   */
	  public static Parcelable.Creator createCreator(final ParcelCreator creator) {
	    if (Build.VERSION.SDK_INT >= 13) {
	  	  return CreatorFactory.creatorFor(creator);
	    } 
	    return new ParcelCreatorAdapter(creator);
	  }
	}
