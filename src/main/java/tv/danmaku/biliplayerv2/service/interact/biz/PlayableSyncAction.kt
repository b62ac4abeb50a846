/*
 * Refreshes the interact container on each call. When a sync is pending, it first sets the video
 * info and reloads after refreshing.
 */
package tv.danmaku.biliplayerv2.service.interact.biz

internal class PlayableSyncAction(private val service: InteractLayerService) : Function0<kotlin.Unit> {
    override fun invoke() {
        if (service.needsSync) {
            service.playerContainer.videoPlayDirectorService.currentPlayableParamsV2?.let { param ->
                if (param.avid > 0L && param.cid > 0L) {
                    service.interactContainer.setVideoInfo(param.avid.toString(), param.cid.toString())
                }
            }
        }
        service.interactContainer.refresh()
        if (service.needsSync) {
            service.interactContainer.reload()
        }
        // Clearing the flag means later calls only refresh.
        service.needsSync = false
    }
}
