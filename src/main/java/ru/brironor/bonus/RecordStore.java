/*
 * Loads and saves records through RecordDbHelper, opening a new helper for each call and closing
 * it afterwards; both methods lock the class, so they never overlap within one process.
 */
package ru.brironor.bonus;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public class RecordStore {
	public static synchronized List load (Context ctx) {
		RecordDbHelper dbHelper = new RecordDbHelper(ctx);
		List records = readAll(dbHelper.query());
		dbHelper.close();
		return records;
	}

	/**
	 * A null cursor yields an empty list; otherwise every row is converted and the cursor closed.
	 */
	private static List readAll (Cursor cursor) {
		ArrayList records = new ArrayList();
		if (cursor != null) {
			while (cursor.moveToNext()) {
				records.add(RecordDbHelper.fromCursor(cursor));
			}
			cursor.close();
		}
		return records;
	}

	public static synchronized void save (Context ctx, Purchase purchase) {
		RecordDbHelper dbHelper = new RecordDbHelper(ctx);
		dbHelper.insert(purchase);
		dbHelper.close();
	}
}
