/*
 * Called before the current item moves to a new pointer; the old pointer may be null.
 */
package tv.danmaku.biliplayerv2.service

interface IVideoItemChangeListener {
    fun onVideoItemWillChange(
        oldItem: CurrentVideoPointer?,
        newItem: CurrentVideoPointer,
        video: Video,
    )
}
