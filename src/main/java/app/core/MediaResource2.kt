package app.core

import com.bilibili.lib.nirvana.api.Didl
import com.bilibili.lib.nirvana.core.internal.bridge.AutoReleaseNativeObject
import com.bilibili.lib.nirvana.core.internal.bridge.NativeBridge

/**
 * A DIDL media resource held by a native handle; an [owned] one (made by newMediaResource) is
 * released with this object, one that belongs to a media object's list is left to its owner.
 */
class MediaResource2(handle: Long, private val owned: Boolean) : AutoReleaseNativeObject(handle), Didl.MediaResource2 {

    override fun onRelease(handle: Long) {
        if (owned) NativeBridge.mediaResourceRelease(handle)
    }
}
