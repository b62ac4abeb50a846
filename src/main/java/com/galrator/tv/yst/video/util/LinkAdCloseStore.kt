/*
 * Counts link-ad close events inside a rolling time window, using an SQLite table, and keeps a
 * separate "forbid" start time in shared preferences. Both are measured in seconds from
 * ServerClock, with the device clock as a fallback. addAndGetCloseCount inserts a record, prunes
 * old ones and counts the rest in one transaction. recordForbidLinkTime stores the start of a
 * forbid period, and isLinkForbidden checks whether the given duration has passed since then.
 */
package com.galrator.tv.yst.video.util

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.bilibili.base.SharedPreferencesHelper
import com.bilibili.lib.foundation.FoundationAlias
import com.galrator.tv.yst.support.ServerClock
import kotlin.io.use
import tv.danmaku.android.log.BLog

object LinkAdCloseStore {
    /**
     * The helper is built on first use with the application context.
     */
    private val dbHelperLazy = lazy { LinkAdDbHelper(FoundationAlias.getFapp()) }

    class LinkAdDbHelper(context: Context) : SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {
        companion object {
            private const val DATABASE_NAME = "link_ad.db"
            private const val DATABASE_VERSION = 1
            const val TABLE = "CloseRecord"
            const val COLUMN_ID = "_id"
            const val COLUMN_TIMESTAMP = "timestamp"
        }

        override fun onCreate(db: SQLiteDatabase) {
            val createTable = """
            CREATE TABLE $TABLE (
                $COLUMN_ID INTEGER PRIMARY KEY AUTOINCREMENT,
                $COLUMN_TIMESTAMP INTEGER NOT NULL
            )
        """
            db.execSQL(createTable)
        }

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
            // An upgrade discards all stored records.
            db.execSQL("DROP TABLE IF EXISTS $TABLE")
            onCreate(db)
        }
    }

    /**
     * duration is in seconds. If any step throws, the transaction is not marked successful, so
     * endTransaction rolls it back and 0 is returned.
     */
    fun addAndGetCloseCount(duration: Long): Int {
        val db = getDbHelper().writableDatabase
        db.beginTransaction()
        var count = 0
        try {
            val nowSeconds = currentTimeSeconds()
            val values = android.content.ContentValues().apply {
                put(LinkAdDbHelper.COLUMN_TIMESTAMP, nowSeconds)
            }
            db.insert(LinkAdDbHelper.TABLE, null, values)

            // With now 1000 and duration 600, rows with a timestamp below 400 are deleted, and a
            // row at exactly 400 is kept.
            val expireTime = nowSeconds - duration
            db.delete(
                LinkAdDbHelper.TABLE,
                "${LinkAdDbHelper.COLUMN_TIMESTAMP} < ?",
                arrayOf(expireTime.toString())
            )

            val cursor = db.rawQuery("SELECT COUNT(*) FROM ${LinkAdDbHelper.TABLE}", null)
            cursor.use {
                if (it.moveToFirst()) {
                    count = it.getInt(0)
                }
            }
            db.setTransactionSuccessful()
        } catch (e: Exception) {
            BLog.i("addAndGetClose e: $e")
        } finally {
            db.endTransaction()
        }
        return count
    }

    fun clearCloseData() {
        try {
            val db = getDbHelper().writableDatabase
            db.delete(LinkAdDbHelper.TABLE, null, null)
            // The lazy helper is kept, and the next writableDatabase call opens the database
            // again.
            db.close()
        } catch (e: Exception) {
            BLog.i("clearCloseData e: $e")
        }
    }

    private fun getDbHelper(): LinkAdDbHelper = dbHelperLazy.value

    fun isLinkForbidden(duration: Long): Boolean {
        val pref = SharedPreferencesHelper(FoundationAlias.getFapp(), "bili_ad_preference", true)
        val startTime = pref.sharedPreferences.getLong("forbid_link_time", 0)
        // A zero duration, or no time ever recorded, means linking is not forbidden.
        if (duration == 0L || startTime == 0L) return false
        val now = currentTimeSeconds()
        // With start 1000 and duration 300, now 1200 gives 200 < 300, so linking is forbidden, and
        // from now 1300 it is allowed.
        return now - startTime < duration
    }

    fun recordForbidLinkTime() {
        SharedPreferencesHelper(FoundationAlias.getFapp(), "bili_ad_preference", true)
            .sharedPreferences
            .edit()
            .putLong("forbid_link_time", currentTimeSeconds())
            .apply()
    }

    private fun currentTimeSeconds(): Long {
        val now = ServerClock.now() / 1000
        // When the server clock gives no positive value in seconds, the device clock is used.
        return if (now > 0) now else System.currentTimeMillis() / 1000
    }
}
