package tv.danmaku.biliplayerv2.service

/**
 * The player service behind the segment (chapter) switch of the progress bar, bound by
 * ChronosService.
 */
interface IChronosSegmentSwitchService : IPlayerService {
    /** Whether seek thumbnails are shown for the current video. */
    fun isThumbnailEnabled(): Boolean

    fun isTinyProgressShowing(): Boolean

    fun registerProgressBarObserver(observer: ProgressBarObserver)

    fun unregisterProgressBarObserver(observer: ProgressBarObserver)

    fun registerProgressBoundsObserver(observer: ProgressBoundsObserver)

    fun unregisterProgressBoundsObserver(observer: ProgressBoundsObserver)

    fun registerInteractionChecker(checker: ProgressInteractionChecker)

    fun unregisterInteractionChecker(checker: ProgressInteractionChecker)

    /** The segment switch was turned on. */
    fun onSegmentShow()

    fun onSegmentHide()
}
