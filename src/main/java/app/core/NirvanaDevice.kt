/*
 * Extends a nirvana Device with a handle, an availability check and a removal callback.
 */
package app.core

import com.bilibili.lib.nirvana.api.Device
import com.bilibili.lib.nirvana.core.internal.bridge.HasHandle

interface NirvanaDevice : Device, HasHandle {
    fun isAvailable(): Boolean
    fun onRemoved()
}
