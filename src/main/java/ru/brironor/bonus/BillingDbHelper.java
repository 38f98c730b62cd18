/*
 * SQLite helper for billing.db at version 2: a fresh database gets the purchases table with all
 * columns, and an upgrade from version 1 adds signedData and signature in one transaction.
 */
package ru.brironor.bonus;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class BillingDbHelper extends SQLiteOpenHelper
{

	public BillingDbHelper(Context context)
	{
		super(context, "billing.db", null, 2);
	}

	private void createPurchasesTable(SQLiteDatabase db)
	{
		db.execSQL("CREATE TABLE purchases(_id TEXT PRIMARY KEY, productId TEXT, state TEXT, purchaseTime TEXT, developerPayload TEXT, signedData TEXT,signature TEXT)");
	}

	@Override
	public void onCreate(SQLiteDatabase db)
	{
		createPurchasesTable(db);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion,
						  int newVersion)
	{
		// Only the 1-to-2 step is handled; other version pairs leave the schema unchanged.
		if (oldVersion == 1 && newVersion == 2)
		{
			db.beginTransaction();
			try
			{
				db.execSQL("ALTER TABLE purchases ADD COLUMN signedData TEXT");
				db.execSQL("ALTER TABLE purchases ADD COLUMN signature TEXT");
				db.setTransactionSuccessful();
			}
			finally
			{
				// If either ALTER throws, endTransaction runs without the success mark and both
				// column additions roll back.
				db.endTransaction();
			}
		}
	}
}
