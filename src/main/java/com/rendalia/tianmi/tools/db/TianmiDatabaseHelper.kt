/*
 * Stores message ids in two single-column SQLite tables, ChatTip (the "Top" methods) and
 * SuperFate. Each table has an insert, a delete and an exists check. Every method goes through one
 * shared instance, created in the companion object. That instance opens its writable database
 * lazily and then reuses it. Because messageId has no unique constraint, the same id can be
 * inserted more than once. A delete removes every copy, and a check is true while any copy
 * remains.
 */
package com.rendalia.tianmi.tools.db

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

import com.rendalia.tianmi.tools.Util

class TianmiDatabaseHelper : SQLiteOpenHelper(Util.appContext, "tianmi_db.db", null, 1) {

    /**
     * The database is opened on the first call to any accessor, not in the constructor, and all
     * later calls reuse the same handle.
     */
    private val database by lazy { writableDatabase }

    override fun onCreate(db: SQLiteDatabase) {
        // The schema has no unique or index on messageId, so repeated inserts of one id give
        // duplicate rows.
        db.execSQL("create table ChatTip (_id integer primary key autoincrement,messageId text)")
        db.execSQL("create table SuperFate (_id integer primary key autoincrement,messageId text)")
    }

    override fun onUpgrade(
        db: SQLiteDatabase,
        oldVersion: Int,
        newVersion: Int
    ) {
    }

    fun insertSuperFateMessageId(messageId: String) {
        val contentValues = ContentValues().apply { put("messageId", messageId) }
        database?.insert("SuperFate", null, contentValues)
    }

    fun delSuperFateMessageId(messageId: String) {
        database?.execSQL("delete from SuperFate where messageId  = ?", arrayOf(messageId));
    }

    fun isSuperFateNotEmpty(messageId: String): Boolean {
        val cursor = database.rawQuery("select * from SuperFate where messageId = ?", arrayOf(messageId))
            ?: return false
        // This is true as soon as one matching row exists. No column is read, so `select *` serves
        // only as a presence test.
        val isNotEmpty = cursor.moveToNext()
        cursor.close()
        return isNotEmpty
    }


    fun insertTopMessageId(messageId: String) {
        val contentValues = ContentValues().apply { put("messageId", messageId) }
        database?.insert("ChatTip", null, contentValues)
    }

    fun delTopMessageId(messageId: String) {
        database?.execSQL("delete from ChatTip where messageId  = ?", arrayOf(messageId));
    }

    fun isTopNotEmpty(messageId: String): Boolean {
        val cursor = database?.rawQuery("select * from ChatTip where messageId = ?", arrayOf(messageId))
            ?: return false
        val isNotEmpty = cursor.moveToNext()
        cursor.close()
        return isNotEmpty
    }

    companion object {
        /**
         * The helper is built eagerly when the companion is initialised, and its constructor reads
         * Util.appContext at that moment.
         */
        val instance = TianmiDatabaseHelper()

        /**
         * The `instance` property already produces a JVM getter named getInstance(). This JVM name
         * avoids a signature clash and gives Java callers instanceOf().
         */
        @JvmName("instanceOf")
        fun getInstance() = instance
    }

}
