package tv.danmaku.biliplayerv2.service

interface IBufferingUpdateObserver {
    /**
     * How much of the media is buffered, in percent.
     */
    fun onBufferingUpdate(percent: Int)
}
