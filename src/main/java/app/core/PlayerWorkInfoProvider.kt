/*
 * Supplies playback info, which is never null, plus video size and work info, which may each be
 * null.
 */
package app.core

import tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.receive.GetVideoSize
import tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.receive.GetWorkInfo

interface PlayerWorkInfoProvider {
    fun getPlaybackInfo(): ChronosPackageInfo

    fun getVideoSize(): GetVideoSize.Response?

    fun getWorkInfo(): GetWorkInfo.Response?
}
