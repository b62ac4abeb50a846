/*
 * Combines a UPnP action with a handle and adds an enabled flag.
 */
package app.core

import com.bilibili.lib.nirvana.api.UPnPAction
import com.bilibili.lib.nirvana.core.internal.bridge.HasHandle

interface NirvanaBridgeAction : UPnPAction, HasHandle {
    val isEnabled: Boolean
}
