package com.app.oryxre_provider.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's local database. No screen stores rows in it yet, so it has no tables; the file is
 * only created when first opened.
 */
public class Db extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "oryxre_provider.db";
    private static final int DATABASE_VERSION = 1;

    public Db(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
