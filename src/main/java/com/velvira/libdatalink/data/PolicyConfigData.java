/*
 * Keeps policy configuration as key/value rows in the policy_config table. update replaces all
 * rows from a PolicyConfigInfo's toDict map, and get reads every row back into a map passed to
 * fromDict. The constructor creates the table, and each method uses its own short-lived
 * DatabaseHelper.
 */
package com.velvira.libdatalink.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.velvira.libdatalink.entity.PolicyConfigInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 策略配置信息数据存储类
 */
public class PolicyConfigData {

    /**
     * 上下文对象
     */
    private Context context;

    /**
     * 表名称
     */
    private static final String TABLE_NAME = "policy_config";

    /**
     * 创建表的SQL语句
     */
    private static final String SQL_CREATE_TABLE = "create table if not exists policy_config" +
            "(ckey varchar(64) PRIMARY KEY, cvalue text NOT NULL)";

    /**
     * 构造函数
     * @param context_ 上下文对象
     */
    public PolicyConfigData(Context context_) {

        context = context_;

        try (DatabaseHelper dbHelper = new DatabaseHelper(context))
        {
            dbHelper.execute(SQL_CREATE_TABLE);
        }
    }

    /**
     * 删除原有策略配置信息，并插入新的策略配置信息
     * @param policyConfigInfo_ 策略配置信息
     */
    public void update(PolicyConfigInfo policyConfigInfo_) {
        // The delete and the insert run in one transaction, so if the insert fails the old rows
        // stay.
        try (DatabaseHelper dbHelper = new DatabaseHelper(context))
        {
            // getWritableDatabase hands back the database this helper already opened, so the
            // execute calls below run inside this transaction.
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            db.beginTransaction();
            try {
                String sql = "delete from " + TABLE_NAME;
                dbHelper.execute(sql);

                sql = "INSERT INTO " + TABLE_NAME + " ";
                // Builds a single INSERT ... SELECT chained with UNION, skipping entries whose key
                // or value is null or empty; UNION also drops duplicate rows.
                for(Map.Entry<String, String> entry: policyConfigInfo_.toDict().entrySet()) {
                    if(entry.getKey() == null || entry.getKey().isEmpty() ||
                       entry.getValue() == null || entry.getValue().isEmpty()) continue;

                    // 单引号需转义，否则会破坏SQL字符串字面量
                    sql += String.format(" SELECT  '%s' as ckey, '%s' as cvalue UNION ",
                            entry.getKey().replace("'", "''"), entry.getValue().replace("'", "''"));
                }

                // The sentinel select closes the last UNION. For example, {a: 1} gives INSERT INTO
                // policy_config SELECT 'a' as ckey, '1' as cvalue UNION SELECT '' as ckey, '' as
                // cvalue, and an empty map inserts only the empty row.
                sql += " SELECT '' as ckey, '' as cvalue";

                dbHelper.execute(sql);
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }
    }

    /**
     * 获取策略配置信息对象
     */
    public PolicyConfigInfo get() {
        PolicyConfigInfo policyConfigInfo = new PolicyConfigInfo();
        HashMap<String, String> map = new HashMap<>();

        try (DatabaseHelper dbHelper = new DatabaseHelper(context))
        {
            String sql = "select ckey, cvalue from " + TABLE_NAME;
            Cursor cursor = dbHelper.query(sql);

            while(cursor.moveToNext()) {
                // The empty-ckey row written by update is read back as well, so after a successful
                // update the map holds an '' entry.
                map.put(
                    cursor.getString(cursor.getColumnIndex("ckey")),
                    cursor.getString(cursor.getColumnIndex("cvalue"))
                );
            }

            cursor.close();

            policyConfigInfo.fromDict(map);
        }

        return policyConfigInfo;
    }
}
