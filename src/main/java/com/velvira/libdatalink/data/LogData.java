/*
 * Stores log records in the log_data SQLite table. save serializes a LogFullInfo to JSON under a
 * time-ordered key, get returns the newest rows with their keys, remove deletes by those keys, and
 * statsInfo totals the stored byte sizes. Every method opens a fresh DatabaseHelper and closes it
 * before returning. The constructor must run first because it creates the table.
 */
package com.velvira.libdatalink.data;

import android.content.Context;
import android.database.Cursor;

import com.alibaba.fastjson.JSON;
import com.velvira.libdatalink.entity.LogFullInfo;
import com.velvira.libdatalink.entity.StorageInfo;
import com.velvira.libdatalink.entity.StorageStatsInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 日志数据存储类
 */
public class LogData {

    /**
     * 上下文对象
     */
    private Context context;

    /**
     * 表名称
     */
    private static final String TABLE_NAME = "log_data";

    /**
     * 创建表的SQL语句
     */
    private static final String SQL_CREATE_TABLE = "create table if not exists log_data" +
            "(log_key varchar(128) PRIMARY KEY, " +
            "message text NOT NULL, " +
            "byte_size bigint NOT NULL)";

    /**
     * 构造函数
     * @param context_ 上下文对象
     */
    public LogData(Context context_) {

        context = context_;

        try (DatabaseHelper dbHelper = new DatabaseHelper(context_))
        {
            dbHelper.execute(SQL_CREATE_TABLE);
        }
    }

    /**
     * 保存日志信息
     * @param logFullInfo_ 日志信息
     */
    public void save(LogFullInfo logFullInfo_) {

        // The key is millis, then the event index plus 1000000, then msgUuid: millis 1000, index 5
        // and uuid u give 1000_1000005_u. The offset gives indexes 0 to 8999999 the same seven
        // digits, so the text order of keys follows the numeric order.
        String logKey = String.format("%d_%d_%s", System.currentTimeMillis(),
                logFullInfo_.getEventIdx().longValue() + 1000000L, logFullInfo_.getMsgUuid());

        // byte_size later stores this JSON's length in the platform default charset, and statsInfo
        // sums those lengths.
        String message = JSON.toJSONString(logFullInfo_);

        // 单引号需转义，否则会破坏SQL字符串字面量
        String sql = String.format("INSERT INTO %s(log_key, message, byte_size) VALUES('%s', '%s', %d)",
                TABLE_NAME, logKey.replace("'", "''"), message.replace("'", "''"),
                message.getBytes().length);

        try (DatabaseHelper dbHelper = new DatabaseHelper(context))
        {
            dbHelper.execute(sql);
        }
    }

    /**
     * 删除日志
     * @param logKeys 删除的日志key集合
     */
    public void remove(List<String> logKeys) {
        // Builds one IN list from all keys. The closing '' entry absorbs the trailing comma, so
        // keys a and b give in('a', 'b', ''), and an empty list gives in(''), which matches no key
        // that save produces.
        String sql = "DELETE FROM " + TABLE_NAME + " WHERE log_key in(";
        for(String key: logKeys) {
            sql += "'" + key.replace("'", "''") + "', ";
        }

        sql += "'')";

        try (DatabaseHelper dbHelper = new DatabaseHelper(context))
        {
            dbHelper.execute(sql);
        }
    }

    /**
     * 获取日志
     * @param limit 返回的最大数量限制
     */
    public StorageInfo get(Integer limit) {
       List<LogFullInfo> logFullList = new ArrayList<>();
       List<String> logKeys = new ArrayList<>();

        // Descending text order on log_key returns the latest timestamps first, up to limit rows.
        String sql = "SELECT log_key, message FROM " + TABLE_NAME + " order by log_key desc limit " + limit;
        try (DatabaseHelper dbHelper = new DatabaseHelper(context))
        {
            Cursor cursor = dbHelper.query(sql);

            while(cursor.moveToNext()) {

                LogFullInfo logFullInfo = JSON.parseObject(
                        cursor.getString(cursor.getColumnIndex("message")), LogFullInfo.class);

                // Keys and parsed records are appended in step, so index i of logKeys names the
                // record at index i, and a caller can pass those keys to remove after handling the
                // records.
                logKeys.add(cursor.getString(cursor.getColumnIndex("log_key")));
                logFullList.add(logFullInfo);
            }

            cursor.close();
        }

        StorageInfo storageInfo = new StorageInfo();
        storageInfo.setLogKeys(logKeys);
        storageInfo.setLogFullInfos(logFullList);

        return storageInfo;
    }

    /**
     * 统计信息
     */
    public StorageStatsInfo statsInfo() {
        StorageStatsInfo storageStatsInfo = new StorageStatsInfo();

        String sql = "SELECT log_key, byte_size FROM " + TABLE_NAME;
        try (DatabaseHelper dbHelper = new DatabaseHelper(context))
        {
            Cursor cursor = dbHelper.query(sql);

            List<String> keys = new ArrayList<>();
            Long bytesLen = 0L;

            while(cursor.moveToNext()) {
                String logKey = cursor.getString(cursor.getColumnIndex("log_key"));
                Long len = cursor.getLong(cursor.getColumnIndex("byte_size"));

                keys.add(logKey);
                // Sums byte_size over every row with no limit, alongside the full key list.
                bytesLen += len;
            }

            cursor.close();

            storageStatsInfo.setByteSize(bytesLen);
            storageStatsInfo.setLogKeys(keys);
        }

        return storageStatsInfo;
    }
}
