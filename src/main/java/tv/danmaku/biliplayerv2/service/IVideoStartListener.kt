package tv.danmaku.biliplayerv2.service

interface IVideoStartListener {
    /**
     * A video of the data source starts to play (its first item is about to be resolved).
     */
    fun onVideoStart(video: Video)
}
