package tv.danmaku.biliplayerv2.service

interface IVideoChangeListener {

    /**
     * <p>播放器将要切换视频。<p/>
     *
     * @param oldVideo 旧的video
     * @param newVideo 新的video
     */
    fun onVideoWillChange(oldVideo: Video, newVideo: Video)
}
