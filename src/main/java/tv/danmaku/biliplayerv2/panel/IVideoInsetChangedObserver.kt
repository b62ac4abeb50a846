/*
 * Callback that receives a VideoInset describing a changed video inset.
 */
package tv.danmaku.biliplayerv2.panel

interface IVideoInsetChangedObserver {
    fun onVideoInsetChanged(inset: VideoInset)
}
