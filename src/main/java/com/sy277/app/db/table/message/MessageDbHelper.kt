/*
 * Singleton SQLite helper over one message table that holds a type and a read flag, opened on the
 * application context, which counts unread rows for one type.
 */
package com.sy277.app.db.table.message

import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.blankj.utilcode.util.Utils

object MessageDbHelper : SQLiteOpenHelper(Utils.getApp(), "message.db", null, 1) {
    fun getInstance() = this

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE message (type INTEGER, is_read INTEGER DEFAULT 0)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }

    fun getUnReadMessageCount(type: Int) =
        DatabaseUtils.queryNumEntries(readableDatabase, "message", "type = ? AND is_read = 0", arrayOf("$type"))
}
