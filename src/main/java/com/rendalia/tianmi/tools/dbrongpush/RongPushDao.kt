/*
 * Keeps push payloads keyed by pushId in the PushRef table of the DBRongPushHelper singleton. Each
 * method locks on that helper, opens the writable database, runs one statement and closes the
 * database before releasing the lock. The lock matters because every call closes the handle it
 * used, so another thread must not be part-way through its own statement. Rows carry an insert
 * time, stored as millisecond text, which deleteOldData uses to prune.
 */
package com.rendalia.tianmi.tools.dbrongpush

import android.content.ContentValues
import android.content.Context
import android.database.Cursor

class RongPushDao(val context: Context) {

    fun insertPushData(pushId: String?, pushData: String?) {
        // Null or empty ids and payloads are dropped silently, so query can never find such a row.
        if (pushId.isNullOrEmpty()) return
        if (pushData.isNullOrEmpty()) return
        synchronized(DBRongPushHelper.instance) {
            val dbWrite = DBRongPushHelper.instance.writableDatabase
            val contentValues = ContentValues().apply {
                put("pushId", pushId)
                put("pushData", pushData)
                // The time is stored as decimal text, not as an integer, which affects the
                // comparison in deleteOldData.
                put("times", System.currentTimeMillis().toString())
            }
            dbWrite?.insert("PushRef", null, contentValues)
            dbWrite?.close()
        }
    }

    fun delete(pushId: String) {
        synchronized(DBRongPushHelper.instance) {
            val dbWrite = DBRongPushHelper.instance.writableDatabase
            // Removes every row with this pushId, including duplicates left by repeated inserts.
            dbWrite?.execSQL("delete from PushRef where pushId = ?", arrayOf(pushId))
            dbWrite?.close()
        }
    }

    fun deleteOldData() {
        synchronized(DBRongPushHelper.instance) {
            val dbWrite = DBRongPushHelper.instance.writableDatabase
            val oldTime = System.currentTimeMillis() - 259200000000L
            // The comparison is done on text, so it matches numeric order only while both
            // millisecond values have the same number of digits.
            dbWrite?.execSQL("delete from PushRef where times < '" + oldTime + "'")
            dbWrite?.close()
        }
    }


    /**
     *  查找pushId 对应的推送数据
     */
    fun query(pushId: String): String? {
        var pushData: String? = null
        synchronized(DBRongPushHelper.instance) {
            val dbWrite = DBRongPushHelper.instance.writableDatabase
            // With duplicate pushIds, only the first row the cursor returns is used. No match
            // leaves pushData null.
            val cursor: Cursor? = dbWrite?.rawQuery("select pushData from PushRef where pushId = ?", arrayOf(pushId))
            if (cursor != null && cursor.moveToNext()) {
                val index = cursor.getColumnIndex("pushData")
                // getColumnIndex returns -1 when the column is missing, and this check guards the
                // getString call against that.
                if (index >= 0) {
                    pushData = cursor.getString(index)
                }
            }
            cursor?.close()
            dbWrite?.close()
        }
        return pushData
    }
}
