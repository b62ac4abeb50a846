/*
 * Adapts the shared normal history storage singleton to IMediaHistoryStorage, refusing empty keys.
 * An empty key reads as null and makes write a no-op.
 */
package app.core

import tv.danmaku.biliplayerv2.service.Video
import tv.danmaku.biliplayerv2.service.history.IMediaHistoryStorage
import tv.danmaku.biliplayerv2.service.history.MediaHistoryEntry
import tv.danmaku.biliplayerv2.service.history.NormalMediaHistoryStorage

class MediaHistoryStorageAdapter : IMediaHistoryStorage<MediaHistoryEntry> {
    override fun read(keyId: String): MediaHistoryEntry? {
        if (keyId.isEmpty()) {
            return null
        }
        return NormalMediaHistoryStorage.getInstance().read(keyId)
    }

    override fun write(keyId: String, entry: MediaHistoryEntry) {
        if (keyId.isEmpty()) {
            return
        }
        NormalMediaHistoryStorage.getInstance().write(keyId, entry)
    }

    /**
     * Goes through the String overload, so an empty id() gets the same null result.
     */
    override fun read(playableParams: Video.PlayableParams): MediaHistoryEntry? {
        return read(playableParams.id())
    }
}
