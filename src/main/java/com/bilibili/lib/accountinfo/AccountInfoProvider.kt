/*
 * Exposes a private SharedPreferences file as a key/value store through a content provider. Insert
 * writes each entry as a string, query returns one value in a single-row cursor, and delete
 * removes one key or clears the whole file. onCreate must run before the other overrides, since
 * they all dereference prefs. The companion builds the provider URI from the package name and
 * reads values from the same preferences file directly, opened in multi-process mode.
 */
package com.bilibili.lib.accountinfo

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.SharedPreferences
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri

import org.apache.commons.lang3.ClassUtils

class AccountInfoProvider : ContentProvider() {

    /**
     * Set in onCreate; every other override dereferences it with !!, so it must not be used before
     * the system calls onCreate.
     */
    private var prefs: SharedPreferences? = null

    override fun onCreate(): Boolean {
        prefs = (context ?: throw IllegalStateException("context is null"))
                .getSharedPreferences(AUTH_KEY, Context.MODE_PRIVATE)
        return true
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? {
        if (selectionArgs == null) {
            return null
        }
        // Only the first selection argument is used, and it is the preference key; e.g.
        // selectionArgs ["token"] looks up "token".
        val value = selectionArgs[0]
        if (!prefs!!.contains(value)) {
            return null
        }
        // The single column is named after the key and one row holds its string value, so callers
        // read column 0 of the first row.
        val cursor = MatrixCursor(arrayOf(value), 1)
        cursor.newRow()
                .add(prefs!!.getString(value, null))
        return cursor
    }

    override fun getType(uri: Uri): String? = "vnd.android.cursor.item/vnd..provider.auth.item"

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        val editor = prefs!!.edit()
        // Null values remove the key, and strings and primitive or wrapper values are stored as
        // strings (a Long 42 becomes "42"). Any other type returns null before apply is reached,
        // so nothing from the batch is written.
        for (entry in values!!.valueSet()) {
            val key = entry.key
            val value = entry.value
            if (value == null) {
                editor.remove(key)
            } else if (value is String) {
                editor.putString(key, value)
            } else if (ClassUtils.isPrimitiveOrWrapper(value.javaClass)) {
                editor.putString(key, value.toString())
            } else {
                return null
            }
        }

        editor.apply()
        return uri
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int =
            throw UnsupportedOperationException("not implement")

    /**
     * Without selection args the whole file is cleared; otherwise only the key in selectionArgs[0]
     * is removed.
     */
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        if (selectionArgs == null) {
            prefs!!.edit().clear().apply()
        } else {
            prefs!!.edit().remove(selectionArgs[0]).apply()
        }
        return 0
    }

    companion object {

        private const val AUTH_KEY = "bili.passport.auth"

        fun getAuthUri(context: Context): Uri =
            Uri.parse("content://${context.packageName}.provider.auth")

        /**
         * Reads the preferences file directly rather than through the provider; null is returned
         * when the key is absent.
         */
        fun getAuthValue(context: Context, key: String?): String? {
            val prefs = context.getSharedPreferences(AUTH_KEY, Context.MODE_MULTI_PROCESS)
            return prefs.getString(key, null)
        }
    }

}
