/*
 * Player service contract for running a Chronos package from a URL at a given width and height,
 * with an optional report callback, and for releasing it.
 */
package tv.danmaku.biliplayerv2.service.interact.biz.container

import tv.danmaku.biliplayerv2.service.IPlayerService
import com.bilibili.common.chronosinterface.IChronosPackage

interface ChronosContainer : IPlayerService {
    fun runChronosPackage(chronosPackage: IChronosPackage?, url: String?, width: Long, height: Long, callback: ((report: Boolean, msg:String) -> Unit)? = null)
    fun releaseChronos(onlyTop: Boolean = false)
}
