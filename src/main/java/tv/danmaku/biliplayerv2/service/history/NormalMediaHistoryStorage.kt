package tv.danmaku.biliplayerv2.service.history

import android.util.LruCache
import tv.danmaku.biliplayerv2.service.Video

/**
 * The process-wide play history: the last positions of the most recently played items, kept in
 * memory while the app runs.
 */
class NormalMediaHistoryStorage private constructor() : IMediaHistoryStorage<MediaHistoryEntry> {

    private val entries = LruCache<String, MediaHistoryEntry>(MAX_ENTRIES)

    override fun read(keyId: String): MediaHistoryEntry? = entries.get(keyId)

    override fun write(keyId: String, entry: MediaHistoryEntry) {
        entries.put(keyId, entry)
    }

    override fun read(playableParams: Video.PlayableParams): MediaHistoryEntry? = read(playableParams.id())

    companion object {
        private const val MAX_ENTRIES = 200

        @get:JvmName("instance")
        val instance: NormalMediaHistoryStorage by lazy { NormalMediaHistoryStorage() }

        @JvmStatic
        fun getInstance(): NormalMediaHistoryStorage = instance
    }
}
