package app.core

import com.bilibili.lib.nirvana.api.Didl

/**
 * Exposes a handle and its DidlBinder as a Didl.MediaItem2 media object.
 */
class NirvanaDidlWrapper(handle: Long, context: DidlBinder) : MediaObject(handle, context), Didl.MediaItem2 {
    private val didlContext: DidlBinder = context
}
