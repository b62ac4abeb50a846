package app.core

import com.bilibili.lib.nirvana.api.Didl
import com.bilibili.lib.nirvana.core.internal.bridge.HasHandle

/**
 * Joins Didl.MediaObject with HasHandle and adds no members.
 */
interface NirvanaMediaObject : Didl.MediaObject, HasHandle
