/*
 * Callbacks after one video finishes and after the whole video set finishes; both default to
 * no-op.
 */
package tv.danmaku.biliplayerv2.service

interface IVideoCompletionListener {

    /**
     * <p>一次video播放完成后进行的回调（一次video可能有多个分集）</p>
     */
    fun onVideoCompletion(video: Video) = Unit

    /**
     * 当前videoset播放完毕
     */
    fun onAllVideoCompletion() = Unit
}
