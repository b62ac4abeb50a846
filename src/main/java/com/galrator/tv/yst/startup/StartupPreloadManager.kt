/*
 * Prepares the splash image ahead of time and hands it over once. It reads a file path stored in
 * shared preferences under a VIP or non-VIP key, decodes that file into a drawable, or uses the
 * bundled default background when no usable path exists. The result sits in one volatile field
 * until acquireSplashDrawable takes it. A timer also clears it after ten seconds, so an image
 * nobody takes is not held.
 */
package com.galrator.tv.yst.startup

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import app.core.DrawableIds8
import com.bilibili.base.TVSharedPreferenceHelper
import com.bilibili.base.util.HandlerThreads
import com.galrator.tv.yst.support.TvUtils
import java.io.File
import tv.danmaku.android.log.BLog

object StartupPreloadManager {
    const val FIRST_SPLASH: String = "first_splash"
    const val FIRST_VIP_SPLASH: String = "first_vip_splash"

    @Volatile
    private var preloadSplashDrawable: Drawable? = null

    /**
     * The read-then-clear means only the first caller after a preload gets the drawable; later
     * calls return null until the next preload.
     */
    fun acquireSplashDrawable(): Drawable? {
        val drawable = preloadSplashDrawable
        preloadSplashDrawable = null
        BLog.i("StartupPreloadManager", "acquireSplashDrawable drawable $drawable")
        return drawable
    }

    fun preloadSplashDrawable(context: Context) {
        // The VIP check picks which stored path is used, so VIP and non-VIP users can each have
        // their own splash image.
        val splashFilePath = if (TvUtils.isTvVip()) {
            TVSharedPreferenceHelper.getInstance().optString(FIRST_VIP_SPLASH, null)
        } else {
            TVSharedPreferenceHelper.getInstance().optString(FIRST_SPLASH, null)
        }
        var drawable: Drawable? = null
        // A stored path is used only if the file is still on disk; an empty, null or stale path
        // goes to the else branch.
        if (!splashFilePath.isNullOrEmpty() && File(splashFilePath).exists()) {
            drawable = BitmapDrawable(context.resources, splashFilePath)
        } else {
            // The key is cleared only when a path was stored but its file is gone, so the next
            // launch skips the missing file without checking it again.
            if (!splashFilePath.isNullOrEmpty()) {
                // 如果本地文件异常，清理存储值。
                TVSharedPreferenceHelper.getInstance()
                    .edit()
                    .putString(if (TvUtils.isTvVip()) FIRST_VIP_SPLASH else FIRST_SPLASH, null)
                    .apply()
            }
            drawable = ContextCompat.getDrawable(context, DrawableIds8.background_splash_default)
        }
        preloadSplashDrawable = drawable
        BLog.i("StartupPreloadManager", "preloadSplashDrawable load $preloadSplashDrawable")
        // After 10,000 ms on handler thread 2, an unclaimed drawable is dropped; if
        // acquireSplashDrawable already took it, the field is null and nothing happens.
        HandlerThreads.postDelayed(2, {
            if (preloadSplashDrawable != null) {
                preloadSplashDrawable = null
                BLog.i(
                    "StartupPreloadManager",
                    "preloadSplashDrawable recycle $preloadSplashDrawable"
                )
            }
        }, 10_000L)
    }
}
