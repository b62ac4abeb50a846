/*
 * Thin logging wrapper over BLog in which every variant, whatever its letter, writes at error
 * level with the message passed through LogFormatter.withThreadAndTime. The overloads that take a
 * tag write under WebLog-<tag>, for example WebLog-WebConnectionManager, and the others write
 * under WebLog. The d, i and w variants write when forceLog is true or isEnabled returns true,
 * while the e variants check only isEnabled.
 */
package com.bilibili.opd.app.bizcommon.hybridruntime.web

import tv.danmaku.android.log.BLog

object WebLog {
    private var forceLog = false
    private const val TAG = "WebLog"

    @JvmStatic
    fun d(msg: String) {
        if (forceLog)  BLog.e(TAG,  LogFormatter.withThreadAndTime(msg))
        else
            if(isEnabled()) BLog.e(TAG,  LogFormatter.withThreadAndTime(msg));
    }

    @JvmStatic
    fun e(msg: String) {
        if(isEnabled()) BLog.e(TAG, LogFormatter.withThreadAndTime(msg))
    }

    @JvmStatic
    fun i(msg: String){
        if (forceLog) BLog.e(TAG,  LogFormatter.withThreadAndTime(msg))
        else
            if(isEnabled()) BLog.e(TAG, LogFormatter.withThreadAndTime(msg))
    }

    @JvmStatic
    fun w(msg: String){
        if (forceLog) BLog.e(TAG,  LogFormatter.withThreadAndTime(msg))
        else
            if(isEnabled()) BLog.e(TAG, LogFormatter.withThreadAndTime(msg))
    }

    @JvmStatic
    fun e(msg: String,throwable: Throwable ){
        if(isEnabled()) BLog.e(TAG, LogFormatter.withThreadAndTime(msg),throwable)
    }

    /**
     * filterTag is built on every call, before the checks, even when nothing is written.
     */
    @JvmStatic
    fun d(tag: String, msg: String) {
        val filterTag = "$TAG-$tag"
        if (forceLog) BLog.e(filterTag, LogFormatter.withThreadAndTime(msg))
        else
            if(isEnabled()) BLog.e(filterTag, LogFormatter.withThreadAndTime(msg))
    }

    @JvmStatic
    fun e(tag: String, msg: String) {
        val filterTag = "$TAG-$tag"
        if(isEnabled()) BLog.e(filterTag, LogFormatter.withThreadAndTime(msg))
    }

    @JvmStatic
    fun i(tag: String, msg: String){
        val filterTag = "$TAG-$tag"
        if (forceLog) BLog.e(filterTag, LogFormatter.withThreadAndTime(msg))
        else
            if(isEnabled()) BLog.e(filterTag, LogFormatter.withThreadAndTime(msg))
    }

    @JvmStatic
    fun w(tag: String, msg: String){
        val filterTag = "$TAG-$tag"
        if (forceLog) BLog.e(filterTag, LogFormatter.withThreadAndTime(msg))
        else
            if(isEnabled()) BLog.e(filterTag, LogFormatter.withThreadAndTime(msg))
    }

    @JvmStatic
    fun e(tag: String,msg: String,throwable: Throwable ){
        val filterTag = "$TAG-$tag"
        if(isEnabled()) BLog.e(filterTag, LogFormatter.withThreadAndTime(msg),throwable)
    }

    /**
     * Returns a constant false, so as written the e variants never write, and d, i and w write
     * only when forceLog is true.
     */
    private fun isEnabled(): Boolean {
        return false
    }
}
