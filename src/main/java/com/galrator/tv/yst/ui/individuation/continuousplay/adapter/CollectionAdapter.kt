/*
 * Plays episodes inside a collection for an auto-play controller, working through a weakly held
 * bridge of player callbacks and an optional, weakly held engine. Entry calls copy collection data
 * onto the episode card. OGV cards are then shown at once; other cards are shown and an ep view is
 * requested from the bridge's card view helper. bindListeners installs the helper callbacks that
 * complete or fall back from that request, and unbindListeners and setListener tear them down.
 * fallbackEnabled and epFlag carry state from a request to its failure callback.
 */
package com.galrator.tv.yst.ui.individuation.continuousplay.adapter

import app.core.AutoPlayController
import app.core.EpisodeTitles
import app.core.PlaybackExitReason
import app.core.PlayerCallbacks
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.PgcExt
import com.galrator.tv.yst.player.PlaySource
import com.galrator.tv.yst.player.facade.ICompatiblePlayer
import com.galrator.tv.yst.support.PlayDataFitHandler
import com.galrator.tv.yst.ui.individuation.continuousplay.engine.ContinuousPlayEngine
import com.galrator.tv.yst.util.AutoPlayUtils
import java.lang.ref.WeakReference
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.events.PlayerEventReceiver

internal class CollectionAdapter(bridge: PlayerCallbacks) : AutoPlayController {
    companion object {
        private const val TAG = "CollectionAdapter"
    }

    /**
     * Held weakly; once the bridge is gone, every method here returns early or does nothing.
     */
    private val bridgeRef = WeakReference(bridge)
    /**
     * Set only by a non-OGV show and cleared on ep view success or on setListener, so a failure
     * arriving after either is logged and dropped.
     */
    private var fallbackEnabled = false
    /**
     * The epView argument of the latest non-OGV request, handed to notifyPlaybackEnd if that
     * request fails.
     */
    private var epFlag = true

    /**
     * Null until setEngineRef, so until then playlist refreshes, failures and player events reach
     * no engine.
     */
    private var engineRef: WeakReference<ContinuousPlayEngine>? = null

    fun setEngineRef(engine: ContinuousPlayEngine) {
        engineRef = WeakReference(engine)
    }

    /**
     * 在合集上下文中播放指定分集。
     */
    fun showEpInCollection(
        ep: AutoPlayCard,
        collectionCard: AutoPlayCard,
        autoPlay: Boolean,
        epView: Boolean,
    ) {
        showCollectionCard(ep, autoPlay, epView, collectionCard)
    }

    /**
     * Callbacks are assigned rather than added, so calling this twice replaces the earlier set;
     * nothing is installed if the bridge is gone.
     */
    fun bindListeners() {
        val bridge = bridgeRef.get() ?: return

        // 播放列表刷新回调
        bridge.play_control_card_view_helper.onPlayListRefreshed = { cardInfo ->
            inheritAdExt(bridge.collection_card, cardInfo)
            engineRef?.get()?.onCardUpdated(cardInfo)
        }

        // epView 成功 → 更新视图
        bridge.play_control_card_view_helper.onEpViewReady = { newCard ->
            fallbackEnabled = false
            // 保留 adExt / playList / continuousPlayState
            val baseCard = bridge.collection_card
            inheritAdExt(baseCard, newCard)
            baseCard?.playList?.let { newCard.playList = it }
            baseCard?.playListTabs?.let { newCard.playListTabs = it }
            baseCard?.continuousPlayState?.let {
                // 当前 cid 取新卡首个分P的播放参数
                val newCid = newCard.autoPlay?.cidList
                    ?.firstOrNull()?.playurlArgs?.cid ?: 0L
                // The existing state object is mutated and moved onto the new card, not copied.
                // Example: a first cid of 123 sets currentCid to 123, and a missing cidList sets
                // it to 0.
                it.currentCid = newCid
                newCard.continuousPlayState = it
            }
            newCard.collectionPlayFlag = true
            PlayDataFitHandler.fitIdv(newCard, bridge.is_from_other_page)
            bridge.play_view?.let { pv ->
                pv.showContent(newCard, true, true, bridge.fl_content)
            }
        }

        // epView 失败 → 降级 notifyPlaybackEnd
        bridge.play_control_card_view_helper.onEpViewFailed = { autoPlay, _ ->
            handleEpViewFailed(autoPlay)
        }
    }

    private fun handleEpViewFailed(autoPlay: Boolean) {
        val engine = engineRef?.get() ?: return
        if (!fallbackEnabled) {
            BLog.i(TAG, "epView failed but fallback disabled, ignored")
            return
        }
        engine.notifyPlaybackEnd(autoPlay, epFlag)
    }

    /**
     * Ignores the event id and data; any event it receives resets the engine's feed cards.
     */
    private val playerEventReceiver = object : PlayerEventReceiver {
        override fun onEvent(event: Int, vararg data: Any) {
            engineRef?.get()?.resetFeedCards()
        }
    }

    fun registerPlayerEvents(player: ICompatiblePlayer) {
        // Unregistered in unbindListeners only from the bridge's current player, so registration
        // on a different player is not undone there.
        player.getPlayerEventBus()?.register(playerEventReceiver, 10068)
    }

    fun unbindListeners() {
        val bridge = bridgeRef.get() ?: return
        bridge.player?.getPlayerEventBus()?.unregister(playerEventReceiver)
        bridge.play_control_card_view_helper.onPlayListRefreshed = null
        bridge.play_control_card_view_helper.onEpViewReady = null
        bridge.play_control_card_view_helper.onEpViewFailed = null
    }

    private fun showCollectionCard(
        card: AutoPlayCard,
        autoPlay: Boolean,
        epView: Boolean,
        collectionCard: AutoPlayCard?,
    ) {
        val bridge = bridgeRef.get() ?: return
        // 未传入合集卡时使用当前合集卡
        val collectionCard = collectionCard ?: bridge.collection_card

        // 将合集信息附着到新卡片上
        collectionCard?.playList?.let { card.playList = it }
        collectionCard?.playListTabs?.let { card.playListTabs = it }

        // 判断是OGV
        val isOgv = AutoPlayUtils.isOGV(card.cardType)
        // OGV类型的处理
        //  如果合集已经有 resourceFrom, 则下一个继承
        if (isOgv) {
            // Blank values count as absent on both sides, so a blank resourceFrom on the card is
            // overwritten and a blank one on the collection is never copied.
            val parentResourceFrom = collectionCard?.pgcExt?.resourceFrom?.takeIf { it.isNotBlank() }
            val currentResourceFrom = card.pgcExt?.resourceFrom

            // 继承父级的 resourceFrom
            if (currentResourceFrom.isNullOrBlank() && !parentResourceFrom.isNullOrBlank()) {
                if (card.pgcExt == null) card.pgcExt = PgcExt()
                card.pgcExt?.resourceFrom = parentResourceFrom
            }

            // 封面：连播内部换集封面
            val newCoverUrl = collectionCard?.continuousPlayState?.currentCoverUrl
            // Cover priority is the card's first cid horizontal URL, then the collection state's
            // currentCoverUrl; if both are blank, horizontalUrl stays unchanged.
            val cardCoverUrl = card.autoPlay?.cidList?.firstOrNull()?.horizontalUrl
                ?.takeIf { it.isNotBlank() }
                ?: newCoverUrl?.takeIf { it.isNotBlank() }

            cardCoverUrl?.let { card.horizontalUrl = it }

            // 标签 副标题 等信息
            collectionCard?.let {
                // Fill-only: each field is taken from the collection only when the card's own
                // value is null, empty or blank.
                if (card.labels.isNullOrEmpty()) card.labels = it.labels
                if (card.subtitle.isBlank()) card.subtitle = it.subtitle
                if (card.subtitle2.isNullOrBlank()) card.subtitle2 = it.subtitle2
                if (card.catalog == null) card.catalog = it.catalog
            }

            // 拼接标题：系列名（连播状态中的系列标题，否则合集标题）+ 合集 catalogId
            val seriesTitle = collectionCard?.continuousPlayState?.serialTitle?.takeIf { it.isNotBlank() }
                ?: collectionCard?.title?.takeIf { it.isNotBlank() }
            val collectionCatalogId = collectionCard?.catalog?.catalogId
            // The series title is serialTitle, else the collection title, else null when both are
            // blank.
            card.title = EpisodeTitles.buildTitle(card, seriesTitle, collectionCatalogId)

            // 连播状态同步
            card.continuousPlayState = collectionCard?.continuousPlayState
            // 合集播放标记
            card.collectionPlayFlag = true
            PlayDataFitHandler.fitIdv(card, bridge.is_from_other_page)
            bridge.play_view?.showContent(card, true, autoPlay, bridge.fl_content)

        } else {
            // UGV逻辑: 需要单独请求epView
            PlayDataFitHandler.fitIdv(card, bridge.is_from_other_page)
            // Non-OGV cards are always shown without auto-play here, whatever autoPlay was passed.
            bridge.play_view?.showContent(card, true, false, bridge.fl_content)
            // Set before requestEpView so the failure callback sees this request's flag and an
            // armed fallback.
            epFlag = epView
            fallbackEnabled = true
            bridge.play_control_card_view_helper.requestEpView(card)
        }
    }

    /** 继承 feed 中相同视频（同 AID）的 ad_ext */
    private fun inheritAdExt(baseCard: AutoPlayCard?, targetCard: AutoPlayCard) {
        val feedCard = baseCard ?: return
        val adExt = feedCard.adExt ?: return
        // Applies only to main-individuation feed cards and never overwrites an adExt the target
        // already has.
        if (!PlaySource.isMainIndividuation(feedCard.fromPage) || targetCard.adExt != null) return
        val aid = AutoPlayUtils.getAID(feedCard)
        // Example: feed aid 42 and target aid 42 copies the adExt; an aid of 0 or differing aids
        // skip it.
        if (aid <= 0 || aid != AutoPlayUtils.getAID(targetCard)) return
        targetCard.adExt = adExt
        BLog.i(TAG, "inherit feed adExt for main recommend, aid=$aid")
    }

    override fun show(ep: AutoPlayCard, autoPlay: Boolean, fromCard: Boolean) {
        // fromCard becomes the epView flag, and no collection card is passed, so the bridge's
        // current one is used.
        showCollectionCard(ep, autoPlay, fromCard, null)
    }

    override fun toggleFullScreen() {
        bridgeRef.get()?.player?.getPlayerEventBus()?.dispatchEvent(10067)
    }

    override fun getCurrentCard(): AutoPlayCard? = bridgeRef.get()?.collection_card

    override fun dismiss() {
        bridgeRef.get()?.notifyCollectionCardChanged()
    }

    /**
     * 合集失活：关闭 fallback，并取消挂起的 epView 请求
     */
    override fun setListener(reason: PlaybackExitReason) {
        BLog.i(TAG, "collection deactivated, reason=$reason")
        // Disarming first means any failure callback arriving after this point is ignored rather
        // than ending playback.
        fallbackEnabled = false
        bridgeRef.get()?.apply {
            stopOgvCardsProgressListening()
            // 取消挂起的 epView 请求
            play_control_card_view_helper.cancelEpView()
        }
    }

    /**
     * Reports false when the bridge is gone.
     */
    override fun isFullScreen(): Boolean = bridgeRef.get()?.is_content_hidden ?: false

    override fun reportEvent(title: String, tipType: Int) {
        bridgeRef.get()?.dispatchNextEpTip(title, tipType)
    }
}
