package com.uc108.mobile.databasemanager.bean;

import android.content.ContentValues;

/**
 * A record that the database stores as the columns of its ContentValues.
 */
public abstract class BaseBean {
    public abstract ContentValues getContentValues();

    /**
     * Reverse of getContentValues: fills this record from the same column keys.
     */
    public abstract void parseContentValues(ContentValues contentValues);
}
