/*
 * Stores and reads purchase records in the purchases table through a writable database opened once
 * in the constructor and released by close.
 */
package ru.brironor.bonus;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class RecordDbHelper {
   /**
    * Column order must match the indexes 0..6 read in fromCursor; _id holds the order id.
    */
   private static final String[] columns = new String[]{"_id", "productId", "state", "purchaseTime", "developerPayload", "signedData", "signature"};
   private BillingDbHelper helper;
   SQLiteDatabase database;

   public RecordDbHelper(Context context) {
      this.helper = new BillingDbHelper(context);
      this.database = this.helper.getWritableDatabase();
   }

   protected static final Purchase fromCursor(Cursor cursor) {
      Purchase purchase = new Purchase();
      purchase.orderId = cursor.getString(0);
      purchase.productId = cursor.getString(1);
      // State is written as the enum ordinal, so fromCode must map each ordinal back to the same
      // status.
      purchase.state = PurchaseStatus.fromCode(cursor.getInt(2));
      purchase.purchaseTime = cursor.getLong(3);
      purchase.developerPayload = cursor.getString(4);
      purchase.signedData = cursor.getString(5);
      purchase.signature = cursor.getString(6);
      return purchase;
   }

   public void close() {
      this.helper.close();
   }

   public void insert(Purchase purchase) {
      ContentValues values = new ContentValues();
      values.put("_id", purchase.orderId);
      values.put("productId", purchase.productId);
      values.put("state", purchase.state.ordinal());
      values.put("purchaseTime", purchase.purchaseTime);
      values.put("developerPayload", purchase.developerPayload);
      values.put("signedData", purchase.signedData);
      values.put("signature", purchase.signature);
      // replace inserts the row, or replaces an existing one on a key conflict, so saving the same
      // order id again overwrites it.
      this.database.replace("purchases", null, values);
   }

   public Cursor query() {
      // Returns every row, unfiltered and unordered; the caller must close the cursor.
      return this.database.query("purchases", columns, null, null, null, null, null);
   }
}
