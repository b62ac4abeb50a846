package app.core

import com.galrator.tv.yst.api.AutoPlayCard

/**
 * The record stack of the secondary (detail and topic) playback. Each step away from an item pushes
 * a record, and back pops it. The stored progress is kept by id, so an item resumes where it was
 * left. Progress is kept in seconds, as the play history keeps it.
 */
class AutoPlayStack {

    /**
     * Mode 2 is a detail item: title holds the videoType, subtitle the content id and extra the
     * card id (the serial id of a serial card). Mode 3 is a topic: name holds the topic id and id
     * its index.
     */
    class Record(
        val mode: Int,
        val title: String? = null,
        val subtitle: String? = null,
        val extra: String? = null,
        val name: String? = null,
        val id: Int = -1,
        val card: AutoPlayCard? = null,
        val progress: Pair<Int, Long>? = null
    )

    private val records = ArrayDeque<Record>()
    private val progressMap = HashMap<String, Pair<Int, Long>>()

    /** Records a detail item: its request (type, id), its card and where it stands now. */
    fun pushCard(type: String?, id: String?, epIndex: Int?, progress: Int?, duration: Int?, card: AutoPlayCard?) {
        val stored = storeProgress(id, epIndex, progress, duration)
        records.addLast(Record(2, title = type, subtitle = id, extra = card?.cardId?.toString(), card = card, progress = stored))
    }

    /** Records a topic at its index, with the progress of the topic card that was playing. */
    fun pushEpisode(topicIndex: Int, topicId: String?, cardId: String?, epIndex: Int?, progress: Int?, duration: Int?) {
        val stored = storeProgress(cardId, epIndex, progress, duration)
        records.addLast(Record(3, name = topicId, id = topicIndex, progress = stored))
    }

    fun pop(): Record? = records.removeLastOrNull()

    fun size(): Int = records.size

    fun clear() {
        records.clear()
        progressMap.clear()
    }

    /** The first record's card and progress: the item the secondary playback started from. */
    fun getCurrentCardPair(): Pair<AutoPlayCard?, Pair<Int, Long>?>? =
        records.firstOrNull()?.let { Pair(it.card, it.progress) }

    /** Episode index and progress in seconds stored under [id], or null. */
    fun getProgress(id: String?): Pair<Int, Long>? = id?.let { progressMap[it] }

    /** Stores a player position (progress and duration in ms) under [id]. */
    fun putProgress(id: String?, epIndex: Int, progress: Int, duration: Int) {
        storeProgress(id, epIndex, progress, duration)
    }

    /** Stores a position that is already in seconds. */
    fun putRawProgress(id: String?, epIndex: Int, progressSec: Int) {
        if (id != null) progressMap[id] = Pair(epIndex, progressSec.toLong())
    }

    /**
     * Player milliseconds to seconds. As in the play history, a position 5 s or less before the end
     * resumes from the start: 0.
     */
    fun normalizeProgress(progress: Int, duration: Int): Int {
        if (duration > 0 && duration - progress <= 5000) return 0
        return (progress / 1000).coerceAtLeast(0)
    }

    private fun storeProgress(id: String?, epIndex: Int?, progress: Int?, duration: Int?): Pair<Int, Long>? {
        if (epIndex == null || progress == null) return null
        val stored = Pair(epIndex, normalizeProgress(progress, duration ?: 0).toLong())
        if (id != null) progressMap[id] = stored
        return stored
    }
}
