/*
 * Base for bitmap transformations that wrap an optional delegate, forward transform to it, and
 * build a cache key from their own name plus the delegate's key.
 */
package app.core

import android.graphics.Bitmap
import com.bilibili.lib.image2.bean.BitmapConfig
import com.bilibili.lib.image2.bean.BitmapTransformation

abstract class DelegatingBitmapTransformation(private val delegate: BitmapTransformation?) : BitmapTransformation {
    abstract fun getKeyName(): String

    /**
     * Final, so every subclass's key includes the delegate's; for example, name blur with no
     * delegate gives key=blur,delegateKey=null.
     */
    final override fun getCacheKey(): String? = "key=${getKeyName()},delegateKey=${delegate?.getCacheKey()}"

    override fun transform(src: Bitmap?) {
        delegate?.transform(src)
    }
}
