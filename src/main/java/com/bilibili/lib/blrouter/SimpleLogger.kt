/*
 * Logging whose message is built by a lambda. AndroidLogger always calls the lambda and writes the
 * result to Logcat under the tag "BLRouter".
 */
package com.bilibili.lib.blrouter

import android.util.Log

interface SimpleLogger {

    fun d(msg: () -> Any)

    fun e(t: Throwable? = null, msg: () -> Any)

    object AndroidLogger : SimpleLogger {
        override fun d(msg: () -> Any) {
            Log.d("BLRouter", "${msg()}")
        }

        override fun e(t: Throwable?, msg: () -> Any) {
            Log.e("BLRouter", "${msg()}", t)
        }
    }

    companion object {
        @JvmField
        val ANDROID = AndroidLogger
    }
}
