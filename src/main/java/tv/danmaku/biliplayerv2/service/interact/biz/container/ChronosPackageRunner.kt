/*
 * Contract for starting a Chronos package for an aid and cid, with an optional Boolean-and-String
 * callback, and for releasing it, on top of danmaku visibility control.
 */
package tv.danmaku.biliplayerv2.service.interact.biz.container

import app.core.DanmakuVisibilityController
import com.bilibili.common.chronosinterface.IChronosPackage

internal interface ChronosPackageRunner : DanmakuVisibilityController {

    fun runChronosPackage(chronosPackage: IChronosPackage?, packageName: String?, aid: Long, cid: Long, callback: ((Boolean, String) -> Unit)? = null)

    fun releaseChronos(destroy: Boolean = false)
}
