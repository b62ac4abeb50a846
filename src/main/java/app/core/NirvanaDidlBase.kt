package app.core

import com.bilibili.lib.nirvana.api.Didl
import com.bilibili.lib.nirvana.core.internal.bridge.AutoReleaseNativeObject
import com.bilibili.lib.nirvana.core.internal.bridge.NativeBridge

/**
 * A DIDL media object held by a native handle (from [NirvanaContext.fromDiDl] or newMediaItem): every
 * field is read from and written to the native object, and the handle is released with this object.
 */
abstract class NirvanaDidlBase(handle: Long, private val context: NirvanaContext) :
    AutoReleaseNativeObject(handle), NirvanaMediaObject {

    override fun toDidl(masks: Int): String = NativeBridge.mediaObjectToDidl(nativeHandle, masks)

    override fun fromDidl(didl: String) = NativeBridge.mediaObjectFromDidl(nativeHandle, didl)

    override fun reset() = NativeBridge.mediaObjectReset(nativeHandle)

    /** The object's resource list; it keeps this object (the list's owner) alive while it is used. */
    override val resources: Didl.ResourceList
        get() = DidlNativeObject(NativeBridge.mediaObjectGetMediaResources(nativeHandle), this)

    override var objectId: String
        get() = NativeBridge.mediaObjectGetObjectId(nativeHandle)
        set(value) = NativeBridge.mediaObjectSetObjectId(nativeHandle, value)

    override var parentId: String
        get() = NativeBridge.mediaObjectGetParentId(nativeHandle)
        set(value) = NativeBridge.mediaObjectSetParentId(nativeHandle, value)

    override var objectClass: String
        get() = NativeBridge.mediaObjectGetObjectClass(nativeHandle)
        set(value) = NativeBridge.mediaObjectSetObjectClass(nativeHandle, value)

    override var title: String
        get() = NativeBridge.mediaObjectGetTitle(nativeHandle)
        set(value) = NativeBridge.mediaObjectSetTitle(nativeHandle, value)

    override var longDescription: String
        get() = NativeBridge.mediaObjectGetLongDescription(nativeHandle)
        set(value) = NativeBridge.mediaObjectSetLongDescription(nativeHandle, value)

    override var publisher: String
        get() = NativeBridge.mediaObjectGetPublisher(nativeHandle)
        set(value) = NativeBridge.mediaObjectSetPublisher(nativeHandle, value)

    override fun onRelease(handle: Long) {
        NativeBridge.mediaObjectRelease(handle)
    }
}
