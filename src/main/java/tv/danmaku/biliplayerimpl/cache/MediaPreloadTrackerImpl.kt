package tv.danmaku.biliplayerimpl.cache

import com.bilibili.lib.neuron.api.Neurons
import tv.danmaku.biliplayerv2.cache.IMediaPreloadTracker

/**
 * Reports each preload of MediaCacheManagerImpl: when it starts, and then whether the cached
 * source was played (hit) or dropped, with the reason. EVENT_ID is this file's own name for the
 * report.
 */
class MediaPreloadTrackerImpl : IMediaPreloadTracker {

    override fun trackPreloadStart(params: IMediaPreloadTracker.PreloadTrackerParams) {
        report("start", params)
    }

    override fun trackPreloadHitOrAbandon(params: IMediaPreloadTracker.PreloadTrackerParams) {
        report(if (params.hit) "hit" else "abandon", params)
    }

    private fun report(stage: String, params: IMediaPreloadTracker.PreloadTrackerParams) {
        val extra = mapOf(
            "stage" to stage,
            "offset" to params.offset.toString(),
            "player_type" to params.playerType.toString(),
            "reason" to params.reason.name.lowercase(),
            "from_spmid" to params.fromSpmid.orEmpty()
        )
        Neurons.trackT(false, EVENT_ID, extra)
    }

    private companion object {
        const val EVENT_ID = "player.player.preload.track"
    }
}
