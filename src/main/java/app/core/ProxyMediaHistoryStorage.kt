/*
 * Wraps the shared normal media history storage. Empty keys read as null, and writes with an empty
 * key are dropped. Any other key goes to NormalMediaHistoryStorage.instance.
 */
package app.core

import tv.danmaku.biliplayerv2.service.Video
import tv.danmaku.biliplayerv2.service.history.IMediaHistoryStorage
import tv.danmaku.biliplayerv2.service.history.MediaHistoryEntry
import tv.danmaku.biliplayerv2.service.history.NormalMediaHistoryStorage

object ProxyMediaHistoryStorage : IMediaHistoryStorage<MediaHistoryEntry> {
    override fun read(keyId: String): MediaHistoryEntry? {
        if (keyId.isEmpty()) {
            return null
        }
        return NormalMediaHistoryStorage.instance.read(keyId)
    }


    override fun write(keyId: String, entry: MediaHistoryEntry) {
        if (keyId.isEmpty()) {
            return
        }
        NormalMediaHistoryStorage.instance.write(keyId, entry)
    }

    /**
     * Routes through the string overload, so the empty-id check also applies to playable params.
     */
    override fun read(playableParams: Video.PlayableParams): MediaHistoryEntry? {
        return read(playableParams.id())
    }
}
