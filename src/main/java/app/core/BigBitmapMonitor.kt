/*
 * Checks, outside release builds, whether a bitmap drawn by a Fresco drawable is larger than the
 * canvas it is drawn into. onDraw takes the bitmap out of the drawable. reportOversizedBitmap
 * compares the sizes, finds the hosting view through the drawable callback chain, and describes it
 * by image URI and resource name. New messages are logged, and large overruns also become a
 * tracking event. lastLogMessage is shared singleton state that suppresses a repeat of the
 * previous message.
 */
package app.core

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.bilibili.lib.neuron.api.Neurons
import com.facebook.cache.common.CacheKey
import com.facebook.common.references.CloseableReference
import com.facebook.drawee.backends.pipeline.PipelineDraweeController
import com.facebook.drawee.drawable.ForwardingDrawable
import com.facebook.drawee.drawable.RoundedBitmapDrawable
import com.facebook.drawee.view.GenericDraweeView
import com.galrator.tv.yst.memory.utils.AppLifecycleManager
import com.galrator.tv.yst.memory.utils.MemoryUtil
import com.galrator.tv.yst.support.toFixedStr
import tv.danmaku.android.log.BLog
import tv.danmaku.app.EnvConfig

object BigBitmapMonitor {

    private var lastLogMessage: String? = null

    /**
     * Reads a declared field of the controller by reflection and returns its URI string only if
     * that value is a CacheKey; any other view type or a null controller yields null.
     */
    private fun getImageUri(view: View): String? {
        if (view is GenericDraweeView) {
            val controller = view.controller
            if (controller != null) {
                val field = PipelineDraweeController::class.java.getDeclaredField("A")
                field.isAccessible = true
                return (field.get(controller) as? CacheKey)?.uriString
            }
        }
        return null
    }

    /**
     * Follows callbacks through wrapping drawables until it reaches an ImageView or a callback
     * that is not a Drawable, such as null or a plain View, and returns it only if it is a View.
     */
    private fun findHostView(drawable: Drawable): View? {
        var callback: Drawable.Callback? = drawable.callback
        while (callback !is ImageView && callback is Drawable) {
            callback = callback.callback
        }
        return callback as? View
    }

    private fun getResourceName(view: View): String? {
        val sb = StringBuilder(32)
        val resources = view.resources
        val id = view.id
        if (id > 0 && resources != null) {
            try {
                // The top byte of the id is the package id: 0x7f0a0123 masks to 0x7f000000 and is
                // named "app" without a resource lookup.
                val packageName = when (id and 0xff000000.toInt()) {
                    0x7f000000 -> "app"
                    0x01000000 -> "android"
                    else -> resources.getResourcePackageName(id)
                }
                val typeName = resources.getResourceTypeName(id)
                val entryName = resources.getResourceEntryName(id)
                return sb.append(packageName).append(":").append(typeName).append("/").append(entryName).toString()
            } catch (e: Resources.NotFoundException) {
                // ignore
            }
        }
        return null
    }

    private fun describeView(view: View): String {
        val sb = StringBuilder(128)
        val imgUri = getImageUri(view)
        // With no URI the result starts with ", view:"; with neither a URI nor an id it is empty.
        if (!imgUri.isNullOrEmpty()) {
            sb.append("imgUri: ").append(imgUri)
        }
        if (view.id != View.NO_ID) {
            sb.append(", view: ").append(view.javaClass.name)
            val resourceName = getResourceName(view)
            if (resourceName != null) {
                sb.append(" ").append(resourceName)
            }
        }
        return sb.toString()
    }

    private fun reportOversizedBitmap(drawable: Drawable, bitmap: Bitmap?, canvas: Canvas?) {
        if (bitmap == null) return
        // A null canvas counts as 0 by 0, so any bitmap exceeds it.
        if (bitmap.width > (canvas?.width ?: 0) || bitmap.height > (canvas?.height ?: 0)) {
            val view = findHostView(drawable)
            view?.let {
                val message =
                    "bitmap exceed view, ${describeView(it)} roundedBitmap: w${bitmap.width} h${bitmap.height} view: w${canvas?.width} h${canvas?.height}"
                // Only a message equal to the immediately previous one is skipped, so alternating
                // messages are all logged.
                if (message != lastLogMessage) {
                    BLog.e("FrescoHook", message)
                    val targetSize = (canvas?.width ?: 0) * (canvas?.height ?: 0)
                    val bitmapSize = bitmap.width * bitmap.height
                    // This is float division, so a zero target gives Infinity or NaN instead of
                    // throwing; the targetSize check below excludes that case.
                    val ratio = bitmapSize * 1.0f / targetSize
                    val screenSize = MemoryUtil.getScreenSize()
                    // The event is tracked only when the bitmap has over 1.1 times the view's
                    // pixels and over 15% of the screen's pixels. For example, a 400x200 bitmap in
                    // a 200x100 view has ratio 4.0, but its 80000 pixels are below 15% of
                    // 1920x1080 (311040), so it is only logged.
                    if (targetSize > 0 && ratio > 1.1f && bitmapSize > 0.15 * (screenSize.first * screenSize.second)) {
                        Neurons.trackT(
                            true,
                            "ott.app_mem.big_bitmap",
                            mapOf(
                                "image_uri" to getImageUri(it).orEmpty(),
                                "view_id" to getResourceName(it).orEmpty(),
                                "view_size" to "${canvas?.width}_${canvas?.height}",
                                "bitmap_size" to "${bitmap.width}_${bitmap.height}",
                                "visible_page" to AppLifecycleManager.getCurrentPageName(),
                                "ratio" to ratio.toFixedStr(2)
                            )
                        )
                    }
                    lastLogMessage = message
                }
            }
        }
    }

    fun onDraw(drawable: Drawable?, canvas: Canvas?) {
        if (EnvConfig.isBuildRelease()) return
        when (drawable) {
            is RoundedBitmapDrawable -> {
                val field = RoundedBitmapDrawable::class.java.getDeclaredField("y")
                field.isAccessible = true
                reportOversizedBitmap(drawable, field.get(drawable) as? Bitmap, canvas)
            }

            is ForwardingDrawable -> {
                val field = ForwardingDrawable::class.java.getDeclaredField("a")
                field.isAccessible = true
                field.get(drawable)?.let { delegate ->
                    if (delegate is BitmapDrawable) {
                        reportOversizedBitmap(drawable, delegate.bitmap, canvas)
                    }
                }
            }
        }
    }

    fun onRelease(reference: CloseableReference<Any>?) {}
}
