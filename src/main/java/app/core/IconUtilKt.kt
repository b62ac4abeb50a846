/*
 * Small helpers for icons and UI flags: a suspend bridge that turns a callback-based image request
 * into a nullable Drawable, a reader that pulls one boolean out of a JSON config string, and a
 * pair of extensions that read and write one stored integer counter. Their failure paths fall back
 * to null, false or a default value.
 */
package app.core

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.alibaba.fastjson.JSON
import com.bilibili.base.SharedPreferencesHelper
import com.bilibili.lib.config.BLConfigManager
import com.bilibili.lib.image2.BiliImageLoader
import com.bilibili.lib.image2.bean.DrawableHolder
import com.bilibili.lib.image2.bean.ImageDataSource
import com.bilibili.lib.image2.bean.ImageDataSubscriber
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import tv.danmaku.android.log.BLog

suspend fun loadDrawableFromServer(view: ImageView, url: String, width: Int, height: Int, useSize: Boolean): Drawable? {
    // The coroutine resumes from whichever subscriber callback fires; cancellation and failure
    // resume with null instead of throwing.
    return suspendCancellableCoroutine { continuation ->
        // 根据是否使用指定尺寸来构建任务
        val task = if (useSize) {
            // With useSize the given width and height set the size; otherwise sizing comes from
            // the view passed to with.
            BiliImageLoader.acquire(view).with(width, height).asDrawable().url(url).submit()
        } else {
            BiliImageLoader.acquire(view).with(view).asDrawable().url(url).submit()
        }

        task.subscribe(object : ImageDataSubscriber<DrawableHolder> {
            override fun onCancellation(task: ImageDataSource<DrawableHolder>?) {
                BLog.e("iconUtil", "getDrawableFromServer onCancellation")
                continuation.resume(null)
            }

            override fun onFailure(task: ImageDataSource<DrawableHolder>?) {
                BLog.e("iconUtil", "getDrawableFromServer onFailure: " + task?.failureCause?.message.orEmpty())
                continuation.resume(null)
            }

            override fun onResult(task: ImageDataSource<DrawableHolder>?) {
                BLog.d("iconUtil", "onResult:")
                // A missing task, result or drawable resolves to null.
                val drawable = task?.result?.get()
                continuation.resume(drawable)
            }
        })
    }
}

fun isMenuTwice(): Boolean {
    val config = BLConfigManager.getStringLatency("new_comer_guide_165")
    // A parse error is caught and, like a null object or a missing or false menu_twice key, yields
    // false.
    return runCatching {
        JSON.parseObject(config)
    }.getOrNull()?.getBoolean("menu_twice") == true
}


fun SharedPreferencesHelper?.getTipWidgetLabCount():Int{
    // A stored value is returned when present, otherwise 2; a null helper yields 0 instead.
    return this?.optInteger("KEY_KEY_TIP_WIDGET_LAB_COUNT",2)?:0
}


fun SharedPreferencesHelper?.setTipWidgetLabCount(count:Int){
    // Writes the same key the getter reads; a null helper makes this a no-op.
    this?.setInteger("KEY_KEY_TIP_WIDGET_LAB_COUNT",count)
}
