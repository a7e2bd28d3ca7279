/*
 * Keeps search history as strings in a single-table SQLite database, reached through one lazily
 * created helper. getIns must be called first: it builds the helper and opens the writable
 * database held in the companion, and every other method reaches it through db!!. insert removes
 * an equal entry before adding it, so a repeated search moves to the newest id. historyLists reads
 * newest first and stops at ten entries.
 */
package com.selvitec.live.db

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.text.TextUtils

import com.hn.library.utils.HnLogUtils
import com.selvitec.live.HnApplication

class HnSearchArticleHistoryHelper private constructor(
        context: Context,
        name: String,
        factory: SQLiteDatabase.CursorFactory?,
        version: Int
) : SQLiteOpenHelper(context, name, factory, version) {

    private val TABLE_NAME = "aircle_history"
    private val CONTENT = "content"

    override fun onCreate(db: SQLiteDatabase?) {
        //创建数据库
        val sql = "create table $TABLE_NAME (id integer primary key autoincrement," + CONTENT + " varchar(200))"
        db!!.execSQL(sql)
    }

    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {

    }

    /**
     * 插入历史记录
     */
    fun insert(content: String) {
        // Empty or null text is ignored, so blank searches never reach the table.
        if (TextUtils.isEmpty(content)) {
            return
        }

        // Deleting the old row first keeps each text stored once and gives it a new, higher id, so
        // it sorts to the top.
        if (hasData(content)) {
            db!!.delete(TABLE_NAME, CONTENT + "=?", arrayOf(content))
        }

        val values = ContentValues()
        values.put(CONTENT, content)
        db!!.insert(TABLE_NAME, null, values)
    }

    /**
     * 清空数据库
     */
    fun clearDataBase() {
        db!!.delete(TABLE_NAME, null, null)
        HnLogUtils.i("数据库已清空")
    }

    /**
     * 数据库中是否已有这条记录
     */
    fun hasData(tempName: String): Boolean {
        // The cursor is closed by use; the result is true when at least one row matches.
        return db!!.rawQuery("select id as _id,content from $TABLE_NAME where content =?", arrayOf(tempName)).use { it.moveToNext() }
    }

    val historyLists: ArrayList<String>
        get() {
            val list = ArrayList<String>()
            // Sorting by "id desc" lists the newest first; with 15 rows the loop returns ids 15
            // down to 6.
            val cursor = db!!.query(TABLE_NAME, null, null, null, null, null, "id desc", "")
            while (cursor.moveToNext()) {
                list.add(cursor.getString(cursor.getColumnIndex(CONTENT)))
                if (list.size == 10) {
                    break
                }
            }
            cursor.close()
            return list
        }

    /**
     * 关闭数据库
     */
    override fun close() {
        db!!.close()
        super.close()
    }

    companion object {
        private var instance: HnSearchArticleHistoryHelper? = null
        /**
         * Shared by all methods and set only in getIns, so it stays null until getIns has run.
         */
        private var db: SQLiteDatabase? = null

        fun getIns(): HnSearchArticleHistoryHelper? {
            if (instance == null) {
                instance = HnSearchArticleHistoryHelper(HnApplication.mContext, "article.db", null, 1)
                db = instance!!.writableDatabase
            }
            return instance
        }
    }
}
