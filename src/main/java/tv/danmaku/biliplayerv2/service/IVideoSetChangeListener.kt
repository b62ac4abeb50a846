package tv.danmaku.biliplayerv2.service

/**
 * Told when the content of the data source changes; every callback defaults to no-op.
 */
interface IVideoSetChangeListener {
    fun onVideoSetWillChange() = Unit

    fun onVideoSetChanged() = Unit

    /**
     * The video at videoIndex changed.
     */
    fun onVideoSetChanged(videoIndex: Int) = Unit
}
