package app.core

import com.bilibili.lib.nirvana.api.Didl

/**
 * Exposes a handle and its NirvanaContext as a Didl.MediaItem2 media object.
 */
class NirvanaDidlWrapper(handle: Long, context: NirvanaContext) : NirvanaDidlBase(handle, context), Didl.MediaItem2 {
    private val didlContext: NirvanaContext = context
}
