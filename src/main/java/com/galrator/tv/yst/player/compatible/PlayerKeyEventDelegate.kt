/*
 * Turns auto-play cards into play item references, and handles remote keys on a full-screen
 * player. The conversion picks a branch by card type: ads map only at the first index, live cards
 * by room id, and other types by the episode at the requested index, with a fallback for index 0.
 * Each reference built gets a debug title. The delegate sends OK keys to long-press triple
 * handling and channel or up/down keys to video switching, and remembers the key that switched so
 * its release is consumed.
 */
package com.galrator.tv.yst.player.compatible

import android.view.KeyEvent
import com.galrator.tv.yst.api.video.OnTripleConnectListener
import com.galrator.tv.yst.api.video.TripleConnectData
import com.galrator.tv.yst.perf.BusinessPerfParams
import com.galrator.tv.yst.player.facade.ICompatiblePlayer
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.player.remote.AdInfo
import com.galrator.tv.yst.player.remote.ContentType
import com.galrator.tv.yst.player.remote.PlayItemDebugTitles
import com.galrator.tv.yst.player.remote.PlayItemRef
import com.galrator.tv.yst.util.AutoPlayUtils

/**
 * 将 AutoPlayCard 中的播放数据转换为 PlayItemRef。
 *
 * 所有分支直接从 card 上取数据。
 */

private fun adCardToPlayItemRef(card: AutoPlayCard): PlayItemRef? {
    val adExt = card.adExt ?: return null
    val adVideo = adExt.video ?: return null
    // A creative id of zero or less becomes an empty string; 0 gives "" and 42 gives "42".
    val creativeId = if (adExt.mCreativeId > 0) adExt.mCreativeId.toString() else ""
    // Video type 1 builds a UGC reference, 2 builds an OGV one with season and episode ids, and 21
    // builds a local ad with title and cover (empty when missing); any other type yields null.
    return when (adVideo.type) {
        1 -> PlayItemRef(ContentType.UGC, aid = adVideo.avid, cid = adVideo.cid, creativeId = creativeId)
        2 -> PlayItemRef(ContentType.OGV, aid = adVideo.avid, cid = adVideo.cid,
                         seasonId = adVideo.seasonId, epId = adVideo.epid, creativeId = creativeId)
        21 -> {
            val title = card.title ?: ""
            val cover = AutoPlayUtils.getCover(card) ?: ""
            PlayItemRef(contentType = ContentType.LOCAL_AD, creativeId = creativeId,
                        adInfo = AdInfo(title, cover))
        }
        else -> null
    }
}

private fun cardToPlayItemRef(card: AutoPlayCard, cidIndex: Int): PlayItemRef? {
    val auto = AutoPlayUtils

    // Ad cards map only at index 0, so an ad never produces a second item.
    if (auto.isAd(card.cardType)) {
        return if (cidIndex == 0) adCardToPlayItemRef(card) else null
    }

    // The PGC extension's resourceFrom wins over the card's own; if both are missing it is an
    // empty string.
    val resourceFrom = card.pgcExt?.resourceFrom
        ?: card.resourceFrom
        ?: ""

    if (auto.isLive(card.cardType)) {
        // 直播 roomId：type 15 取 esportExt.roomId（缺失时为 0），其余类型用 cardId
        val roomId = if (card.cardType == 15) {
            card.esportExt?.roomId ?: 0L
        } else {
            card.cardId
        }
        return PlayItemRef(
            contentType = ContentType.LIVE,
            resourceFrom = resourceFrom,
            roomId = roomId,
        )
    }

    // OGV / PUGV / CLASS / UGC — 读 cidList 对应 index 的 cid 数据
    val isOgvFamily = auto.isOGV(card.cardType) || auto.isPUGV(card.cardType) || auto.isClass(card.cardType)
    // PUGV cards use the OGV content type here; only class cards get CLASS.
    val contentType = if (auto.isClass(card.cardType)) ContentType.CLASS else ContentType.OGV

    // For example, a card with two cidList entries maps indexes 0 and 1, index 2 returns null, and
    // a card without a cidList still maps index 0 by its cardId.
    val epItem = card.autoPlay?.cidList?.getOrNull(cidIndex)
    if (epItem == null) {
        // EP 不存在：cidIndex == 0 fallback 到 OGV/UGC，其余直接 null
        if (cidIndex != 0) return null
        return if (isOgvFamily) {
            PlayItemRef(contentType, seasonId = card.cardId, resourceFrom = resourceFrom)
        } else {
            PlayItemRef(ContentType.UGC, aid = card.cardId, resourceFrom = resourceFrom)
        }
    }
    val cid = epItem.playurlArgs?.cid ?: 0L
    return if (isOgvFamily) {
        PlayItemRef(contentType, aid = epItem.aid, cid = cid,
                    seasonId = card.cardId, epId = epItem.videoId, resourceFrom = resourceFrom)
    } else {
        PlayItemRef(ContentType.UGC, aid = epItem.playurlArgs?.objectId ?: 0L,
                    cid = cid, resourceFrom = resourceFrom)
    }
}

fun AutoPlayCard.toPlayItemRef(cidIndex: Int = 0): PlayItemRef? {
    val ref = cardToPlayItemRef(this, cidIndex) ?: return null
    // 记录该 PlayItemRef 的调试标题（卡片标题 / 分集标题）
    PlayItemDebugTitles.put(ref) {
        val epItem = autoPlay?.cidList?.getOrNull(cidIndex)
        val epTitle = epItem?.longTitle ?: epItem?.title
        // Joins the non-empty card title and episode title, using longTitle first, and drops
        // duplicates: "A" with "B" gives "A / B", and "A" with "A" gives "A".
        listOfNotNull(title, epTitle).filter { it.isNotEmpty() }.distinct().joinToString(" / ")
    }
    return ref
}

/**
 * Remote keys of a full-screen player page: up/down (and channel keys) switch to the previous or
 * next video, a long press of OK starts the one-key triple (like, coin, favourite).
 */
class PlayerKeyEventDelegate private constructor(private var callback: Callback?) {

    interface Callback {
        fun getCompactPlayer(): ICompatiblePlayer?
        fun inFullPlay(): Boolean
        fun playNext(perfParams: BusinessPerfParams?)
        fun playPrev(perfParams: BusinessPerfParams?)
        fun getFrom(): Int
        fun getNeuronMap(): Map<String, String?>

        /** Called after a key switched the video. */
        fun switchEpSuccess() {}
    }

    companion object {
        @JvmStatic
        fun create(callback: Callback): PlayerKeyEventDelegate = PlayerKeyEventDelegate(callback)
    }

    /** Set by the page when the triple panel took a key down: the rest of that key is swallowed. */
    var mIntercept = false
    /**
     * When false, neither keys nor direct switchNext or switchPrev calls change the video.
     */
    var enableSwitchVideo = true

    /** The page the last dispatched key came from. */
    var fromPage: Int? = null
        private set

    private var tripleListener: OnTripleConnectListener? = null
    private var tripleTriggered = false
    /**
     * The key code whose down switched the video, kept so that only its matching up is consumed.
     */
    private var switchKeyCode = KeyEvent.KEYCODE_UNKNOWN

    fun setTripleConnectListener(listener: OnTripleConnectListener?) {
        tripleListener = listener
    }

    fun dispatchKeyEvent(
        event: KeyEvent?,
        from: Int? = null,
        perfParams: BusinessPerfParams? = null,
        newFullScreenStyle: Boolean = false,
    ): Boolean {
        event ?: return false
        // The page is recorded before the intercept check, so even swallowed keys update fromPage.
        if (from != null) fromPage = from
        if (mIntercept) {
            // Every event is swallowed while intercepting, and the first up clears the flag.
            if (event.action == KeyEvent.ACTION_UP) mIntercept = false
            return true
        }
        val callback = callback ?: return false
        if (!callback.inFullPlay()) return false
        val player = callback.getCompactPlayer() ?: return false
        // OK keys are handled before the switch checks, so enableSwitchVideo and the controller do
        // not affect them.
        if (TvUtils.isKeycodeEnter(event.keyCode)) {
            return tripleHandleKey(event, from)
        }
        val next = when (event.keyCode) {
            KeyEvent.KEYCODE_CHANNEL_DOWN -> true
            KeyEvent.KEYCODE_CHANNEL_UP -> false
            KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_UP -> {
                // In the new full-screen style up/down belong to the player's panels.
                if (newFullScreenStyle) return false
                event.keyCode == KeyEvent.KEYCODE_DPAD_DOWN
            }
            else -> return false
        }
        // An up whose down was not consumed here, for example while the controller was showing,
        // returns false.
        if (event.action == KeyEvent.ACTION_UP) {
            // The up of a key whose down switched the video.
            return if (switchKeyCode == event.keyCode) {
                switchKeyCode = KeyEvent.KEYCODE_UNKNOWN
                true
            } else false
        }
        // A down is left to the player while switching is off or the controller is visible;
        // switchKeyCode stays unset, so its up is not consumed either.
        if (!enableSwitchVideo || player.isControllerShowing()) return false
        // Only the first down switches; repeats are consumed without switching, so holding a key
        // moves just one video.
        if (event.repeatCount == 0) {
            if (next) switchNext(perfParams) else switchPrev(perfParams)
        }
        switchKeyCode = event.keyCode
        return true
    }

    fun switchNext(perfParams: BusinessPerfParams? = null) {
        val callback = callback ?: return
        if (!enableSwitchVideo) return
        callback.playNext(perfParams)
        callback.switchEpSuccess()
    }

    fun switchPrev(perfParams: BusinessPerfParams? = null) {
        val callback = callback ?: return
        if (!enableSwitchVideo) return
        callback.playPrev(perfParams)
        callback.switchEpSuccess()
    }

    /**
     * A held OK key (its first repeat) shows the triple panel; the key's release is then consumed
     * so that it does not also click.
     */
    fun tripleHandleKey(event: KeyEvent, from: Int? = null): Boolean {
        if (!TvUtils.isKeycodeEnter(event.keyCode)) return false
        // The release returns whether this press showed the panel and resets the flag, so the
        // release after a long press is consumed but a short press's release is not.
        if (event.action == KeyEvent.ACTION_UP) {
            val triggered = tripleTriggered
            tripleTriggered = false
            return triggered
        }
        // A single press with no repeat is not consumed here.
        if (event.repeatCount == 0) return false
        if (tripleTriggered) return true
        val player = callback?.getCompactPlayer() ?: return false
        // Without playable params the avid is 0; the page falls back from the given from to
        // fromPage and then to 0.
        val avid = player.getPlayableParams()?.avid ?: 0L
        player.showTripleConnect(
            TripleConnectData(avid, TripleConnectData.TRIPLE_CONNECT_TYPE_ANIMATION, null, null, tripleListener, from ?: fromPage ?: 0)
        )
        tripleTriggered = true
        return true
    }

    fun tripleConnectIsShowing(type: Int): Boolean =
        callback?.getCompactPlayer()?.isTripleShowing(type) == true

    fun destroy() {
        // The panel is hidden only if this press showed it, and before the callback is cleared,
        // because the player is reached through it.
        callback?.getCompactPlayer()?.takeIf { tripleTriggered }?.hideTripleConnect()
        tripleListener = null
        tripleTriggered = false
        mIntercept = false
        callback = null
    }
}
