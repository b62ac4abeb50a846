/*
 * Binds a native handle and a Nirvana context as a DIDL media object through NirvanaDidlBase.
 */
package app.core

import com.bilibili.lib.nirvana.api.Didl

class DidlMediaObject(handle: Long, context: NirvanaContext) : NirvanaDidlBase(handle, context), Didl.MediaObject {
    private val context: NirvanaContext = context
}
