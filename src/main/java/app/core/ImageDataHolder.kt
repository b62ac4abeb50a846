/*
 * Base for AbstractDataHolder subclasses tied to a Lifecycle and identity id, exposing an
 * ImageInfo that only subclasses may set.
 */
package app.core

import androidx.lifecycle.Lifecycle

import com.bilibili.lib.image2.bean.ImageInfo
import com.bilibili.lib.image2.common.AbstractDataHolder

abstract class ImageDataHolder<T>(
    lifecycle: Lifecycle,
    identityId: String
) : AbstractDataHolder<T>(
    lifecycle,
    identityId
) {
    var imageInfo: ImageInfo? = null
        protected set

    /**
     * Re-declared abstract, so every concrete subclass must supply its own validity check.
     */
    abstract override fun isValid(): Boolean
}
