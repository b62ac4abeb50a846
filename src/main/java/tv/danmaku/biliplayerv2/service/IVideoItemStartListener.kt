/*
 * Called when a video item starts, with its pointer and its video.
 */
package tv.danmaku.biliplayerv2.service

interface IVideoItemStartListener {

    fun onVideoItemStart(currentItemPointer: CurrentVideoPointer, video: Video)
}
