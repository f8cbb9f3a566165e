/*
 * Keeps a one-table SQLite key/value store, with the name FittingFrame for both the database and
 * the table, and uses it to remember whether the app has started before. isStartFirstTime reports
 * true until saveStartFirstTime has stored "false" under the StartFirstTime key. Both open and
 * close the database on each call and log any failure instead of throwing it.
 */
package com.cynonex.comm;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class FrameDatabaseHelper extends SQLiteOpenHelper {

	public static final String TABLE_NAME = "FittingFrame";
	private static final String TABLE_DEF = new StringBuffer()
			.append("CREATE TABLE IF NOT EXISTS ").append(TABLE_NAME).append(" (")
			.append("Key TEXT PRIMARY KEY,").append("Data TEXT").append(");")
			.toString();

	private static final String TAG = FrameDatabaseHelper.class.getSimpleName();

	public FrameDatabaseHelper(Context context) {
		// Version 2 sends version-1 databases through onUpgrade, which only reruns the IF NOT
		// EXISTS create, so existing rows survive.
		super(context, TABLE_NAME, null, 2);
		log("createing database");
	}

	private static void log(String info) {
		Log.i(TAG, info);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		log("Createing table for database");
		db.execSQL(TABLE_DEF);
		log("BuildFittingFrameTable OK!==========================");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		log("Upgrading database: Old Version = " + oldVersion
				+ ", New Version = " + newVersion);
		onCreate(db);
	}

	public final boolean isStartFirstTime() {
		boolean isStartFirstTime = true;
		try {
			SQLiteDatabase db = getReadableDatabase();
			Cursor cursor = db
					.query(TABLE_NAME, new String[] { "Key", "Data" },
							"Key='StartFirstTime'", null, null, null, null);

			// With no row, the flag was never saved, so this counts as a first start.
			if (cursor == null || !cursor.moveToFirst()) {
				isStartFirstTime = true;
			} else {
				// parseBoolean gives false for null or any text other than "true" (case ignored).
				isStartFirstTime = Boolean
						.parseBoolean(cursor.getString(cursor
								.getColumnIndex("Data")));
			}
			cursor.close();
			db.close();
		} catch (Exception e) {
			log(e.toString());
		}
		log("isStartFirstTime:" + String.valueOf(isStartFirstTime));
		return isStartFirstTime;
	}

	public final void saveStartFirstTime() {
		boolean isFirst = false;
		log("isStartFirstTime:" + String.valueOf(isFirst));
		try {
			SQLiteDatabase db = getWritableDatabase();
			ContentValues value = new ContentValues();
			value.put("Key", "StartFirstTime");
			value.put("Data", Boolean.toString(isFirst));
			// replace overwrites the row with the same primary key, so repeated saves keep one
			// row.
			db.replace(TABLE_NAME, null, value);
			db.close();
		} catch (Exception e) {
			log(e.toString());
		}
	}
}
