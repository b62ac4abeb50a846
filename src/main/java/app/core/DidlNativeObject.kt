/*
 * Binds a native handle and a NirvanaMediaObject into a Didl.ResourceList that also declares
 * HasHandle.
 */
package app.core

import com.bilibili.lib.nirvana.api.Didl
import com.bilibili.lib.nirvana.core.internal.bridge.HasHandle
import com.bilibili.lib.nirvana.core.internal.bridge.NativeObject

class DidlNativeObject(
  handle: Long,
  private val obj: NirvanaMediaObject,
) : NativeObject(handle),
  Didl.ResourceList, HasHandle {
}
