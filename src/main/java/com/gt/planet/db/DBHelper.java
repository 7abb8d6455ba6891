/*
 * Builds and migrates the app's SQLite database of search-history tables through Android's
 * SQLiteOpenHelper. The helper compares the stored version with the one given to the constructor:
 * a new database runs onCreate, which makes all eight tables, while an older one runs onUpgrade,
 * which adds only what that version lacked.
 */
package com.gt.planet.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {

	/**
	 * The schema version that had every table except SEARCH_INFO.
	 */
	private static final int OLD_VERSION = 1;

	public static final int VERSION = 2;

	/**
	 * Callers pass the version, normally VERSION, that decides whether onCreate or onUpgrade runs.
	 */
	public DBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
					int version) {
		super(context, name, factory, version);
	}

	/**
	 * TIME is stored as text, so any sort on it compares characters, not numbers.
	 */
	public static final String CREATE_SEARCH = "create table SEARCH ("
			+ "SEARCH_ID INTEGER PRIMARY KEY AUTOINCREMENT, "
			+ "CONTENT varchar(100), " + "TIME varchar(100))";

	public static final String CREATE_SEARCH_SHARE = "create table SEARCH_SHARE ("
			+ "SEARCH_ID INTEGER PRIMARY KEY AUTOINCREMENT, "
			+ "CONTENT varchar(100), " + "TIME varchar(100))";

	public static final String CREATE_SEARCH_POST = "create table SEARCH_POST ("
			+ "SEARCH_ID INTEGER PRIMARY KEY AUTOINCREMENT, "
			+ "CONTENT varchar(100), " + "TIME varchar(100))";

	public static final String CREATE_SEARCH_COMMUNICATION = "create table SEARCH_COMMUNICATION ("
			+ "SEARCH_ID INTEGER PRIMARY KEY AUTOINCREMENT, "
			+ "CONTENT varchar(100), " + "TIME varchar(100))";

	public static final String CREATE_SEARCH_WINE = "create table SEARCH_WINE ("
			+ "SEARCH_ID INTEGER PRIMARY KEY AUTOINCREMENT, "
			+ "CONTENT varchar(100), " + "TIME varchar(100))";

	/**
	 * Unlike the other tables, this one adds NAME and WINE_ALCOHOL columns.
	 */
	public static final String CREATE_SEARCH_PINOT_NOIR = "create table SEARCH_PINOT_NOIR ("
			+ "SEARCH_ID INTEGER PRIMARY KEY AUTOINCREMENT, "
			+ "CONTENT varchar(100), "
			+ "NAME varchar(100), "
			+ "WINE_ALCOHOL varchar(100), "
			+ "TIME varchar(100))";

	public static final String CREATE_SEARCH_MALL = "create table SEARCH_MALL ("
			+ "SEARCH_ID INTEGER PRIMARY KEY AUTOINCREMENT, "
			+ "CONTENT varchar(100), " + "TIME varchar(100))";

	/**
	 * Created both in onCreate and on upgrade from version 1; a plain CREATE TABLE fails if the
	 * table already exists.
	 */
	public static final String CREATE_SEARCH_INFO = "create table SEARCH_INFO ("
			+ "SEARCH_ID INTEGER PRIMARY KEY AUTOINCREMENT, "
			+ "CONTENT varchar(100), " + "TIME varchar(100))";

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(CREATE_SEARCH);
		db.execSQL(CREATE_SEARCH_SHARE);
		db.execSQL(CREATE_SEARCH_POST);
		db.execSQL(CREATE_SEARCH_COMMUNICATION);
		db.execSQL(CREATE_SEARCH_WINE);
		db.execSQL(CREATE_SEARCH_PINOT_NOIR);
		db.execSQL(CREATE_SEARCH_MALL);
		db.execSQL(CREATE_SEARCH_INFO);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		// A version 1 database opened with version 2 gets SEARCH_INFO added; any other old version
		// matches no case and is left unchanged.
		switch (oldVersion) {
			case OLD_VERSION:
				db.execSQL(CREATE_SEARCH_INFO);
				break;
		}
	}
}
