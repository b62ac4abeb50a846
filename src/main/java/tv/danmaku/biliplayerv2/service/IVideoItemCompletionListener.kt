/*
 * Item completion hooks: the pre-completion check, false by default, returns true when the
 * listener has already handled the switch.
 */
package tv.danmaku.biliplayerv2.service

interface IVideoItemCompletionListener {

    /**
     * @return true 切视频已经被处理，播放器其余部分不再处理
     */
    fun onVideoItemPreCompletion(item: CurrentVideoPointer, video: Video): Boolean {
        return false
    }


    /**
     * <p>一次video播放完成后进行的回调（一次video可能有多个分集）</p>
     */
    fun onVideoItemCompletion(item: CurrentVideoPointer, video: Video) = Unit
}
