package tv.danmaku.biliplayerv2.service.history

import tv.danmaku.biliplayerv2.service.Video

/**
 * Where the player keeps the position each item was left at, by the item's id().
 */
interface IMediaHistoryStorage<T> {
    fun read(keyId: String): T?

    fun write(keyId: String, entry: T)

    fun read(playableParams: Video.PlayableParams): T?
}
