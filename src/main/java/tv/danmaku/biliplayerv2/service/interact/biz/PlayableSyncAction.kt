package tv.danmaku.biliplayerv2.service.interact.biz

internal class PlayableSyncAction(private val service: InteractLayerService) : Function0<kotlin.Unit> {
    override fun invoke() {
        if (service.needsSync) {
            service.mPlayerContainer.videoPlayDirectorService.currentPlayableParamsV2?.let { param ->
                if (param.avid > 0L && param.cid > 0L) {
                    service.mInteractContainer.setVideoInfo(param.avid.toString(), param.cid.toString())
                }
            }
        }
        service.mInteractContainer.refresh()
        if (service.needsSync) {
            service.mInteractContainer.reload()
        }
        // Cleared on every run, so later runs only refresh until needsSync is set again.
        service.needsSync = false
    }
}
