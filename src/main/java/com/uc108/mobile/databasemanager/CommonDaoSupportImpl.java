/*
 * Opens the shared SQLite database at version 1 through one eagerly created singleton. init()
 * builds the open helper only on its first call, then asks for a writable database on every call.
 * The helper's create and upgrade hooks are empty, so no tables are made here. The synchronized
 * init keeps two threads from building two helpers.
 */
package com.uc108.mobile.databasemanager;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.uc108.gamecenter.commondata.CtGlobalDataCenter;

/**
 * The hall's common database. init() opens it (creating the file on first use).
 */
public class CommonDaoSupportImpl {
    private static final String DB_NAME = "tcy_common.db";
    private static final int DB_VERSION = 1;
    private static final CommonDaoSupportImpl instance = new CommonDaoSupportImpl();
    private SQLiteOpenHelper helper;

    public static CommonDaoSupportImpl getInstance() {
        return instance;
    }

    public synchronized void init() {
        if (helper == null) {
            helper = new SQLiteOpenHelper(CtGlobalDataCenter.applicationContext, DB_NAME, null, DB_VERSION) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        helper.getWritableDatabase();
    }
}
