package tv.danmaku.biliplayerv2.service.interact.biz.chronos

import com.bilibili.common.chronoscommon.ChronosPackageRunner
import com.fenrafen.bilibili.tv.DMMoss
import com.fenrafen.bilibili.tv.TvViewProgressReply
import com.fenrafen.bilibili.tv.TvViewProgressReq
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.PlayerContainer

/**
 * Asks the danmaku service for the view progress (video guide, command danmakus) of the item
 * playing in [PlayerContainer], from its danmaku resolve params.
 */
class ChronosApiResolver {

    /**
     * Null when nothing plays (no resolve params) or the request fails; failures are logged.
     */
    suspend fun resolveViewProgress(container: PlayerContainer): TvViewProgressReply? {
        val params = container.videoPlayDirectorService.currentPlayableParams?.danmakuResolveParams ?: return null
        val req = TvViewProgressReq.newBuilder()
            .setAid(params.avid)
            .setCid(params.cid)
            .setEpid(params.epid)
            .setSid(params.seasonId)
            .setFrom(params.playFrom.toLong())
            .setSpmid(params.spmid ?: "")
            .setEngineVersion(ChronosPackageRunner.viewVersion)
            .build()
        return withContext(Dispatchers.IO) {
            try {
                DMMoss().tvViewProgress(req)
            } catch (e: Exception) {
                BLog.e("ChronosApiResolver", "view progress request error ${e.message}")
                null
            }
        }
    }
}
