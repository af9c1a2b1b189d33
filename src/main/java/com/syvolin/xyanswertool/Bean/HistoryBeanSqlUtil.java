/*
 * Keeps history records in one SQLite table behind a single shared instance. initDbHelp must run
 * before add or searchAll, since both go through mHelper. add inserts a row and searchAll reads
 * all of them back.
 */
package com.syvolin.xyanswertool.Bean;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The history table in SQLite.
 */
public class HistoryBeanSqlUtil {
    private static final HistoryBeanSqlUtil instance = new HistoryBeanSqlUtil();
    private SQLiteOpenHelper mHelper;

    public static HistoryBeanSqlUtil getInstance() {
        return instance;
    }

    public void initDbHelp(Context context) {
        mHelper = new SQLiteOpenHelper(context, "history.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE history (id INTEGER PRIMARY KEY AUTOINCREMENT, historyID TEXT, "
                        + "fromType TEXT, toType TEXT, strFrom TEXT, strTo TEXT, time TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public void add(HistoryBean bean) {
        ContentValues values = new ContentValues();
        // id is left out so AUTOINCREMENT assigns it; the bean's own id is not stored.
        values.put("historyID", bean.historyID);
        values.put("fromType", bean.fromType);
        values.put("toType", bean.toType);
        values.put("strFrom", bean.strFrom);
        values.put("strTo", bean.strTo);
        values.put("time", bean.time);
        mHelper.getWritableDatabase().insert("history", null, values);
    }

    /** Every record, newest first. */
    public List<HistoryBean> searchAll() {
        List<HistoryBean> list = new ArrayList<>();
        // Autoincrement ids grow with each insert, so "id DESC" gives newest first. An empty table
        // gives an empty list, and try-with-resources closes the cursor.
        try (Cursor c = mHelper.getReadableDatabase().query("history", null, null, null, null, null, "id DESC")) {
            while (c.moveToNext()) {
                // Null columns select all of them in table order, so index 0 is id and index 6 is
                // time, as in CREATE TABLE.
                list.add(new HistoryBean(c.getLong(0), c.getString(1), c.getString(2), c.getString(3),
                        c.getString(4), c.getString(5), c.getString(6)));
            }
        }
        return list;
    }
}
