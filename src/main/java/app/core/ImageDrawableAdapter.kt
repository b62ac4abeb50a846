/*
 * Turns static bitmap holders into drawables. canHandle accepts only StaticBitmapImageHolder, and
 * getPlaceholderDrawable takes that holder's bitmap and size and hands them to the subclass's
 * createDrawable. It returns null for any other holder.
 */
package app.core

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.annotation.UiThread
import com.bilibili.lib.image2.bean.ImageInfo
import com.bilibili.lib.image2.common.AbstractDataHolder

public abstract class ImageDrawableAdapter : DrawableProvider {
    @UiThread
    abstract fun createDrawable(image: Bitmap?, bitmapInfo: BitmapInfo?): Drawable?

    override fun getPlaceholderDrawable(holder: AbstractDataHolder<*>?): Drawable? {
        if (holder is StaticBitmapImageHolder) {
            val image = holder.get()
            val info: ImageInfo? = holder.imageInfo
            // Size is null when the holder has no ImageInfo, so createDrawable must accept null
            // for both arguments.
            return createDrawable(image, info?.run { BitmapInfo(width, height) })
        }
        return null
    }

    override fun canHandle(holder: AbstractDataHolder<*>?): Boolean {
        return holder is StaticBitmapImageHolder
    }

    data class BitmapInfo(
        val width: Int,
        val height: Int
    )
}
