/*
 * Stores named boolean permission flags in the private "permission_path" SharedPreferences; init
 * must run first, because before it every read returns false even when defV is true, and writes
 * are dropped without notice.
 */
package com.selnolix.logincenter.utils

import android.content.Context
import android.content.SharedPreferences

object CMDSharePreference {
    private var mPermitted: SharedPreferences? = null

    fun getPermittedState(name: String, defV: Boolean = false): Boolean {
        return mPermitted?.getBoolean(name, defV) ?: false
    }

    fun init(context: Context) {
        mPermitted = context.applicationContext.getSharedPreferences("permission_path", Context.MODE_PRIVATE)
    }

    fun updatePermittedState(name: String, value: Boolean) {
        mPermitted?.edit()?.putBoolean(name, value)?.apply()
    }
}
