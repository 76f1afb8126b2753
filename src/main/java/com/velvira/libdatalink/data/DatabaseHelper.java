/*
 * SQLiteOpenHelper that opens one writable database file in its constructor and exposes raw query
 * and execute on it; the data classes here create a helper per operation and close it with
 * try-with-resources.
 */
package com.velvira.libdatalink.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.velvira.libdatalink.util.LoggerUtil;

import java.io.Closeable;

/**
 * SQLite数据库操作的帮助类
 */
class DatabaseHelper extends SQLiteOpenHelper implements Closeable {

    /**
     * 版本号
     */
    private static final int VERSION = 1;

    /**
     * 数据库名称
     */
    private static final String DB_NAME = "ctdc_datalink.db";

    /**
     * SQLite的实例
     */
    private SQLiteDatabase db;

    /**
     * 构造函数
     * @param context_ 上下文对象
     */
    public DatabaseHelper(Context context_){
        super(context_, DB_NAME, null, VERSION);
        db =  getWritableDatabase();
    }

    /**
     * Creates no tables: LogData and PolicyConfigData each issue their own create table if not
     * exists in their constructors.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        LoggerUtil.info(this.getClass().getName(), "onCreate");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db_, int oldVersion, int newVersion) {
        LoggerUtil.info(this.getClass().getName(), "onUpgrade");
    }

    /**
     * 查询操作
     * @param sql_ 查询SQL语句
     */
    public Cursor query(String sql_) {
        return db.rawQuery(sql_, null);
    }

    /**
     * 执行SQL
     * @param sql_ SQL语句
     */
    public void execute(String sql_) {
        db.execSQL(sql_);
    }

    /**
     * The field is cleared only when close succeeds; callers here never use a helper after closing
     * it.
     */
    @Override
    public void close()  {
        if(db != null) {
            try {
                db.close();
                db = null;
            } catch (Exception e) {
               LoggerUtil.error(this.getClass().getName(), e);
            }
        }
    }
}
