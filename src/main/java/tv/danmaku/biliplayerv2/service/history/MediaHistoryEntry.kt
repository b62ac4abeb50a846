package tv.danmaku.biliplayerv2.service.history

/**
 * One play history entry: the position in ms that an item was left at.
 */
class MediaHistoryEntry(val progress: Int)
