/*
 * Keeps user profiles keyed by user id in three tiers: a 512-entry in-memory LRU cache, a local
 * SQLite table of parcel-serialized UserInfo, and the Rong kit's user info manager as the last
 * resort. Construction wraps the kit's existing cache listener so every callback still reaches it.
 * User info updates that differ from what is stored are written to both local tiers and announced
 * to listeners on the main thread. Listener registration and removal are also posted to the main
 * thread, so the listener set is only touched there. Obtain the single instance through
 * getInstance.
 */
package com.rendalia.tianmi.sdk.rong.conversation

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.Parcel
import android.util.LruCache
import io.rong.common.ParcelUtils
import io.rong.imkit.model.GroupUserInfo
import io.rong.imkit.userInfoCache.IRongCacheListener
import io.rong.imkit.userInfoCache.RongUserInfoManager
import io.rong.imlib.model.Discussion
import io.rong.imlib.model.Group
import io.rong.imlib.model.PublicServiceProfile
import io.rong.imlib.model.UserInfo

/**
 * @description: 用户信息管理器（用户ID - 用户信息映射）
 */

class UserInfoManager private constructor(private val context: Context) {
    /**
     * Registration, removal and notification of listeners all go through this handler, which
     * confines the listener set to the main thread.
     */
    private val mainLooperHandler = Handler(Looper.getMainLooper())

    // 用户信息缓存
    private val userInfoCache = LruCache<String, UserInfo>(512)

    // 数据库操作帮助对象
    private val databaseHelper by lazy { UserInfoDatabaseHelper(context) }

    // 用户信息改变监听器集合
    private val userInfoUpdatedListeners = hashSetOf<(info: UserInfo) -> Unit>()

    init {
        // The previous listener is captured before being replaced, so each overridden callback can
        // delegate to it first.
        val cacheListener = RongUserInfoManager.getInstance().cacheListener
        RongUserInfoManager.getInstance().setCacheListener(object : IRongCacheListener {
            override fun onUserInfoUpdated(userInfo: UserInfo?) {
                cacheListener.onUserInfoUpdated(userInfo)
                // A null update is still forwarded to the previous listener but changes nothing
                // here.
                if (userInfo == null)
                    return

                // Compare against memory first and fall back to the database, so a profile evicted
                // from the LRU cache is not treated as new.
                var cacheInfo = userInfoCache[userInfo.userId]
                if (cacheInfo == null) {
                    cacheInfo = databaseHelper.getUserInfo(userInfo.userId)
                }
                // Only a missing entry or a different name, portrait URI or extra triggers a save
                // and notification; an update that repeats all three stored values stops here.
                if (cacheInfo == null || cacheInfo.name != userInfo.name || cacheInfo.portraitUri != userInfo.portraitUri || cacheInfo.extra != userInfo.extra) {
                    userInfoCache.put(userInfo.userId, userInfo)
                    databaseHelper.saveUserInfo(userInfo)
                    // Listeners run on the main thread, after both the memory cache and the
                    // database are updated.
                    mainLooperHandler.post {
                        userInfoUpdatedListeners.forEach {
                            it.invoke(userInfo)
                        }
                    }
                }
            }

            // The group, discussion and public service callbacks only pass through to the previous
            // listener and leave the local cache untouched.
            override fun onGroupUserInfoUpdated(groupUserInfo: GroupUserInfo?) {
                cacheListener.onGroupUserInfoUpdated(groupUserInfo)
            }

            override fun onGroupUpdated(group: Group?) {
                cacheListener.onGroupUpdated(group)
            }

            override fun onDiscussionUpdated(discussion: Discussion?) {
                cacheListener.onDiscussionUpdated(discussion)
            }

            override fun onPublicServiceProfileUpdated(publicServiceProfile: PublicServiceProfile?) {
                cacheListener.onPublicServiceProfileUpdated(publicServiceProfile)
            }

            // Lookups coming from the kit are answered by the previous listener, not by this
            // manager's tiers.
            override fun getUserInfo(id: String?): UserInfo? {
                return cacheListener.getUserInfo(id)
            }

            override fun getGroupUserInfo(groupId: String?, userId: String?): GroupUserInfo? {
                return cacheListener.getGroupUserInfo(groupId, userId)
            }

            override fun getGroupInfo(id: String?): Group? {
                return cacheListener.getGroupInfo(id)
            }

        })
    }


    /**
     * 获取用户信息
     * @return UserInfo?
     */
    fun getUserInfo(id: String): UserInfo? {
        // 从缓存中获取用户信息
        val cachedUserInfo = userInfoCache[id]
        if (cachedUserInfo != null) {
            return cachedUserInfo
        }
        // 从数据库中获取用户信息
        val dbCachedUserInfo = databaseHelper.getUserInfo(id)
        // A database hit is promoted into the memory cache, so the next lookup for this id skips
        // SQLite.
        if (dbCachedUserInfo != null) {
            userInfoCache.put(id, dbCachedUserInfo)
            return dbCachedUserInfo
        }
        // 从融云用户信息管理器获取用户信息
        val remoteUserInfo = RongUserInfoManager.getInstance().getUserInfo(id)
        // A kit result is written to both local tiers; null is returned only when memory, database
        // and kit all miss.
        if (remoteUserInfo != null) {
            userInfoCache.put(id, remoteUserInfo)
            databaseHelper.saveUserInfo(remoteUserInfo)
            return remoteUserInfo
        }
        return null
    }

    /**
     * 添加用户信息改变监听器
     * @param listener Function1<[@kotlin.ParameterName] UserInfo, Unit>
     */
    fun addUserInfoUpdatedListener(listener: (userInfo: UserInfo) -> Unit) {
        // Adding is deferred to the main looper, so the listener only takes effect once this
        // posted task runs.
        mainLooperHandler.post {
            userInfoUpdatedListeners.add(listener)
        }
    }

    /**
     * 移除用户信息改变监听器
     * @param listener Function1<[@kotlin.ParameterName] UserInfo, Unit>
     */
    fun removeUserInfoChangedListener(listener: (userInfo: UserInfo) -> Unit) {
        // Removal is deferred the same way; the set matches by equals, so pass the same function
        // object that was added.
        mainLooperHandler.post {
            userInfoUpdatedListeners.remove(listener)
        }
    }

    companion object {
        private var instance: UserInfoManager? = null

        /**
         * Synchronized lazy creation; the singleton keeps the application context rather than the
         * context passed in.
         */
        @Synchronized
        fun getInstance(context: Context): UserInfoManager {
            if (instance == null) {
                instance = UserInfoManager(context.applicationContext)
            }
            return instance!!
        }
    }

    /**
     * Version 1 store with a single table that maps a user id to the marshalled bytes of its
     * UserInfo parcel.
     */
    private class UserInfoDatabaseHelper(context: Context) : SQLiteOpenHelper(context, "rong_user.db3", null, 1) {
        /**
         * One writable handle is opened on first use and reused for every read and write.
         */
        private val database by lazy { writableDatabase }

        override fun onCreate(db: SQLiteDatabase) {
            db.execSQL("create table userinfo(id string primary key not null, info blob not null)")
        }

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        }

        /**
         * 获取用户信息
         * @param userId String 用户ID
         * @return UserInfo? 用户信息对象，如果数据库中不存在则为null
         */
        fun getUserInfo(userId: String): UserInfo? {
            // Reads at most one row, and the cursor is closed on both the found and the not-found
            // paths.
            return database.rawQuery("select * from userinfo where id=? limit 1", arrayOf(userId))?.let { cursor ->
                (if (cursor.moveToNext()) {
                    val index = cursor.getColumnIndex("info")
                    // A null blob yields a null result rather than an empty profile.
                    val infoBytes = if (cursor.isNull(index))
                        null
                    else
                        cursor.getBlob(index)

                    infoBytes?.let {
                        val parcel = Parcel.obtain()
                        // The bytes are unmarshalled into a fresh parcel and rewound to position 0
                        // before fields are read; the parcel is recycled after parsing.
                        parcel.unmarshall(infoBytes, 0, infoBytes.size)
                        parcel.setDataPosition(0)
                        generateUserInfoFromParcel(parcel).also {
                            parcel.recycle()
                        }
                    }
                } else
                    null).also {
                    cursor.close()
                }
            }
        }

        /**
         * 保存用户信息到数据库中
         * @param userInfo UserInfo 要保存的用户信息
         * @return Int 1表示更新成功，0表示插入，-1表示保存失败
         */
        fun saveUserInfo(userInfo: UserInfo): Int {
            val values = ContentValues()

            val parcel = Parcel.obtain()
            // The stored blob is exactly what writeToParcel produces, and
            // generateUserInfoFromParcel must read it back in the same field order.
            userInfo.writeToParcel(parcel, 0)
            values.put("id", userInfo.userId)
            values.put("info", parcel.marshall())
            parcel.recycle()

            return try {
                // Checks for an existing row, then updates (returning 1) or inserts (returning 0);
                // any throwable, including one from the check itself, becomes -1.
                if (hasUserInfo(userInfo.userId)) {
                    database.update("userinfo", values, "id=?", arrayOf(userInfo.userId))
                    1
                } else {
                    database.insert("userinfo", null, values)
                    0
                }
            } catch (t: Throwable) {
                -1
            }
        }

        private fun hasUserInfo(userId: String): Boolean {
            // Selects only the id column, and the cursor is closed right after the single
            // moveToNext.
            val cursor = database.rawQuery("select id from userinfo where id=? limit 1", arrayOf(userId))
            return cursor?.run {
                moveToNext().also {
                    close()
                }
            } ?: false
        }

        /**
         * Reads two strings, the portrait URI, then extra, in the order writeToParcel wrote them;
         * a failure decoding the URI gives a null portrait instead of an error.
         */
        private fun generateUserInfoFromParcel(parcel: Parcel): UserInfo {
            return UserInfo(
                parcel.readString(), parcel.readString(), try {
                    ParcelUtils.readFromParcel(parcel, Uri::class.java)
                } catch (t: Throwable) {
                    null
                }
            ).apply {
                extra = parcel.readString()
            }
        }
    }
}
