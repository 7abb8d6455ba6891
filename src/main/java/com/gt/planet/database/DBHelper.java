/*
 * Creates and upgrades the app's SQLite search-history schema through Android's SQLiteOpenHelper.
 * Each table has an autoincrement SEARCH_ID and text columns, with table names taken from Key. On
 * a fresh database file onCreate builds all eight tables. On an existing file whose stored version
 * is 1, onUpgrade adds only the SEARCH_INFO table.
 */
package com.gt.planet.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;


/**
 * 数据库
 */
public class DBHelper extends SQLiteOpenHelper {

    /**
     * The constructor takes its version from the caller rather than from this constant.
     * SQLiteOpenHelper runs onUpgrade only when the version passed in is higher than the one
     * stored in the database file.
     */
    public static final int VERSION = 2;

    public static final String CREATE_SEARCH = "create table " + Key.DB_TABLE_SEARCH + " ("
            + "SEARCH_ID INTEGER PRIMARY KEY AUTOINCREMENT, " + "CONTENT varchar(100), "
            + "TIME varchar(100))";

    public static final String CREATE_SEARCH_SHARE = "create table " + Key.DB_TABLE_SEARCH_SHARE + " ("
            + "SEARCH_ID INTEGER PRIMARY KEY AUTOINCREMENT, " + "CONTENT varchar(100), "
            + "TIME varchar(100))";
    public static final String CREATE_SEARCH_POST = "create table " + Key.DB_TABLE_SEARCH_POST + " ("
            + "SEARCH_ID INTEGER PRIMARY KEY AUTOINCREMENT, " + "CONTENT varchar(100), "
            + "TIME varchar(100))";
    public static final String CREATE_SEARCH_COMMUNICATION = "create table " + Key.DB_TABLE_SEARCH_COMMUNICATION + " ("
            + "SEARCH_ID INTEGER PRIMARY KEY AUTOINCREMENT, " + "CONTENT varchar(100), "
            + "TIME varchar(100))";

    public static final String CREATE_SEARCH_WINE = "create table " + Key.DB_TABLE_SEARCH_WINE + " ("
            + "SEARCH_ID INTEGER PRIMARY KEY AUTOINCREMENT, " + "CONTENT varchar(100), "
            + "TIME varchar(100))";


    /**
     * Unlike the other tables, this one also has NAME and WINE_ALCOHOL columns between CONTENT and
     * TIME.
     */
    public static final String CREATE_SEARCH_PINOT_NOIR = "create table " + Key.DB_TABLE_SEARCH_PINOT_NOIR + " ("
            + "SEARCH_ID INTEGER PRIMARY KEY AUTOINCREMENT, " + "CONTENT varchar(100), "
            + "NAME varchar(100), " + "WINE_ALCOHOL varchar(100), " + "TIME varchar(100))";

    public static final String CREATE_SEARCH_MALL = "create table " + Key.DB_TABLE_SEARCH_MALL + " ("
            + "SEARCH_ID INTEGER PRIMARY KEY AUTOINCREMENT, " + "CONTENT varchar(100), "
            + "TIME varchar(100))";


    public static final String CREATE_SEARCH_INFO = "create table " + Key.DB_TABLE_SEARCH_INFO + " ("
            + "SEARCH_ID INTEGER PRIMARY KEY AUTOINCREMENT, " + "CONTENT varchar(100), "
            + "TIME varchar(100))";


    public DBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLiteOpenHelper runs onCreate inside a transaction, so if any of these statements
        // throws, none of the tables are kept and onCreate runs again on the next open.
        db.execSQL(CREATE_SEARCH);
        db.execSQL(CREATE_SEARCH_SHARE);
        db.execSQL(CREATE_SEARCH_POST);
        db.execSQL(CREATE_SEARCH_COMMUNICATION);
        db.execSQL(CREATE_SEARCH_WINE);
        db.execSQL(CREATE_SEARCH_PINOT_NOIR);
        db.execSQL(CREATE_SEARCH_MALL);
        db.execSQL(CREATE_SEARCH_INFO);
    }

    private static final int OLD_VERSION = 1;

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // onCreate never runs on an existing file, so a version-1 database gets SEARCH_INFO only
        // from this branch. Any other old version goes to default and changes nothing. Example:
        // with VERSION 2 passed in and a stored version of 1, case OLD_VERSION runs and creates
        // SEARCH_INFO.
        switch (oldVersion) {
            case OLD_VERSION:
                db.execSQL(CREATE_SEARCH_INFO);
                break;
            default:
                break;
        }
    }
}
