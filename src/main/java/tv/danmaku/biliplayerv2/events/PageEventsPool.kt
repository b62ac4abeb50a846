/*
 * Holds fixed groups of event codes, one list per page kind, built once when the object
 * initializes. A page passes a group to PlayerEventBus.register(listener, events), which
 * subscribes the listener to each code in turn. Because register skips a listener already present
 * for a code, the order within a list and repeats across lists do not matter. The lists are
 * mutable and shared by every caller, so adding or removing a code changes the subscriptions of
 * every page that registers that group afterwards.
 */
package tv.danmaku.biliplayerv2.events

/**
 * builtin subscribe events (event codes)
 */
object PageEventsPool {

    /**
     * Shares the same first twelve codes, in the same order, with PROJECTION_EVENTS; only the tail
     * differs.
     */
    val DETAIL_EVENTS: MutableList<Int>

    /**
     * Differs from NORMAL_LIVE_EVENTS only in its first code, 10006 instead of 10024.
     */
    val EG_LIVE_EVENTS: MutableList<Int>

    val NORMAL_LIVE_EVENTS: MutableList<Int>

    /**
     * Differs from DETAIL_EVENTS only in its tail: 10016 and 10051 instead of 10054, 10052 and
     * 10055.
     */
    val PROJECTION_EVENTS: MutableList<Int>

    val MAIN_PLAY_VIEW_EVENTS: MutableList<Int>

    /**
     * Equals TOPIC_EVENTS plus 10016.
     */
    val RANK_EVENTS: MutableList<Int>

    val UPSPACE_EVENT: MutableList<Int>

    /**
     * Its two codes, 10013 and 10009, also appear in MAIN_PLAY_VIEW_EVENTS, RANK_EVENTS,
     * UPSPACE_EVENT, TOPIC_EVENTS and FEED_EVENTS.
     */
    val CAROUSEL_EVENTS: MutableList<Int>

    val TOPIC_EVENTS: MutableList<Int>

    /**
     * Shares every code with MAIN_PLAY_VIEW_EVENTS except 10016, and lacks that list's 10053,
     * 10056 and 10062.
     */
    val FEED_EVENTS: MutableList<Int>

    val CTS_EVENT: MutableList<Int>

    /**
     * Each list is filled in a local variable and assigned exactly once, so every val is set
     * before the object is used. A code added here reaches a listener only when dispatchEvent is
     * called with that exact code.
     */
    init {
        val detailEventsCollection = mutableListOf<Int>()
        detailEventsCollection.add(10006)
        detailEventsCollection.add(10001)
        detailEventsCollection.add(10007)
        detailEventsCollection.add(10008)
        detailEventsCollection.add(10012)
        detailEventsCollection.add(10014)
        detailEventsCollection.add(10015)
        detailEventsCollection.add(10011)
        detailEventsCollection.add(10042)
        detailEventsCollection.add(10039)
        detailEventsCollection.add(10049)
        detailEventsCollection.add(10050)
        detailEventsCollection.add(10054)
        detailEventsCollection.add(10052)
        detailEventsCollection.add(10055)
        DETAIL_EVENTS = detailEventsCollection
        val projectionEventsCollection = mutableListOf<Int>()
        projectionEventsCollection.add(10006)
        projectionEventsCollection.add(10001)
        projectionEventsCollection.add(10007)
        projectionEventsCollection.add(10008)
        projectionEventsCollection.add(10012)
        projectionEventsCollection.add(10014)
        projectionEventsCollection.add(10015)
        projectionEventsCollection.add(10011)
        projectionEventsCollection.add(10042)
        projectionEventsCollection.add(10039)
        projectionEventsCollection.add(10049)
        projectionEventsCollection.add(10050)
        projectionEventsCollection.add(10016)
        projectionEventsCollection.add(10051)
        PROJECTION_EVENTS = projectionEventsCollection
        val egLiveEventsCollection = mutableListOf<Int>()
        egLiveEventsCollection.add(10006)
        egLiveEventsCollection.add(10032)
        egLiveEventsCollection.add(10012)
        EG_LIVE_EVENTS = egLiveEventsCollection
        val normalLiveEventsCollection = mutableListOf<Int>()
        normalLiveEventsCollection.add(10024)
        normalLiveEventsCollection.add(10032)
        normalLiveEventsCollection.add(10012)
        NORMAL_LIVE_EVENTS = normalLiveEventsCollection
        val mainPlayEventsCollection = mutableListOf<Int>()
        mainPlayEventsCollection.add(10013)
        mainPlayEventsCollection.add(10009)
        mainPlayEventsCollection.add(10050)
        mainPlayEventsCollection.add(10052)
        mainPlayEventsCollection.add(10007)
        mainPlayEventsCollection.add(10053)
        mainPlayEventsCollection.add(10056)
        mainPlayEventsCollection.add(10062)
        mainPlayEventsCollection.add(10064)
        MAIN_PLAY_VIEW_EVENTS = mainPlayEventsCollection
        val rankEventsCollection = mutableListOf<Int>()
        rankEventsCollection.add(10009)
        rankEventsCollection.add(10013)
        rankEventsCollection.add(10016)
        rankEventsCollection.add(10007)
        RANK_EVENTS = rankEventsCollection
        val upspaceEventsCollection = mutableListOf<Int>()
        upspaceEventsCollection.add(10009)
        upspaceEventsCollection.add(10010)
        upspaceEventsCollection.add(10013)
        upspaceEventsCollection.add(10007)
        upspaceEventsCollection.add(10050)
        UPSPACE_EVENT = upspaceEventsCollection
        val carouselEventsCollection = mutableListOf<Int>()
        carouselEventsCollection.add(10013)
        carouselEventsCollection.add(10009)
        CAROUSEL_EVENTS = carouselEventsCollection
        val topicEventsCollection = mutableListOf<Int>()
        topicEventsCollection.add(10009)
        topicEventsCollection.add(10013)
        topicEventsCollection.add(10007)
        TOPIC_EVENTS = topicEventsCollection
        val feedEventsCollection = mutableListOf<Int>()
        feedEventsCollection.add(10013)
        feedEventsCollection.add(10009)
        feedEventsCollection.add(10007)
        feedEventsCollection.add(10016)
        feedEventsCollection.add(10050)
        feedEventsCollection.add(10052)
        feedEventsCollection.add(10064)
        FEED_EVENTS = feedEventsCollection
        val ctsEventsCollection = mutableListOf<Int>()
        ctsEventsCollection.add(10013)
        ctsEventsCollection.add(10064)
        ctsEventsCollection.add(10050)
        ctsEventsCollection.add(10006)
        CTS_EVENT = ctsEventsCollection
    }
}
