/*
 * Posts a delayed downward focus move on an IMain activity and runs the optional runnable with it.
 * customFromOutside is called right after posting, and a true isFromOutsideCustom makes the call
 * skip everything and return false.
 */
package com.galrator.tv.yst.ui.main.content.utils

import android.app.Activity

import com.bilibili.base.util.HandlerThreads
import com.vallevan.lib.IMain

object CustomFocusUtils {
    fun customFocusDown(activity: Activity?, runnable: Runnable? = null): Boolean {
        return customFocusDown(activity, 300L, runnable)
    }

    /**
     * 自定义焦点下移
     *
     * @param lDelay 延时 ms
     */
    fun customFocusDown(activity: Activity?, lDelay: Long,
                        runnable: Runnable? = null): Boolean {
        activity ?: return false
        val iMain = activity as? IMain
        // A non-IMain activity also passes this check because null is not true; its posted task
        // then only runs the runnable.
        if (iMain?.isFromOutsideCustom() != true) {
            HandlerThreads.postDelayed(0, {
                iMain?.focusDown()
                runnable?.run()
            }, lDelay)
            iMain?.customFromOutside()
            return true
        }
        return false
    }
}
