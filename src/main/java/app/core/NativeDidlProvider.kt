/*
 * Implements NirvanaContext by delegating each call to NativeBridge, where media objects are
 * native handles. fromDiDl parses a string into handles, then wraps containers as DidlMediaObject
 * and other items as NirvanaDidlWrapper, each bound back to this object. toDidl turns wrappers
 * back into handles and serializes them. Timestamp, MIME type and protocol-info helpers pass
 * straight through.
 */
package app.core

import com.bilibili.lib.nirvana.api.Didl
import com.bilibili.lib.nirvana.core.internal.bridge.NativeBridge

object NativeDidlProvider : NirvanaContext {
    override fun fromDiDl(didl: String): List<NirvanaMediaObject> {
        val result = NativeBridge.didlFromDidl(didl)
        return result.map {
            if (NativeBridge.mediaObjectIsContainer(it)) {
                DidlMediaObject(it, this)
            } else {
                NirvanaDidlWrapper(it, this)
            }
        }
    }

    override fun toDidl(objects: List<Didl.MediaObject>, masks: Long): String {
        // Objects that are not NirvanaMediaObject are silently left out before serializing. The
        // masks are passed unchanged.
        return NativeBridge.didlToDidl(objects.filterIsInstance<NirvanaMediaObject>().map { it.nativeHandle }.toLongArray(), masks)
    }

    override fun newMediaItem(): NirvanaDidlWrapper {
        return NirvanaDidlWrapper(NativeBridge.mediaItemCreate(), this)
    }

    override fun newMediaResource(): MediaResource2 {
        return MediaResource2(NativeBridge.mediaResourceCreate(), true)
    }

    override fun formatTimeStamp(second: Int): String {
        return NativeBridge.didlFormatTimeStamp(second)
    }

    override fun getMineTypeFromExtension(ext: String): String {
        return NativeBridge.didlGetMineTypeFromExtension(ext)
    }

    override fun getProtocolInfoFromMimeType(mineType: String, withDlnaExtension: Boolean): String {
        return NativeBridge.didlGetProtocolInfoFromMimeType(mineType, withDlnaExtension)
    }

    override fun parseTimeStamp(timestamp: String): Int {
        return NativeBridge.didlParseTimeStamp(timestamp)
    }
}
