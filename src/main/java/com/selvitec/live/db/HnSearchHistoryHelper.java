/*
 * Keeps past goods searches in a one-table SQLite database, search.db, through a lazily created
 * singleton. insert deletes any row with the same text before adding it, so each word appears once
 * and its new autoincrement id makes it the newest. getHistory reads ids in descending order,
 * capped at ten, and clear empties the table.
 */
package com.selvitec.live.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.selvitec.live.HnApplication;

import java.util.ArrayList;

/**
 * The goods search history: newest first, each word once.
 */
public class HnSearchHistoryHelper extends SQLiteOpenHelper {

    private static final String TABLE_NAME = "search_history";
    private static HnSearchHistoryHelper instance;

    private HnSearchHistoryHelper() {
        super(HnApplication.mContext, "search.db", null, 1);
    }

    /**
     * Created on first call with HnApplication.mContext, which must be set by then.
     */
    public static HnSearchHistoryHelper getInstance() {
        if (instance == null) instance = new HnSearchHistoryHelper();
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // autoincrement ids only grow, so ordering by id gives insertion order even after deletes.
        db.execSQL("create table " + TABLE_NAME + " (id integer primary key autoincrement, content varchar(200))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * A word searched again moves to the top.
     */
    public void insert(String content) {
        // Null or empty words are ignored.
        if (TextUtils.isEmpty(content)) return;
        SQLiteDatabase db = getWritableDatabase();
        // Deleting first moves a repeated word to the top. Searching "a", "b", then "a" leaves b
        // with the older id, so getHistory returns a, then b.
        db.delete(TABLE_NAME, "content=?", new String[]{content});
        ContentValues values = new ContentValues();
        values.put("content", content);
        db.insert(TABLE_NAME, null, values);
    }

    public void clear() {
        getWritableDatabase().delete(TABLE_NAME, null, null);
    }

    /**
     * At most the 10 newest words.
     */
    public ArrayList<String> getHistory() {
        ArrayList<String> list = new ArrayList<>();
        // The limit is passed as the string "10"; older rows stay in the table and are simply not
        // read.
        Cursor cursor = getReadableDatabase().query(TABLE_NAME, new String[]{"content"}, null, null, null, null, "id desc", "10");
        while (cursor.moveToNext()) list.add(cursor.getString(0));
        cursor.close();
        return list;
    }
}
