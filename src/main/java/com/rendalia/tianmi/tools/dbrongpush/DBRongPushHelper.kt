package com.rendalia.tianmi.tools.dbrongpush

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.rendalia.tianmi.tools.Util

/**
 * Database of the IM push payloads kept until their notification is opened (see RongPushDao):
 * table PushRef (pushId, pushData, times).
 */
class DBRongPushHelper private constructor() : SQLiteOpenHelper(Util.appContext, "tianmi_rong_push.db", null, 1) {

    companion object {
        val instance: DBRongPushHelper by lazy { DBRongPushHelper() }
    }

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("create table PushRef (_id integer primary key autoincrement, pushId text, pushData text, times text)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }
}
