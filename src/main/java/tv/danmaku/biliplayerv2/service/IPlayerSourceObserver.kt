/*
 * Callback told whether a source change brings a new media item, with a type code and a delay
 * flag.
 */
package tv.danmaku.biliplayerv2.service

interface IPlayerSourceObserver {
    fun onSourceChanged(isNewMediaItem: Boolean, type: Int, isDelay: Boolean)
}
