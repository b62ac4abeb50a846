/*
 * Builds AutoPlayCard objects for auto-play from home recommendation data and from existing cards.
 * Every builder assembles the same nested shape: a card holding an AutoPlay whose cidList has
 * exactly one Cid, and that Cid carries a PlayurlArgs with the cid and objectId to play. A type
 * code on the source (dataType, jumpType or preType) picks which ids fill cardId, videoId and
 * objectId and which from tag is set. fitIdv and fitChildFeed instead change the given card in
 * place and return the same instance, or null for null input.
 */
package com.galrator.tv.yst.support

import com.galrator.tv.yst.api.AutoPlay
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.Cid
import com.galrator.tv.yst.api.EsportExt
import com.galrator.tv.yst.api.LiveExt
import com.galrator.tv.yst.api.PgcExt
import com.galrator.tv.yst.api.PlayurlArgs
import com.galrator.tv.yst.api.main.MainRecommendV3

object PlayDataFitHandler {

    /**
     * 构造播放卡片数据
     */
    private fun buildCardTriple(
        data: MainRecommendV3.Data,
        fullScreen: MainRecommendV3.FullScreen
    ): Triple<AutoPlayCard, Cid, PlayurlArgs> {
        // Shared skeleton for fitMovieVideo, with fromPage fixed at 15 and cid and aid taken from
        // fullScreen. The Cid and PlayurlArgs are returned with the card so callers can fill
        // type-specific ids on objects already linked into it.
        val card = AutoPlayCard()
        card.fromPage = 15
        card.title = data.title
        val cid = Cid()
        cid.title = data.title
        cid.horizontalUrl = fullScreen.preCover
        cid.aid = fullScreen.aid
        val autoPlay = AutoPlay()
        val playurlArgs = PlayurlArgs()
        cid.playurlArgs = playurlArgs
        playurlArgs.cid = fullScreen.cid
        autoPlay.cidList = listOf(cid)
        card.autoPlay = autoPlay
        return Triple(card, cid, playurlArgs)
    }

    /**
     * 根据稿件的activityVideo构造活动稿件的播放卡片
     */
    fun fitActivityVideo(playCard: AutoPlayCard): AutoPlayCard? {
        var card: AutoPlayCard? = null
        // The result is null unless the activity has a video and isVideoActivity is true. The new
        // card reuses playCard's title and cover but takes its ids from the activity video.
        val video = playCard.activityInfo?.video
        if (video != null) {
            val info = playCard.activityInfo
            if (info?.isVideoActivity() == true) {
                val aid = video.aid
                val cid = video.cid
                card = AutoPlayCard()
                card.title = playCard.title
                card.horizontalUrl = playCard.horizontalUrl
                card.cardType = 1
                // aid serves as cardId, Cid.aid and objectId, while cid goes into both videoId and
                // playurlArgs.cid.
                card.cardId = aid
                val autoPlay = AutoPlay()
                val cid1 = Cid()
                val playUrlArgs = PlayurlArgs()
                playUrlArgs.cid = cid
                playUrlArgs.objectId = aid
                cid1.title = playCard.title
                cid1.horizontalUrl = playCard.horizontalUrl
                cid1.playurlArgs = playUrlArgs
                cid1.aid = aid
                cid1.videoId = cid
                cid1.from = "vupload"
                autoPlay.cidList = listOf(cid1)
                card.autoPlay = autoPlay
            }
        }
        return card
    }

    /**
     * 若from为0，则为其配置值11或19
     */
    fun fitIdv(card: AutoPlayCard?, isIdv: Boolean): AutoPlayCard? {
        if (card != null) {
            // A nonzero fromPage is kept. Only 0 is replaced, with 19 when isIdv is true and 11
            // otherwise.
            if (card.fromPage == 0) {
                if (isIdv) {
                    val from = 19
                    card.fromPage = from
                } else {
                    val from = 11
                    card.fromPage = from
                }
            }
        }
        return card
    }

    /**
     * 若fromPage为0，则设为11
     */
    fun fitChildFeed(card: AutoPlayCard?): AutoPlayCard? {
        if (card != null) {
            if (card.fromPage == 0) {
                card.fromPage = 11
            }
            // Half-screen follows the first Cid's hideMark, and it is false when there are no cids
            // or hideMark is null. Small-window is set on every non-null card whatever its
            // fromPage.
            card.isHalfScreen = card.autoPlay?.cidList?.firstOrNull()?.hideMark == true
            card.isSmallWindow = true
        }
        return card
    }

    /**
     * 由焦点图转换为卡片数据
     *
     * @param fromPage 默认7，如需特殊处理时可用于区分来源。
     */
    fun fitFocusVideo(data: MainRecommendV3.Data, fromPage: Int = 7): AutoPlayCard {
        val playFocus = data.playFocus
        val card = AutoPlayCard()
        card.fromPage = fromPage
        card.title = data.title
        // The card shows horizontalCover, or "" when it is absent, while the Cid takes cover. A
        // missing playFocus leaves playurlArgs.cid at 0.
        card.horizontalUrl = data.horizontalCover ?: ""
        val cid = Cid()
        cid.title = data.title
        cid.horizontalUrl = data.cover
        val autoPlay = AutoPlay()
        val playUrlArgs = PlayurlArgs()
        cid.playurlArgs = playUrlArgs
        playUrlArgs.cid = playFocus?.cid ?: 0L
        autoPlay.cidList = listOf(cid)
        card.autoPlay = autoPlay
        card.isHalfScreen = true
        // dataType 1 keys the card by seasonId and plays an episode, with epId as both videoId and
        // objectId. dataType 2 uses aid for cardId, Cid.aid and objectId, and the playFocus cid as
        // videoId. Any other dataType still returns the card with only the shared fields above
        // filled.
        when (data.dataType) {
            1 -> {
                card.cardType = 2
                card.cardId = data.seasonId
                val pgcExt = PgcExt()
                pgcExt.resourceFrom = playFocus.resourceFrom
                card.pgcExt = pgcExt
                cid.videoId = playFocus.epId
                cid.from = "bangumi"
                cid.aid = playFocus.aid
                playUrlArgs.objectId = playFocus.epId
            }
            2 -> {
                card.cardType = 1
                card.cardId = playFocus?.aid?:0L
                cid.videoId = playFocus?.cid?:0L
                cid.from = "vupload"
                cid.aid = playFocus?.aid?:0L
                playUrlArgs.objectId = playFocus?.aid?:0L
            }
            11 -> {
                // Without live data a dataType 11 card gets no live fields. The same liveKey and
                // subSessionKey go into both LiveExt and EsportExt.
                data.live?.run {
                    card.cardType = 4
                    card.cardId = liveRoom
                    playUrlArgs.objectId = liveRoom
                    val live = LiveExt()
                    live.liveKey = liveKey
                    live.subSessionKey = subSessionKey
                    card.liveExt = live
                    val esport = EsportExt()
                    esport.liveKey = liveKey
                    esport.subSessionKey = subSessionKey
                    card.esportExt = esport
                }
            }
        }
        return card
    }

    /**
     * 由话题数据转换成卡片数据
     *
     * @param fromPage 默认为7，如需特殊处理时可用于区分来源。
     */
    fun fitTopicVideo(data: MainRecommendV3.Data, fromPage: Int = 7):
            AutoPlayCard? {
        // Only dataType 3 yields a card. Every other type returns null.
        if (data.dataType == 3) {
            val playFocus = data.playFocus
            val card = AutoPlayCard()
            card.fromPage = fromPage
            card.title = data.title
            card.horizontalUrl = playFocus.cover
            card.isHalfScreen = true
            val autoPlay = AutoPlay()
            val cid = Cid()
            val playUrlArgs = PlayurlArgs()
            playUrlArgs.cid = playFocus.cid
            cid.playurlArgs = playUrlArgs
            autoPlay.cidList = listOf(cid)
            card.autoPlay = autoPlay
            // jumpType 1 and 2 fill the same fields as the pgc and ugc cases in fitFocusVideo,
            // writing through the card's first Cid, which is the cid created above. Any other
            // jumpType leaves only the cover, title and playurlArgs.cid.
            when (playFocus.jumpType) {
                1 -> {
                    card.cardType = 2
                    card.cardId = playFocus.seasonId
                    val pgcExt = PgcExt()
                    pgcExt.resourceFrom = playFocus?.resourceFrom ?: ""
                    card.pgcExt = pgcExt
                    card.autoPlay?.cidList?.firstOrNull()?.run {
                        aid = playFocus.aid
                        videoId = playFocus.epId
                        from = "bangumi"
                        playurlArgs?.objectId = playFocus.epId
                    }
                }
                2 -> {
                    card.cardType = 1
                    card.cardId = playFocus.aid
                    card.autoPlay?.cidList?.firstOrNull()?.run {
                        aid = playFocus.aid
                        videoId = playFocus.cid
                        from = "vupload"
                        playurlArgs?.objectId = playFocus.aid
                    }
                }
            }
            return card
        }
        return null
    }

    /**
     * 根据电影卡片的数据判断是什么卡片并返回相应数据
     */
    fun fitMovieVideo(data: MainRecommendV3.Data): AutoPlayCard? {
        // No fullScreen block means no card. preType 0 returns the bare skeleton, and 1 plays an
        // episode keyed by preId under the season. preType 2 plays a video keyed by aid and tagged
        // "ugc", unlike the "vupload" used elsewhere. Unknown preTypes return null.
        val fullScreen = data.fullScreen ?: return null
        when (fullScreen.preType) {
            0 -> {
                val (card) = buildCardTriple(data, fullScreen)
                return card
            }
            1 -> {
                val (card, cid, playurlArgs) = buildCardTriple(data, fullScreen)
                card.cardType = 2
                val pgcExt = PgcExt()
                pgcExt.resourceFrom = data.playFocus?.resourceFrom ?: ""
                card.pgcExt = pgcExt
                card.cardId = data.seasonId
                card.verticalUrl = data.cover
                cid.videoId = fullScreen.preId
                cid.from = "bangumi"
                playurlArgs.objectId = fullScreen.preId
                return card
            }
            2 -> {
                val (card, cid, playurlArgs) = buildCardTriple(data, fullScreen)
                card.cardType = 1
                card.cardId = fullScreen.aid
                card.verticalUrl = data.cover
                cid.videoId = fullScreen.cid
                cid.from = "ugc"
                playurlArgs.objectId = fullScreen.aid
                return card
            }
            3, 11 -> {
                // When data.live is null, the skeleton card is still returned without a live
                // cardType or objectId.
                val (card, _, playurlArgs) = buildCardTriple(data, fullScreen)
                val live = data.live
                if (live != null) {
                    card.cardType = 4
                    card.verticalUrl = data.cover
                    card.cardId = live.liveRoom
                    playurlArgs.objectId = live.liveRoom
                }
                return card
            }
        }
        return null
    }
}
