/*
 * Provider that is asked through canHandle whether it supports given image options, then asked for
 * a placeholder drawable.
 */
package app.core

import android.graphics.drawable.Drawable
import com.bilibili.lib.image2.common.AbstractDataHolder

interface DrawableProvider {
    fun canHandle(imageOptions: AbstractDataHolder<*>?): Boolean

    fun getPlaceholderDrawable(imageOptions: AbstractDataHolder<*>?): Drawable?
}
