package tv.danmaku.biliplayerv2.service

/** Asked by IChronosSegmentSwitchService whether the user may interact with the progress bar now. */
interface ProgressInteractionChecker {
    fun isInteractionAllowed(): Boolean
}
