package app.core

import com.bilibili.lib.nirvana.core.internal.bridge.AutoReleaseNativeObject
import com.bilibili.lib.nirvana.core.internal.bridge.NativeBridge

/**
 * An action of [service] held by a native action handle: its name, arguments and error live in the
 * native action, and the handle is released with this object.
 */
class NativeAction(val service: OwnedHandle, actionHandle: Long) : AutoReleaseNativeObject(actionHandle), NirvanaBridgeAction {

    override fun setError(status: ErrorCode, errorMessage: String) {
        NativeBridge.actionRefSetError(nativeHandle, status.errorCode, errorMessage)
    }

    override val errorCode: Int
        get() = NativeBridge.actionRefGetErrorCode(nativeHandle)

    override val errorMessage: String
        get() = NativeBridge.actionRefGetErrorMessage(nativeHandle)

    override fun getArgument(name: String): String? = NativeBridge.actionRefGetArgument(nativeHandle, name)

    override fun setArgument(name: String, value: String) {
        NativeBridge.actionRefSetArgument(nativeHandle, name, value)
    }

    override val name: String
        get() = NativeBridge.actionRefGetName(nativeHandle)

    /** An action is enabled until an error is set on it. */
    override val isEnabled: Boolean
        get() = errorCode == 0

    /** The handle a controller's response for this action carries: the native action itself. */
    fun requestHandle(): Long = nativeHandle

    override fun onRelease(handle: Long) {
        NativeBridge.actionRefRelease(handle)
    }
}
