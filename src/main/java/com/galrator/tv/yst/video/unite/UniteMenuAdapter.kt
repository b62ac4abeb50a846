/*
 * Builds and binds the player's unified menu row as a RecyclerView adapter. setData filters the
 * incoming MenuItem list against the current AutoPlayCard and the menu service's interaction data,
 * then fills in titles, icons and selection by type code. It also subscribes to view-model
 * LiveData and the player event bus. Later like, coin, favorite, follow and danmaku-visibility
 * changes mutate items in place and call notifyItemChanged, often with a String payload naming the
 * item type so the payload bind path only repaints selection, icon and text. A saved danmakuItem
 * lets the danmaku entry be removed and reinserted at its old slot, and clear() undoes the
 * registrations made in setData.
 */
package com.galrator.tv.yst.video.unite

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.core.ColorRes
import app.core.CommonStrings
import app.core.DimenRes
import app.core.DrawableIds
import app.core.ExposureParamsHelper
import app.core.ImageLoadingNotifier
import app.core.InteractionMenuHelper
import app.core.MenuItem
import app.core.PlayerWidget
import app.core.StringResourceIds
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.alibaba.fastjson.JSON
import com.bilibili.api.BiliConfig
import com.bilibili.base.MainThread
import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.lib.config.BLConfigManager
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.image2.BiliImageLoader
import com.bilibili.lib.image2.bean.ImageInfo
import com.bilibili.lib.image2.bean.ImageLoadingListener
import com.bilibili.lib.image2.view.BiliImageView
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.childSetting.ChildSettingUtil
import com.galrator.tv.yst.api.interactiondb.InteractionDolby
import com.galrator.tv.yst.font.toggleStyle
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.player.facade.viewmodel.PlayerViewModel
import com.galrator.tv.yst.player.menu.v2.MenuV2Manager
import com.galrator.tv.yst.player.remote.InteractionMenuAction
import com.galrator.tv.yst.player.service.InteractionService
import com.galrator.tv.yst.player.service.PlayerMenuService
import com.galrator.tv.yst.player.utils.ConsumedObserver
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.PlayControl186Config
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.gray.ThemeConfigHelper
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.video.ui.menudata.LineMenuData
import com.galrator.tv.yst.video.ui.menudata.QualityMenuData
import com.galrator.tv.yst.video.ui.menudata.SpeedMenuData
import com.vallevan.lib.tvassistant.TvAssistantSupport
import com.vallevan.lib.util.TAG
import com.vallevan.lib.util.ViewUtil
import java.lang.ref.WeakReference
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.events.PlayerEventReceiver
import tv.danmaku.biliplayerv2.service.PlayerServiceManager

/**
 * Both constructor values may be null; without an activity, setData skips all interaction-state
 * seeding and observer registration, and without a container most lookups fall back to null, false
 * or an empty title.
 */
class UniteMenuAdapter(
    private val activity: FragmentActivity?,
    private val playerContainer: PlayerContainer?
) : RecyclerView.Adapter<MenuViewHolder>() {

    /**
     * Derived in setStyle and not set anywhere else in this class: true for any style other than
     * 1. onBindViewHolder uses it to force titles visible and to toggle their focus text style.
     */
    private var expandMode: Boolean = false
    /**
     * Stored by setData and only handed out through getListener; nothing in this class invokes it.
     */
    private var listener: PlayerWidget<MenuItem>? = null
    private var callback: (() -> Unit)? = null
    private var items: MutableList<MenuItem> = ArrayList()
    /**
     * The type "35" item together with its position, captured by prepareItems before filtering and
     * corrected to the filtered list. It outlives removal from items, so restoreDanmakuItem can
     * reinsert it; addNextItem and shiftDanmakuIndex move its index when items shift before it.
     */
    private var danmakuItem: IndexedValue<MenuItem>? = null
    /**
     * These flags cache the last interaction state seen. InteractiveDataObserver compares each new
     * InteractionDolby against them, so only items whose state actually changed are touched and
     * re-bound.
     */
    private var hasLike = false
    private var hasFavorite = false
    private var isFollowing = false
    private var pgcFollowing = false
    private var isOgv = false
    private var isUgc = false
    var isLive = false
    private var isSerial = false
    /**
     * setData resets this to -1, so the first observed user_coin of 0 or more passes the "<" test
     * in the coin branch, provided coin_stat also differs. For example, cached -1 and a new
     * user_coin of 0 lets the coin item refresh.
     */
    private var userCoin = 0
    private var coinStat = ""
    /**
     * Style 1 is the default; styles 3 and 4 enable the danmaku event handling. Style 4 routes
     * binding to onBindViewHolderForExpand and keeps the selector icon on selected favorite and
     * follow items.
     */
    private var style: Int = 1
    private var cardType: Int? = -1
    /**
     * True only while setData runs; refreshSendDanmakuEntry returns early during that window, so
     * refreshes triggered mid-rebuild cannot insert or remove the send entry.
     */
    private var dataLoading = false
    /**
     * Reset to false on every setData and set only by enableSendDanmakuEntry. The send-danmaku
     * entry therefore never appears until a caller enables it after loading the data.
     */
    private var danmakuEntryEnabled = false

    /**
     * Holds the adapter weakly, so the observer registered against the activity's lifecycle does
     * not keep a discarded adapter alive; a cleared reference makes onChanged return immediately.
     */
    private val interactiveObserver = InteractiveDataObserver(WeakReference(this))

    /**
     * The selection is updated on both the saved danmaku copy and the list entry, then repainted
     * with payload "35". A null value leaves selection unchanged but still repaints;
     * refreshSendDanmakuEntry(false) then removes the send entry if the gates allow.
     */
    private val danmakuShownObserver = ConsumedObserver<Boolean> {
        val position = updateDanmakuItem(it)
        if (position != null) { notifyItemChanged(position, "35") }
        refreshSendDanmakuEntry(it == true)
    }

    /**
     * Registered only for EVENT_DANMAKU_REAL_START, and it acts only in styles 3 and 4. The first
     * event argument is read as a Boolean; a missing or non-Boolean value is treated as false.
     */
    private val danmakuEventReceiver = object : PlayerEventReceiver {
        override fun onEvent(type: Int, vararg data: Any) {
            if (type == EVENT_DANMAKU_REAL_START && (style == 3 || style == 4)) {
                val realStart = (data.getOrNull(0) as? Boolean) ?: false
                for (item in items) {
                    if (item.getType() == "35") {
                        BLog.d("UniteMenuAdapter", "danmakuEventReceiver on receive event: EVENT_DANMAKU_REAL_START")
                        // The selection update runs on the caller's thread, while the notify is
                        // posted to the main thread.
                        updateDanmakuItem(realStart)
                        MainThread.runOnMainThread {
                            // The index is looked up again inside the posted block because the
                            // list may be changed before the block runs; -1 skips the notify.
                            val index = items.indexOf(item)
                            if (index != -1) notifyItemChanged(index, "35")
                        }
                    }
                }
                // Posted to the main thread because adding or removing the send entry mutates
                // items and notifies the RecyclerView.
                MainThread.runOnMainThread { refreshSendDanmakuEntry(realStart) }
            }
        }
    }

    /**
     * Each section compares one field of the new InteractionDolby with the adapter's cached flag.
     * It updates the first matching item, if any, and then stores the new value, so a missing item
     * does not keep re-triggering the same comparison.
     */
    class InteractiveDataObserver(
        private val weakAdapter: WeakReference<UniteMenuAdapter>,
    ) : Observer<InteractionDolby> {
        override fun onChanged(followData: InteractionDolby?) {
            val dolby = followData ?: return
            val adapter = weakAdapter.get() ?: return

            // Runs on every emission; restoreDanmakuItem is a no-op when a "35" item is already
            // present, and removeDanmakuItem is a no-op when none is.
            if (dolby.danmukuButton) adapter.restoreDanmakuItem() else adapter.removeDanmakuItem()

            // Like state lives on type "26". The selected title is the liked literal when liked,
            // otherwise the plain title. Payload "26" sends the repaint through the payload bind,
            // which calls bindIconResource and updateLikeText instead of a full bind.
            if (adapter.hasLike != dolby.isHas_like()) {
                val indexValue =
                    adapter.items.withIndex().find {
                        TextUtils.equals(it.value.getType(), "26")
                    }
                if (indexValue != null) {
                    indexValue.value.setSelected(dolby.isHas_like())
                    indexValue.value.setSelectedTitle(
                        if (dolby.isHas_like()) {
                            "已点赞"
                        } else {
                            indexValue.value.getTitle()
                        }
                    )
                    adapter.notifyItemChanged(indexValue.index, "26")
                }
                adapter.hasLike = dolby.isHas_like()
            }
            // Favorite on type "28": selection drives updateFavoriteIcon (no local icon when
            // selected unless style 4), and a full rebind picks up the new icon.
            if (adapter.hasFavorite != dolby.isHas_favorite()) {
                val indexValue =
                    adapter.items.withIndex().find {
                        TextUtils.equals(it.value.getType(), "28")
                    }
                if (indexValue != null) {
                    indexValue.value.setSelected(dolby.isHas_favorite())
                    adapter.updateFavoriteIcon(indexValue)
                    adapter.notifyItemChanged(indexValue.index)
                }
                adapter.hasFavorite = dolby.isHas_favorite()
            }
            // OGV follow on type "50" follows the same pattern as favorite, with its own selector
            // icon.
            if (adapter.pgcFollowing != dolby.isPgc_is_following()) {
                val indexValue =
                    adapter.items.withIndex().find {
                        TextUtils.equals(it.value.getType(), "50")
                    }
                if (indexValue != null) {
                    indexValue.value.setSelected(dolby.isPgc_is_following())
                    adapter.updateOgvFollowIcon(indexValue)
                    adapter.notifyItemChanged(indexValue.index)
                }
                adapter.pgcFollowing = dolby.isPgc_is_following()
            }

            // The follow target is the first item that MenuV2Manager.isUpdateNotifyMenu accepts
            // rather than a fixed type code, so any notify-style menu type qualifies.
            if (adapter.isFollowing != dolby.isIs_following()) {
                val indexValue =
                    adapter.items.withIndex().find {
                        MenuV2Manager.isUpdateNotifyMenu(it.value.getType())
                    }
                if (indexValue != null) {
                    indexValue.value.setSelected(dolby.isIs_following())
                    adapter.updateFollowIcon(indexValue)
                    adapter.notifyItemChanged(indexValue.index)
                }
                adapter.isFollowing = dolby.isIs_following()
            }

            //更新投币内容
            if (adapter.coinStat != dolby.getCoin_stat() && adapter.userCoin < dolby.getUser_coin()) {
                val indexValue =
                    adapter.items.withIndex().find {
                        TextUtils.equals(it.value.getType(), "27")
                    }
                if (indexValue != null) {
                    BLog.i(adapter.TAG, "coin state change before: indexedValue = $indexValue")
                    indexValue.value.setSelected(dolby.isHas_coin())
                    indexValue.value.setSelectedTitle(indexValue.value.getTitle() + dolby.getCoin_stat())
                    BLog.i(adapter.TAG, "coin state change after: indexedValue = $indexValue")
                    adapter.notifyItemChanged(indexValue.index)
                }
                // A null coin_stat is cached as an empty string.
                adapter.coinStat = dolby.getCoin_stat() ?: ""
                adapter.userCoin = dolby.getUser_coin()
            }

            // Keeps the card's uploader.hasFollow in step with is_following for type "40". When
            // the card or uploader is missing the comparison is false, so refreshUpFollowItem
            // still runs and updateFollowIcon falls back to the item's own selection.
            val upFollowItem = adapter.items.find { it.getType() == "40" }
            if (upFollowItem != null) {
                //获取up主信息
                val cardData =
                    adapter.playerContainer
                        ?.videoPlayDirectorService
                        ?.currentVideo
                        ?.extra as? AutoPlayCard
                val checkUpFollow = cardData?.uploader?.hasFollow == dolby.isIs_following()
                if (!checkUpFollow) {
                    cardData?.uploader?.hasFollow = dolby.isIs_following()
                    adapter.refreshUpFollowItem()
                }
            }
        }
    }

    /**
     * For example, setStyle(3) gives expandMode true and setStyle(1) gives false.
     */
    fun setStyle(style: Int) {
        this.expandMode = style != 1
        this.style = style
    }

    fun getStyle(): Int {
        return style
    }

    fun isExpandMode(): Boolean {
        return expandMode
    }

    /**
     * Order matters here. Style is set before the per-type loop because the favorite and OGV icon
     * helpers read it. The cached flags are seeded from the current interaction data so the
     * observer reacts only to later differences. Observers are registered last, and dataLoading
     * brackets the whole rebuild. expGroup and selection are applied only when interaction data
     * exists.
     */
    fun setData(
        dataSource: List<MenuItem>,
        listener: PlayerWidget<MenuItem>,
        style: Int,
        playerContainer: PlayerContainer,
        expGroup: Int
    ) {
        BLog.i(TAG, "setData() called with: dataSource = $dataSource, listener = $listener, style = $style, playerContainer = $playerContainer")
        dataLoading = true
        danmakuEntryEnabled = false
        this.setStyle(style)
        this.items = prepareItems(dataSource, playerContainer)
        this.listener = listener
        // Each call registers danmakuEventReceiver on the current event bus; clear() is the
        // matching unregister.
        playerContainer.videoPlayDirectorService.playerEventBus?.register(danmakuEventReceiver, EVENT_DANMAKU_REAL_START)

        if (activity != null) {
            val updateData = PlayerViewModel.get(activity).interactionData
            if (updateData != null) {
                hasLike = updateData.isHas_like()
                hasFavorite = updateData.isHas_favorite()
                isFollowing = updateData.isIs_following()
                pgcFollowing = updateData.isPgc_is_following()
                coinStat = updateData.getCoin_stat() ?: ""
                // See the userCoin field: -1 lets the first observed coin count pass the increase
                // check.
                userCoin = -1

                // The IndexedValue indexes refer to the already-filtered list, before the type
                // "40" removal below; the helpers called here only change titles, icons and
                // selection, not positions.
                items.forEachIndexed { index, data ->
                    val indexedValue = IndexedValue(index, data)
                    when (data.getType()) {
                        "1" -> updateEpisodeEntry(indexedValue)
                        "37" -> updateNextTitle(indexedValue)
                        "35" -> {
                            // Fallback resource titles are applied only when empty, so titles
                            // supplied with the menu data are kept.
                            if (TextUtils.isEmpty(data.getTitle())) data.setTitle(FoundationAlias.getFapp().getString(StringResourceIds.danmaku_button_open))
                            if (TextUtils.isEmpty(data.getSelectedTitle())) data.setSelectedTitle(FoundationAlias.getFapp().getString(StringResourceIds.danmaku_button_close))
                        }
                        "40" -> {
                            val cardData = playerContainer.videoPlayDirectorService.currentVideo?.extra as? AutoPlayCard
                            val hasFollow = cardData?.uploader?.hasFollow ?: false
                            // Writes the card's follow state into the shared interaction data.
                            // isFollowing was captured above, before this write.
                            updateData.setIs_following(hasFollow)
                            updateFollowIcon(indexedValue, cardData?.uploader?.hasFollow)
                        }
                        "45" -> updateFollowIcon(indexedValue, isFollowing)
                        "48" -> updateFollowIcon(indexedValue, isFollowing)
                        "50" -> {
                            updateOgvFollowTitle(indexedValue)
                            updateOgvFollowIcon(indexedValue)
                        }
                        "51" -> {
                            // The title comes from the interaction data's live share button text,
                            // with a fixed fallback when it is absent.
                            val shareData = getInteractionData()?.liveShareButton
                            indexedValue.value.setIconRes(DrawableIds.unite_item_live_share_focused)
                            indexedValue.value.setTitle(shareData?.getText() ?: "用手机看")
                        }
                        "54" -> updateScreenListenIcon(indexedValue)
                        "55" -> updateChildSettingIcon(indexedValue)
                        "56" -> {
                            val unFocusIcon = indexedValue.value.getUnFocusIcon()
                            // A local selector icon is set only when no remote unfocused icon URL
                            // exists, so remote icons take precedence in binding.
                            if (unFocusIcon.isNullOrEmpty()) {
                                indexedValue.value.setIconRes(DrawableIds.selector_video_info)
                            }
                        }
                        "26" -> indexedValue.value.setSelectedTitle(if (hasLike) "已点赞" else indexedValue.value.getTitle())
                        "27" -> indexedValue.value.setSelectedTitle(indexedValue.value.getTitle() + updateData.getCoin_stat())
                        "28" -> {
                            updateFavoriteTitle(indexedValue)
                            updateFavoriteIcon(indexedValue)
                        }
                    }
                }
            }

            // Type "40" items are dropped when the current card has no uploader. This runs after
            // the per-type loop, so items removed here were still configured above.
            items.removeAll { item ->
                item.getType() == "40" &&
                    (playerContainer.videoPlayDirectorService.currentVideo?.extra as? AutoPlayCard)?.uploader == null
            }
            for (item in items) {
                // With no interaction data the loop exits at once, so neither expGroup nor
                // selection is applied to any item.
                if (updateData == null) break
                item.setExpGroup(expGroup)
                // The else branch clears selection on every other type; danmaku selection is read
                // live from the danmaku proxy rather than from the interaction data.
                item.setSelected(when (item.getType()) {
                    "26" -> InteractionMenuHelper.isActionChecked(updateData, InteractionMenuAction.LIKE)
                    "27" -> InteractionMenuHelper.isActionChecked(updateData, InteractionMenuAction.COIN)
                    "28" -> InteractionMenuHelper.isActionChecked(updateData, InteractionMenuAction.FAVORITE)
                    "50" -> InteractionMenuHelper.isActionChecked(updateData, InteractionMenuAction.OGV_FOLLOW)
                    "48" -> updateData.isIs_following()
                    "45" -> updateData.isIs_following()
                    "35" -> isDanmakuVisible()
                    else -> false
                })

                // The danmakuShown observer is attached only when a "35" item survived filtering.
                if (item.getType() == "35") PlayerViewModel.get(activity).danmakuShown.observe(activity, danmakuShownObserver)
            }
            PlayerViewModel.get(activity).interactiveLiveData.observe(activity, interactiveObserver)
        }
        // A full refresh is needed because the list object and its length were replaced. The
        // send-danmaku entry is not evaluated here; it waits for enableSendDanmakuEntry or a later
        // danmaku change.
        notifyDataSetChanged()
        dataLoading = false
    }

    /**
     * Records the card's content-class flags and type, saves the danmaku item with its unfiltered
     * index, then filters. Types InteractionMenuHelper knows survive only if filterMenuTypes
     * returned a replacement for their index, and that replacement type is written onto the same
     * MenuItem object. Other types pass four local hide rules. Example: danmaku at index 3 with
     * items 0 and 2 hidden moves the saved index 3→2→1, its position in the kept list.
     */
    private fun prepareItems(list: List<MenuItem>, container: PlayerContainer): MutableList<MenuItem> {
        val card = container.videoPlayDirectorService.currentVideo?.extra as? AutoPlayCard
        val ogv = AutoPlayUtils.isOGV(card?.cardType)
        val live = AutoPlayUtils.isLive(card?.cardType)
        val ugc = AutoPlayUtils.isUGC(card?.cardType)
        val serial = AutoPlayUtils.isSerial(card?.cardType)
        AutoPlayUtils.isAd(card?.cardType)
        val isClass = AutoPlayUtils.isClass(card?.cardType)
        isOgv = ogv
        isUgc = ugc
        isLive = live
        isSerial = serial
        cardType = card?.cardType
        // Captured before filtering, so if the danmaku item itself is hidden it remains saved for
        // restoreDanmakuItem.
        danmakuItem = list.withIndex().firstOrNull { it.value.getType() == "35" }
        val danmakuOrigin = danmakuItem?.index ?: -1
        val replacements = InteractionMenuHelper.filterMenuTypes(list.map { it.getType() }, card)
        val kept = list.withIndex().filter { (index, item) ->
            val hide = if (InteractionMenuHelper.isKnownMenuType(item.getType())) {
                !replacements.containsKey(index)
            } else {
                isHiddenByCharging(card, item.getType()) ||
                    isDanmakuButtonHidden(item.getType()) ||
                    isVideoInfoHidden(ugc, serial, ogv, isClass, item.getType()) ||
                    isFollowHidden(ogv, card, item.getType())
            }
            if (hide) shiftDanmakuIndex(index, danmakuOrigin)
            !hide
        }
        return kept.map { (index, item) ->
            replacements[index]?.let { item.setType(it) }
            item
        }.toMutableList()
    }

    /**
     * True only when the card's charging extension lists this type code; a null card or list gives
     * false.
     */
    private fun isHiddenByCharging(card: AutoPlayCard?, type: String?): Boolean {
        return card?.chargingExt?.hideControllerButtons?.contains(type) == true
    }

    /**
     * Type "35" is hidden when there is no interaction data or its danmuku button flag is false.
     */
    private fun isDanmakuButtonHidden(type: String?): Boolean {
        val showButton = getInteractionData()?.danmukuButton ?: false
        return type == "35" && !showButton
    }

    /**
     * Type "56" is shown only when the content class matches an enabled experiment group in
     * PlayControl186Config, or the current card is an effect ad using UGC play control.
     */
    private fun isVideoInfoHidden(ugc: Boolean, serial: Boolean, ogv: Boolean, isClass: Boolean, type: String?): Boolean {
        val show = ((ugc || serial) && PlayControl186Config.isUgcExpGroup2()) ||
            ((ogv || isClass) && PlayControl186Config.isOgvExpGroup2()) ||
            AutoPlayUtils.isEffectAdUseUgcPlayControl(getCurrentCard())
        return type == "56" && !show
    }

    private fun isFollowHidden(ogv: Boolean, card: AutoPlayCard?, type: String?): Boolean {
        // Types "45" and "48" on OGV content are hidden when the catalog id (0 if missing) is in
        // the theme config's hideFollow set.
        if ((type == "45" || type == "48") && ogv) {
            val catalogId = card?.catalog?.catalogId ?: 0
            return ThemeConfigHelper.getOgvEntryControl()?.hideFollow?.contains(catalogId) == true
        }
        return false
    }

    // keeps the saved danmaku position in step with the items removed before it
    private fun shiftDanmakuIndex(index: Int, danmakuOrigin: Int) {
        val current = danmakuItem ?: return
        // Any hidden item sitting before the saved danmaku item in the unfiltered list moves the
        // saved index down by one.
        if (index < danmakuOrigin) {
            danmakuItem = current.copy(current.index - 1, current.value)
        }
    }

    /**
     * Returns false when there is no container or danmaku proxy service.
     */
    fun isDanmakuVisible(): Boolean {
        return danmakuVisible()
    }

    private fun danmakuVisible(): Boolean {
        return playerContainer?.danmakuProxyService?.isDanmakuVisible() ?: false
    }

    fun getItems(): MutableList<MenuItem> {
        return items
    }

    /**
     * Returns the position of the first type "29" item, or -1 when none exists.
     */
    fun findType29Position(): Int {
        var position = 0
        for (data in items) {
            if (data.getType() == "29") return position
            position++
        }
        return -1
    }

    /**
     * True when both "29" and "30" appear anywhere in items, in any order.
     */
    fun hasType29And30(): Boolean {
        var has29 = false
        var has30 = false
        for (data in items) {
            if (data.getType() == "29") {
                has29 = true
                continue
            }
            if (data.getType() == "30") has30 = true
        }
        return has29 && has30
    }

    fun hasFavoriteItem(): Boolean {
        return items.find { it.getType() == "28" } != null
    }

    fun hasItems(): Boolean { return items.isNotEmpty() }

    fun isLiveContent(): Boolean { return isLive }

    fun getCardType(): Int? { return cardType }

    /**
     * Null when there is no container or current video, or when its extra is not an AutoPlayCard.
     */
    fun getCurrentCard(): AutoPlayCard? { return playerContainer?.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard }

    /**
     * Redraws the first type "40" item from the card's uploader follow state; a null state makes
     * updateFollowIcon use the item's selection instead.
     */
    fun refreshUpFollowItem() {
        val indexV = items.withIndex().find { it.value.getType() == "40" } ?: return
        indexV.let {
            updateFollowIcon(it, getCurrentCard()?.uploader?.hasFollow)
            notifyItemChanged(it.index)
        }
    }

    /**
     * Checks in order: UGC cards get one title, non-ad cards the episode title, and UGC or PGC ads
     * the details title. The selected title mirrors the chosen one.
     */
    private fun updateEpisodeEntry(indexedValue: IndexedValue<MenuItem>) {
        val autoPlayCard =
            playerContainer?.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard
        when {
            AutoPlayUtils.isUGC(autoPlayCard?.cardType) -> indexedValue.value.setTitle("更多作品")
            !AutoPlayUtils.isUgcAd(autoPlayCard) && !AutoPlayUtils.isPgcAd(autoPlayCard) -> indexedValue.value.setTitle("选集")
            else -> indexedValue.value.setTitle("查看详情")
        }
        indexedValue.value.setSelectedTitle(indexedValue.value.getTitle())
    }

    /**
     * OGV cards with catalog id 1 or 4 get the alternate follow word; every other case keeps the
     * default. The selected title is the chosen word with a fixed prefix.
     */
    private fun updateOgvFollowTitle(indexedValue: IndexedValue<MenuItem>) {
        val cardData =
            playerContainer?.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard
        var title = "追剧"
        if (AutoPlayUtils.isOGV(cardData?.cardType)) {
            val catalogId = cardData?.catalog?.catalogId
            if (catalogId == 1 || catalogId == 4) {
                title = "追番"
            }
        }
        indexedValue.value.setTitle(title)
        indexedValue.value.setSelectedTitle("已$title")
    }

    /**
     * Only UGC cards get the "next item" title; every other card type, including a missing card,
     * gets the "next episode" title.
     */
    private fun updateNextTitle(indexedValue: IndexedValue<MenuItem>) {
        val cardData =
            playerContainer?.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard
        when {
            AutoPlayUtils.isUGC(cardData?.cardType) -> {
                indexedValue.value.setTitle("下一个")
                indexedValue.value.setSelectedTitle(indexedValue.value.getTitle())
            }
            else -> {
                indexedValue.value.setTitle("下一集")
                indexedValue.value.setSelectedTitle(indexedValue.value.getTitle())
            }
        }
    }

    private fun updateScreenListenIcon(indexedValue: IndexedValue<MenuItem>) {
        indexedValue.value.setIconRes(DrawableIds.selector_unite_block_screen_listen)
    }

    private fun updateChildSettingIcon(indexedValue: IndexedValue<MenuItem>) {
        indexedValue.value.setIconRes(DrawableIds.selector_unite_child_setting)
    }

    /**
     * Title and selected title are resolved independently. A non-empty view-model kid text wins,
     * then child mode with a playlist hit, then the default. So the view model can supply one text
     * while the other falls back.
     */
    private fun updateFavoriteTitle(indexedValue: IndexedValue<MenuItem>) {
        val currentPlayerViewModel = if (activity != null) PlayerViewModel.get(activity) else null
        val defaultFavorText =
            if (!currentPlayerViewModel?.kidFavoriteButtonText.isNullOrEmpty()) {
                currentPlayerViewModel!!.kidFavoriteButtonText!!
            } else if (BiliConfig.isChildMode() && ChildSettingUtil.hitPlaylist) {
                "加入片单"
            } else {
                "收藏"
            }
        val defaultUnFavorText =
            if (!currentPlayerViewModel?.kidFavoriteButtonTextAlt.isNullOrEmpty()) {
                currentPlayerViewModel!!.kidFavoriteButtonTextAlt!!
            } else if (BiliConfig.isChildMode() && ChildSettingUtil.hitPlaylist) {
                "已加入片单"
            } else {
                "已收藏"
            }
        indexedValue.value.setTitle(defaultFavorText)
        indexedValue.value.setSelectedTitle(defaultUnFavorText)
    }

    private fun updateFavoriteIcon(indexedValue: IndexedValue<MenuItem>) {
        // A null icon for a selected item outside style 4 means the bind's visibility rule finds
        // no icon source and hides the icon view.
        indexedValue.value.setIconRes(if (indexedValue.value.isSelected() && style != 4) null else DrawableIds.selector_unite_favorite2)
    }

    private fun updateOgvFollowIcon(indexedValue: IndexedValue<MenuItem>) {
        indexedValue.value.setIconRes(if (indexedValue.value.isSelected() && style != 4) null else DrawableIds.selector_unite_favorite3)
    }

    /**
     * An explicit followed value overrides the item's selection. When not followed, type "48" uses
     * the plus variant and every other type the plain notify icon.
     */
    private fun updateFollowIcon(indexedValue: IndexedValue<MenuItem>, followed: Boolean? = null) {
        val isFollowed = followed ?: indexedValue.value.isSelected()
        indexedValue.value.setIconRes(if (isFollowed) DrawableIds.selector_icon_live_notified else if (indexedValue.value.getType() == "48") DrawableIds.video_selector_icon_notify_plus else DrawableIds.selector_icon_live_notify)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuViewHolder {
        return MenuViewHolder.create(parent, this)
    }

    /**
     * Equivalent to items.size; the list is never null.
     */
    override fun getItemCount(): Int { return if (items.isNotEmpty()) items.size else 0 }

    /**
     * An empty payload list falls through to the full two-argument bind. Non-String payloads are
     * ignored, so a list holding only those redraws nothing. Every String payload refreshes the
     * selected state, but only "35" and "26" redraw icon and text.
     */
    override fun onBindViewHolder(holder: MenuViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            BLog.d("UniteMenuAdapter", "onBindViewHolder normal position:$position")
            super.onBindViewHolder(holder, position, payloads)
            return
        } else {
            BLog.d("UniteMenuAdapter", "onBindViewHolder with payload")
        }
        val strList = mutableListOf<String>()
        for (payload in payloads) {
            (payload as? String)?.also { strList.add(it) }
        }
        for (payload in strList) {
            val data = items[position]
            holder.itemView.isSelected = data.isSelected()
            holder.getIconView()?.isSelected = data.isSelected()
            if (payload == "35") {
                BLog.d("UniteMenuAdapter", "onBindViewHolder with payload 35, data.selected is: ${data.isSelected()}")
                holder.updateItemStyle(holder.itemView.hasFocus(), getCardType(), isLive)
                updateDanmakuIcon(holder.itemView.hasFocus(), data, holder.getIconView())
                updateDanmakuText(holder.itemView.hasFocus(), data, holder.getTitleView())
            }

            if (payload == "26") {
                BLog.d("UniteMenuAdapter", "onBindViewHolder with payload 26, data.selected is: ${data.isSelected()}")
                bindIconResource(holder, data, holder.getIconView())
                updateLikeText(data, holder.getTitleView())
            }
        }
    }

    /**
     * True only for type "35" on non-live content whose card type is in experiment group 1 or
     * above, or whose card is an effect ad using UGC play control.
     */
    private fun isDanmaku186Style(data: MenuItem): Boolean {
        return data.getType() == "35" && (PlayControl186Config.isExpGroup1OrAbove(getCardType()) || AutoPlayUtils.isEffectAdUseUgcPlayControl(getCurrentCard())) && !isLive
    }

    /**
     * Style 3 shows "35" and "51" as compact items whose icon and text depend on focus.
     */
    private fun isDanmakuTextItem(data: MenuItem): Boolean {
        return style == 3 && (data.getType() == "35" || data.getType() == "51")
    }

    /**
     * Style 4 and image-only items (menuType 2 with an image URL) return early. Otherwise the
     * steps run in this order: per-style background and text colors, local icon, icon visibility,
     * Lottie animations, title, then expand-mode text style. Later steps rely on earlier ones,
     * such as visibility after the icon is set.
     */
    override fun onBindViewHolder(holder: MenuViewHolder, position: Int) {
        BLog.d(TAG, "unite menu adapter style is: $style")
        if (style == 4) {
            onBindViewHolderForExpand(holder, position)
            return
        }
        val data = items[position]
        if (data.getMenuType() == 2) {
            if (!data.getImageUrl().isNullOrEmpty()) {
                bindBasicItem(holder, data)
                return
            }
        }
        // Holders are recycled, so the basic image shown by an earlier image-only bind is hidden
        // before a normal bind.
        holder.getBasicImageView()?.visibility = View.GONE
        when (style) {
            2 -> {
                if (data.getType() == "43") {
                    holder.getContainerView()?.setBackgroundResource(DrawableIds.selector_shape106_linear_212121)
                    val colorList = holder.getTitleView()?.context?.resources?.getColorStateList(ColorRes.focus_text_color_white_text_70)
                    holder.getTitleView()?.setTextColor(colorList)
                } else {
                    holder.getContainerView()?.setBackgroundResource(DrawableIds.selector_menu_horizontal_bg)
                    val colorList = holder.getTitleView()?.context?.resources?.getColorStateList(ColorRes.selector_text_menu_horizontal)
                    holder.getTitleView()?.setTextColor(colorList)
                }
            }

            3 -> {
                if (data.getType() == "43") {
                    holder.getContainerView()?.setBackgroundResource(DrawableIds.selector_shape106_linear_212121)
                    val colorList = holder.getTitleView()?.context?.resources?.getColorStateList(ColorRes.focus_text_color_white_text_70)
                    holder.getTitleView()?.setTextColor(colorList)
                } else if (data.getType() == "35") {
                    val isExpGroup1 = isDanmaku186Style(data)
                    // use different text colors for danmaku
                    val colorList = holder.getTitleView()?.context?.resources?.getColorStateList(if (isExpGroup1) ColorRes.selector_text_menu_horizontal_danmaku_186 else ColorRes.selector_text_menu_horizontal_danmaku_live)
                    holder.getTitleView()?.toggleStyle(isExpGroup1 && holder.itemView.hasFocus())
                    holder.getTitleView()?.setTextColor(colorList)
                    holder.updateItemStyle(holder.itemView.hasFocus(), getCardType(), isLive)
                    updateDanmakuIcon(holder.itemView.hasFocus(), data, holder.getIconView())
                } else if (data.getType() == "51") {
                    val shareData = getInteractionData()
                    val liveShareButton = shareData?.liveShareButton
                    liveShareButton?.getText()?.let { holder.getTitleView()?.text = it }

                    // Remote icons are used only when both focused and default URLs exist, with
                    // focus picking which one. Otherwise a local selector is set as the icon
                    // view's background.
                    if (!liveShareButton?.getFocusedIcon().isNullOrEmpty() && !liveShareButton?.getDefaultIcon().isNullOrEmpty()) {
                        val url = if (holder.itemView.hasFocus()) liveShareButton?.getFocusedIcon() else liveShareButton?.getDefaultIcon()
                        BLog.d(TAG, "liveShareData url is:$url")
                        holder.getIconView()?.let { BiliImageLoader.with(it.context).url(url).into(it) }
                    } else {
                        holder.getIconView()?.setBackgroundResource(DrawableIds.selector_icon_use_phone)
                    }
                } else if (data.getType() == "53") {
                    holder.getContainerView()?.setBackgroundResource(DrawableIds.video_selector_menu_horizontal_link_ad)
                    val colorList = holder.getTitleView()?.context?.resources?.getColorStateList(ColorRes.video_selector_text_menu_horizontal_link_ad)
                    holder.getTitleView()?.setTextColor(colorList)
                } else if (data.getType() == "56") {
                    holder.getContainerView()?.setBackgroundResource(DrawableIds.selector_menu_horizontal_bg2)
                    val colorList = holder.getTitleView()?.context?.resources?.getColorStateList(ColorRes.selector_text_menu_horizontal)
                    holder.getTitleView()?.setTextColor(colorList)
                    BLog.d(TAG, "Type=56 onBind: unFocusIcon=${data.getUnFocusIcon()}, focusIcon=${data.getFocusIcon()}")
                    // The remote unfocused icon is tried first, and the focused one is preloaded.
                    // The local resource is the fallback only when the remote bind returned false.
                    if (!bindRemoteIcon(holder.getIconView(), data, useFocus = false, preload = true)) {
                        if (data.getIconRes() != null) {
                            holder.getIconView()?.setImageResource(data.getIconRes()!!)
                            holder.getIconView()?.visibility = View.VISIBLE
                        }
                    }
                } else if (data.getType() == "57" && isRemoteIconItem(data)) {
                    holder.getContainerView()?.setBackgroundResource(DrawableIds.selector_menu_horizontal_bg2)
                    val colorList = holder.getTitleView()?.context?.resources?.getColorStateList(ColorRes.selector_text_menu_horizontal)
                    holder.getTitleView()?.setTextColor(colorList)
                    bindRemoteIcon(holder.getIconView(), data, useFocus = false, preload = true)
                } else {
                    holder.getContainerView()?.setBackgroundResource(DrawableIds.selector_menu_horizontal_bg2)
                    val colorList = holder.getTitleView()?.context?.resources?.getColorStateList(ColorRes.selector_text_menu_horizontal)
                    holder.getTitleView()?.setTextColor(colorList)
                }
            }
        }

        // Style 3 danmaku text items keep the icon set by updateDanmakuIcon; the sub-icon always
        // receives the local resource and selection.
        if (data.getIconRes() != null) {
            if (!isDanmakuTextItem(data)) {
                holder.getIconView()?.setImageResource(data.getIconRes()!!)
            }
            holder.getContainerView()?.isSelected = data.isSelected()
            holder.getIconView()?.isSelected = data.isSelected()
            holder.getSubIconView()?.setImageResource(data.getIconRes()!!)
            holder.getSubIconView()?.isSelected = data.isSelected()
        }

        // Style 3 "35" and every "56" are skipped because their icon visibility is set elsewhere.
        // Notify-style menus always show the icon. Other items show it when they have an icon
        // source, no Lottie URL, and are not a selected item in style 3. Example: style 3,
        // selected "28" with a resource gives GONE; style 2, same item gives VISIBLE.
        if ((style != 3 || data.getType() != "35") && data.getType() != "56") {
            holder.getIconView()?.let { iconView ->
                var visibility = View.GONE
                if (MenuV2Manager.isUpdateNotifyMenu(data.getType())) {
                    visibility = View.VISIBLE
                } else if ((data.getIconRes() != null || isRemoteIconItem(data)) &&
                    (style != 3 || !data.isSelected() || data.getType() == "35") &&
                    data.getLottieUrl().isNullOrEmpty()
                ) {
                    visibility = View.VISIBLE
                }
                iconView.visibility = visibility
            }
        }

        // Both compositions load asynchronously and are applied in the success listeners. The
        // unfocused animation view is shown and the focus one hidden until focus handling swaps
        // them.
        if (!data.getLottieUrl().isNullOrEmpty() && data.getType() != "56") {
            holder.getLottieView()?.let { ViewUtil.letVisible(it) }
            holder.getFocusLottieView()?.let { ViewUtil.letGone(it) }
            LottieCompositionFactory.fromUrl(holder.getLottieView()?.context, data.getLottieUrl())
                .addListener { composition ->
                    playLottieOnLoad(holder, composition)
                }
                .addFailureListener { error ->
                    onLottieLoadFailed(error)
                }
            LottieCompositionFactory.fromUrl(holder.getFocusLottieView()?.context, data.getFocusLottieUrl())
                .addListener { composition ->
                    playSecondLottieOnLoad(holder, composition)
                }
                .addFailureListener { error ->
                    onSecondLottieLoadFailed(error)
                }
        } else {
            holder.getLottieView()?.let { ViewUtil.letGone(it) }
            holder.getFocusLottieView()?.let { ViewUtil.letGone(it) }
        }

        // The danmaku title depends on focus and style, so it uses updateDanmakuText instead of
        // getMenuTitle.
        if (data.getType() == "35") {
            updateDanmakuText(holder.itemView.hasFocus(), data, holder.getTitleView())
        } else {
            holder.getTitleView()?.text = getMenuTitle(data)
        }
        // The container's tag holds the bound MenuItem.
        holder.getContainerView()?.tag = data

        if (expandMode) {
            holder.getTitleView()?.visibility = View.VISIBLE
            if (!(style == 3 && data.getType() == "35")) {
                holder.getTitleView()?.toggleStyle(holder.itemView.hasFocus())
            }
        }
    }

    /**
     * Returns at once for any type but "35". Remote icons use the focus or unfocus URL directly in
     * the experiment-group style, otherwise getIcon(hasFocus). Local icons expect a non-null
     * getIconRes(). For style 3 compact items the icon is hidden when unfocused unless the
     * experiment or ad condition holds, and on live content it is always hidden when unfocused.
     */
    fun updateDanmakuIcon(hasFocus: Boolean, data: MenuItem, imageView: BiliImageView?) {
        BLog.d("UniteMenuAdapter", "danmaku icon on focus change, focus: $hasFocus,selected: ${data.isSelected()}")
        if (data.getType() != "35") return
        val isExpGroup1OrAbove = isDanmaku186Style(data)
        if (data.hasRemoteIcon()) {
            val url = if (isExpGroup1OrAbove) (if (hasFocus) data.getFocusIcon() else data.getUnFocusIcon()) else data.getIcon(hasFocus)
            imageView?.let { BiliImageLoader.with(it.context).url(url).into(it) }
            BLog.d("UniteMenuAdapter", "on focus change danmaku icon: $url")
        } else if (data.isSelected() && !isExpGroup1OrAbove) {
            var drawable = imageView?.context?.let { ContextCompat.getDrawable(it, data.getIconRes()!!) }
            if (drawable != null) {
                if (data.getType() != "35") {
                    drawable = tintDrawable(drawable, Color.parseColor("#FF6186"))
                }
                imageView?.setImageDrawable(drawable)
            }
        } else {
            imageView?.setImageResource(data.getIconRes()!!)
        }
        if (isDanmakuTextItem(data)) {
            val card = playerContainer?.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard
            if (imageView != null) {
                var visibility = View.VISIBLE
                // This reads as (not in the experiment group and not an ad with UGC control) or
                // live. Example: a live item that is unfocused gets GONE; a non-live
                // experiment-group item stays VISIBLE.
                if (!PlayControl186Config.isExpGroup1OrAbove(card) && !AutoPlayUtils.isEffectAdUseUgcPlayControl(card) || isLive) {
                    if (hasFocus) {
                        BLog.d("UniteMenuAdapter", "item icon visibility is visible")
                    } else {
                        BLog.d("UniteMenuAdapter", "item icon visibility is GONE")
                        visibility = View.GONE
                    }
                }
                imageView.visibility = visibility
            }
        }
    }

    /**
     * Same choice as the danmaku icon but for type "56" and without the experiment-group URL
     * selection; the local path expects a non-null resource.
     */
    fun updateType56Icon(hasFocus: Boolean, data: MenuItem, imageView: BiliImageView?) {
        if (data.getType() != "56") return
        if (data.hasRemoteIcon()) {
            val url = data.getIcon(hasFocus)
            imageView?.let { BiliImageLoader.with(it.context).url(url).into(it) }
            BLog.d("UniteMenuAdapter", "on focus change danmaku icon: $url")
        } else {
            imageView?.setImageResource(data.getIconRes()!!)
        }
    }

    /**
     * mutate() detaches the drawable's shared constant state, so the tint does not leak into other
     * drawables loaded from the same resource.
     */
    fun tintDrawable(drawable: Drawable, color: Int): Drawable {
        val wrapped = DrawableCompat.wrap(drawable.mutate())
        DrawableCompat.setTint(wrapped, color)
        return wrapped
    }

    /**
     * Full rebinds of the first speed, quality, line and danmaku items make getMenuTitle and the
     * danmaku binders recompute labels from current player state.
     */
    fun refreshSettingItems() {
        val speedPosition = items.indexOfFirst { it.getType() == "7" }
        val qualityPosition = items.indexOfFirst { it.getType() == "8" }
        val linePosition = items.indexOfFirst { it.getType() == "14" }
        val danmakuPosition = items.indexOfFirst { it.getType() == "35" }
        if (speedPosition != -1) notifyItemChanged(speedPosition)
        if (qualityPosition != -1) notifyItemChanged(qualityPosition)
        if (linePosition != -1) notifyItemChanged(linePosition)
        if (danmakuPosition != -1) notifyItemChanged(danmakuPosition)
    }

    /**
     * Same sequence as danmakuShownObserver: update selection, repaint with payload "35", then
     * re-evaluate the send entry.
     */
    fun onDanmakuSwitchChanged(
        it: Boolean,
        isInitialLoad: Boolean
    ) {
        val position = updateDanmakuItem(it)
        position?.let { notifyItemChanged(it, "35") }
        refreshSendDanmakuEntry(it)
    }

    /**
     * Updates the saved copy even when the item is currently removed from items, so a later
     * restore carries the right state. Returns the list index of the first "35", or null when
     * absent; a null shown only performs the lookup.
     */
    private fun updateDanmakuItem(shown: Boolean?): Int? {
        if (shown != null) {
            danmakuItem?.value?.setSelected(shown)
        }
        val index = items.indexOfFirst { it.getType() == "35" }
        if (index == -1) return null
        if (shown != null) {
            items[index].setSelected(shown)
        }
        return index
    }

    fun getInteractionData(): InteractionDolby? {
        // Binds the menu service through a fresh client on every call and returns its interaction
        // data; the result is null without a container or a bound service.
        val serviceClient = PlayerServiceManager.Client<PlayerMenuService>()
        playerContainer?.playerServiceManager?.bindService(PlayerServiceManager.ServiceDescriptor.obtain(PlayerMenuService::class.java), serviceClient)
        val interactionService: InteractionService? = serviceClient.service
        return interactionService?.mInteractionData
    }

    fun setCallback(callback: (() -> Unit)?) {
        this.callback = callback
    }

    fun getListener(): PlayerWidget<MenuItem>? {
        return listener
    }

    fun getCallback(): (() -> Unit)? {
        return callback
    }

    /**
     * In the experiment-group style the text is always made visible, using remote titles when a
     * remote icon exists or string resources otherwise. Otherwise, unfocused compact items get a
     * one-character label, and the rest show the selected or unselected title, or fixed on and off
     * text.
     */
    fun updateDanmakuText(hasFocus: Boolean, data: MenuItem, textView: TextView?) {
        val card = playerContainer?.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard
        val is186Style = data.getType() == "35" &&
            (PlayControl186Config.isExpGroup1OrAbove(card) || AutoPlayUtils.isEffectAdUseUgcPlayControl(card)) && !isLive
        if (is186Style) {
            if (textView != null) ViewUtil.letVisible(textView)
            textView?.text = if (data.isSelected()) {
                if (data.hasRemoteIcon()) data.getSelectedTitle() else FoundationAlias.getFapp().getString(StringResourceIds.danmaku_button_already_open)
            } else {
                if (data.hasRemoteIcon()) data.getUnselectedTitle() else FoundationAlias.getFapp().getString(StringResourceIds.danmaku_button_already_close)
            }
            return
        }
        textView?.text = if (!hasFocus && isDanmakuTextItem(data)) {
            "弹"
        } else if (data.isSelected()) {
            if (data.hasRemoteIcon()) data.getSelectedTitle() else "开启"
        } else {
            if (data.hasRemoteIcon()) data.getUnselectedTitle() else "关闭"
        }
    }

    fun setDefaultBackground(holder: MenuViewHolder) {
        holder.getContainerView()?.setBackgroundResource(DrawableIds.selector_menu_horizontal_bg2)
    }

    fun clearBackground(holder: MenuViewHolder) {
        holder.getContainerView()?.background = null
    }

    /**
     * Idempotent: returns when the first item is already type "38". The title comes from a config
     * key with a literal default, and a full refresh follows because every position shifts.
     */
    fun addLiveBackItem() {
        val firstItem = items.firstOrNull()
        if (firstItem?.getType() == "38") return

        items.add(0, MenuItem().apply {
            setType("38")
            setTitle(ConfigManager.config().get("playerbusiness.live_back_text", "回直播") as String?)
            setSelectedTitle(getTitle())
        })
        notifyDataSetChanged()
    }

    /**
     * Removes the type "38" item only when it is first in the list.
     */
    fun removeLiveBackItem() {
        val firstItem = items.firstOrNull()
        if (firstItem?.getType() != "38") return
        items.removeAt(0)
        notifyDataSetChanged()
    }

    /**
     * Pairs with setData: empties the list, unregisters the event receiver and removes both
     * LiveData observers. The saved danmakuItem is left as is.
     */
    fun clear() {
        BLog.i(TAG, "clear() called")
        items.clear()
        notifyDataSetChanged()
        playerContainer?.videoPlayDirectorService?.playerEventBus?.unregister(danmakuEventReceiver)
        if (activity != null) {
            PlayerViewModel.get(activity).interactiveLiveData.removeObserver(interactiveObserver)
            PlayerViewModel.get(activity).danmakuShown.removeObserver(danmakuShownObserver)
        }
    }

    /**
     * Does nothing when a "35" item is already present or none was ever saved. The saved index is
     * clamped to the current size: saved index 5 with 3 items appends at 3. Inserting at 0
     * triggers a full refresh; otherwise only the insertion is notified.
     */
    fun restoreDanmakuItem() {
        val danmaku = items.find { it.getType() == "35" }
        if (danmaku != null) return

        danmakuItem?.let {
            it.value.setSelected(danmakuVisible())
            val position = minOf(it.index, items.size)
            items.add(position, it.value)
            if (position == 0) {
                notifyDataSetChanged()
            } else {
                notifyItemInserted(position)
            }
        }
    }

    /**
     * Removes the first "35" item; danmakuItem keeps its copy so restoreDanmakuItem can bring it
     * back.
     */
    fun removeDanmakuItem() {
        val position = items.indexOfFirst { it.getType() == "35" }
        if (position == -1) return
        items.removeAt(position)
        if (position == 0) {
            notifyDataSetChanged()
        } else {
            notifyItemRemoved(position)
        }
    }

    /**
     * Returns false, leaving the view untouched, when there is no view or no URL for the requested
     * state. With preload set, the focused URL is fetched into the bitmap cache ahead of use. On
     * success the view is made visible.
     */
    fun bindRemoteIcon(
        imageView: BiliImageView?,
        data: MenuItem,
        useFocus: Boolean,
        preload: Boolean = false
    ): Boolean {
        val url = data.getIcon(useFocus)
        if (imageView == null || url.isNullOrEmpty()) return false
        BiliImageLoader.with(imageView.context).url(url).fadeDuration(0).into(imageView)
        if (preload) {
            val focusUrl = data.getFocusIcon()
            if (focusUrl.isNullOrEmpty().not()) {
                BiliImageLoader.acquirePreloadOnly(imageView.context, null).with(imageView).url(focusUrl).fetchToBitmapCache()
            }
        }

        imageView.visibility = View.VISIBLE
        return true
    }

    /**
     * Only types "56" and "57" that carry a remote icon count as remote-icon items.
     */
    fun isRemoteIconItem(data: MenuItem): Boolean {
        return setOf("56", "57").contains(data.getType())
                && data.hasRemoteIcon()
    }

    /**
     * Reports exposure only when the send entry is currently in the list.
     */
    fun reportSendDanmakuEntryExposure() {
        if (items.any { isSendDanmakuEntry(it) }) {
            val playableParams = playerContainer?.videoPlayDirectorService?.currentPlayableParamsV2 as? TvPlayableParams
            NeuronReportHelper.reportExposure(
                "ott-platform.player.danmaku-mobile-send.entry.show",
                ExposureParamsHelper.paramsOf(playableParams),
            )
        }
    }

    /**
     * Returns null when a "37" item exists. Otherwise the item is inserted right after the first
     * "57", or at 0, and the saved danmaku index is shifted when insertion is at or before it.
     * Example: "57" at 2 and danmaku at 3 gives insertion at 3 and danmaku at 4. The IndexedValue
     * index passed to updateNextTitle is not used there.
     */
    fun addNextItem(data: MenuItem): Int? {
        if (items.any { it.getType() == "37" }) return null
        data.setExpGroup(2)
        updateNextTitle(IndexedValue(0, data))
        val index = items.indexOfFirst { it.getType() == "57" }.let {
            if (it < 0) 0 else it + 1
        }
        danmakuItem = danmakuItem?.let { if (index <= it.index) IndexedValue(it.index + 1, it.value) else it }
        items.add(index, data)
        notifyItemInserted(index)
        return index
    }

    /**
     * Non-empty display text for the current selection wins first. Then by type: speed appends the
     * current speed name, quality maps the current entry (three qn codes map to fixed labels),
     * line asks LineMenuData, live share uses the button text, and everything else uses the
     * selected or plain title. Missing values resolve to empty strings.
     */
    private fun getMenuTitle(data: MenuItem): String {
        if (data.isSelected()) {
            if (!data.getSelectedDisplayText().isNullOrEmpty()) return data.getSelectedDisplayText()!!
        } else {
            if (!data.getDisplayText().isNullOrEmpty()) return data.getDisplayText()!!
        }

        if (data.getType() == "7") {
            return if (playerContainer == null) {
                ""
            } else {
                data.getTitle() + " " + SpeedMenuData.findSpeedMenuName(playerContainer)
            }
        }
        return if (data.getType() == "8") {
            val qualityInfo = playerContainer?.let { QualityMenuData.buildQualityData(it.playerCoreService, it) }
            // The quality index must fall inside qualityList, otherwise the label is empty;
            // getOrNull covers a shorter qnList.
            if (qualityInfo != null && qualityInfo.currentQuality >= 0 && qualityInfo.currentQuality < qualityInfo.qualityList.size) {
                when (qualityInfo.qnList.getOrNull(qualityInfo.currentQuality)) {
                    126 -> "杜比视界"
                    125 -> "HDR 10"
                    122 -> "SDR增强"
                    else -> qualityInfo.qualityList[qualityInfo.currentQuality]
                }
            } else {
                ""
            }
        } else if (data.getType() == "14") {
            LineMenuData.labelFor(playerContainer)
        } else if (data.getType() == "51") {
            getInteractionData()?.liveShareButton?.getText() ?: (data.getTitle() ?: "")
        } else {
            if (data.isSelected()) {
                data.getSelectedTitle() ?: (data.getTitle() ?: "")
            } else {
                data.getTitle() ?: ""
            }
        }
    }

    /**
     * Gates in order: loading or not enabled returns, danmaku off removes the entry, the remote
     * config switch off removes it, and otherwise addSendDanmakuEntry applies its own checks.
     */
    fun refreshSendDanmakuEntry(danmakuOn: Boolean) {
        if (dataLoading || !danmakuEntryEnabled) return
        if (!danmakuOn) {
            BLog.i(TAG, "hide send danmaku entry: danmaku switch off")
            removeSendDanmakuEntry()
            return
        }
        if (!isMobileSendEnabled()) {
            BLog.i(TAG, "hide send danmaku entry: ott_danmaku_mobile_send=false")
            removeSendDanmakuEntry()
            return
        }

        addSendDanmakuEntry()
    }

    /**
     * Calls refreshSendDanmakuEntry with the live danmaku state, so the entry can appear right
     * away.
     */
    fun enableSendDanmakuEntry() {
        danmakuEntryEnabled = true
        refreshSendDanmakuEntry(isDanmakuVisible())
    }

    /**
     * Any parse error, missing config or missing key yields false.
     */
    private fun isMobileSendEnabled(): Boolean {
        return runCatching {
            JSON.parseObject(BLConfigManager.getStringLatency("common_ab_res"))?.getBooleanValue("ott_danmaku_mobile_send") == true
        }.getOrDefault(false)
    }

    /**
     * Inserts only when all checks pass: not projection, live or UGC content, assistant support, a
     * danmaku item present, and no send entry yet. The entry goes directly after the danmaku item,
     * and exposure is reported on each insertion.
     */
    private fun addSendDanmakuEntry() {
        val playableParams = playerContainer?.videoPlayDirectorService?.currentPlayableParamsV2 as? TvPlayableParams
        if (playableParams?.isProjection() == true) {
            BLog.i(TAG, "hide send danmaku entry: projection")
            return
        }
        if (playableParams?.isLive() != true && playableParams?.isUgc() != true) {
            BLog.i(TAG, "hide send danmaku entry: content is not live or ugc")
            return
        }
        if (!TvAssistantSupport.isSupported()) {
            BLog.i(TAG, "hide send danmaku entry: tv assistant unsupported")
            return
        }

        val danmakuIndex = items.indexOfFirst { it.getType() == "35" }
        if (danmakuIndex == -1) {
            BLog.i(TAG, "hide send danmaku entry: danmaku switch entry missing")
            return
        }
        if (items.any { isSendDanmakuEntry(it) }) {
            BLog.i(TAG, "skip add send danmaku entry: already exists")
            return
        }

        // danmakuIndex + 1 is at most items.size, so minOf keeps the insert index in range either
        // way.
        val insertIndex = minOf(danmakuIndex + 1, items.size)
        items.add(insertIndex, createSendDanmakuItem())
        notifyItemInserted(insertIndex)
        NeuronReportHelper.reportExposure(
            "ott-platform.player.danmaku-mobile-send.entry.show",
            ExposureParamsHelper.paramsOf(playableParams),
        )
    }

    private fun removeSendDanmakuEntry() {
        val entryIndex = items.indexOfFirst { isSendDanmakuEntry(it) }
        if (entryIndex == -1) {
            return
        }
        items.removeAt(entryIndex)
        notifyItemRemoved(entryIndex)
    }

    /**
     * Type "90001" marks the locally created send entry; the other send-entry helpers find it by
     * this code alone.
     */
    private fun isSendDanmakuEntry(data: MenuItem): Boolean {
        return data.getType() == "90001"
    }

    private fun createSendDanmakuItem(): MenuItem {
        return MenuItem().apply {
            setType("90001")
            setTitle(FoundationAlias.getFapp().getString(StringResourceIds.unite_menu_send_danmaku))
            // With no resource and no remote icon, the bind's visibility rule hides the icon,
            // leaving a title-only item.
            setIconRes(null)
        }
    }

    /**
     * A remote state icon takes priority; the local path runs only when none was started and a
     * resource exists. A selected icon is hidden while the item has focus unless the
     * menu_expand_compat config is on, while an unselected icon is always shown.
     */
    private fun bindIconResource(holder: MenuViewHolder, menuItem: MenuItem, iconView: BiliImageView?) {
        if (!loadStateIcon(menuItem, holder) && menuItem.getIconRes() != null) {
            val compatible = BLConfigManager.getBoolean("menu_expand_compat", false)
            if (menuItem.isSelected()) {
                val drawable = ContextCompat.getDrawable(holder.itemView.context, menuItem.getIconRes()!!)
                if (drawable != null) {
                    iconView?.setImageDrawable(drawable)
                    iconView?.isSelected = true
                    if (holder.itemView.hasFocus() && !compatible) iconView?.let { ViewUtil.letGone(it) }
                }
            } else {
                iconView?.isSelected = false
                iconView?.let { ViewUtil.letVisible(it) }
                iconView?.setImageResource(menuItem.getIconRes()!!)
            }
        }
    }

    /**
     * Shows the basic image view and hides the icon, sub-icon, Lottie views and title. It sets
     * wrap-content width and a fixed height. The focused image URL is used when focused and
     * non-empty, otherwise the plain one. The default background stays while loading or on failure
     * and is cleared once the image is set.
     */
    private fun bindBasicItem(holder: MenuViewHolder, data: MenuItem) {
        holder.getContainerView()?.tag = data
        setDefaultBackground(holder)
        holder.getContainerView()?.setPadding(0, 0, 0, 0)
        val itemView = holder.itemView
        val layoutParams = itemView.layoutParams?.apply {
            width = ViewGroup.LayoutParams.WRAP_CONTENT
            height = holder.itemView.resources.getDimensionPixelSize(DimenRes.px_72)
        }
        itemView.layoutParams = layoutParams
        holder.getIconView()?.visibility = View.GONE
        holder.getSubIconView()?.visibility = View.GONE
        holder.getLottieView()?.let { ViewUtil.letGone(it) }
        holder.getFocusLottieView()?.let { ViewUtil.letGone(it) }
        holder.getTitleView()?.visibility = View.GONE
        holder.getBasicImageView()?.visibility = View.VISIBLE
        val url = if (holder.itemView.hasFocus()) {
            if (data.getFocusedImageUrl().isNullOrEmpty()) data.getImageUrl()
            else data.getFocusedImageUrl()
        } else data.getImageUrl()
        holder.getBasicImageView()?.let { BiliImageLoader.with(it.context).url(url).fadeDuration(0).imageLoadingListener(object : ImageLoadingListener {
            override fun onImageLoading(uri: Uri?) {
                setDefaultBackground(holder)
            }
            override fun onIntermediateImageSet(info: ImageInfo?) {
                ImageLoadingNotifier.notifyLoaded(this, info)
            }
            override fun onImageSet(info: ImageInfo?) {
                clearBackground(holder)
            }

            override fun onImageLoadFailed(e: Throwable?) {
                setDefaultBackground(holder)
            }
        }).into(it) }
    }

    /**
     * Picks the selected or normal icon URL. It returns true once a load has started, whatever the
     * outcome, and false when no URL or icon view exists so the caller can fall back to the local
     * resource.
     */
    private fun loadStateIcon(data: MenuItem, holder: MenuViewHolder): Boolean {
        val url = if (data.isSelected()) data.getSelectedIconUrl() else data.getIconUrl()
        if (url.isNullOrEmpty()) return false
        val iconView = holder.getIconView() ?: return false
        BiliImageLoader.with(holder.itemView.context).url(url).imageLoadingListener(object : ImageLoadingListener {
            override fun onImageLoading(uri: Uri?) {}
            override fun onIntermediateImageSet(info: ImageInfo?) {
                ImageLoadingNotifier.notifyLoaded(this, info)
            }
            override fun onImageSet(info: ImageInfo?) {}
            override fun onImageLoadFailed(e: Throwable?) {}
        }).into(iconView)
        return true
    }

    /**
     * Danmaku selection is refreshed from the live proxy state at bind time. Type "56" gets a
     * fixed icon size and a remote or local icon. Other types use a remote state icon, local
     * drawables, or a remote icon for "35" and "57" items that have one.
     */
    private fun onBindViewHolderForExpand(holder: MenuViewHolder, position: Int) {
        val data = items[position]
        BLog.d(TAG, "onBindViewHolderForExpand position=$position type=${data.getType()}")
        holder.getContainerView()?.tag = data

        if (data.getType() == "35") {
            data.setSelected(danmakuVisible())
        }

        holder.itemView.setBackgroundResource(DrawableIds.selector_menu_horizontal_bg2)

        val colorList = holder.getTitleView()?.context?.resources?.getColorStateList(ColorRes.selector_text_menu_horizontal)
        holder.getTitleView()?.setTextColor(colorList)

        // 文本设置
        holder.getTitleView()?.text = getMenuTitle(data)

        if (data.getType() == "56") {
            val iconView = holder.getIconView()
            if (iconView != null) {
                // 设置宽度和高度
                val width = TvUtils.getDimensionPixelSize(DimenRes.px_30)
                val height = TvUtils.getDimensionPixelSize(DimenRes.px_32)
                val layoutParams = iconView.layoutParams
                layoutParams.width = width
                layoutParams.height = height
                iconView.layoutParams = layoutParams
            }
            if (bindRemoteIcon(iconView, data, useFocus = false, preload = true)) {
                BLog.d(TAG, "Type=56 onBindExpand: icon=${data.getUnFocusIcon()}, focusIcon=${data.getFocusIcon()}")
            } else if (data.getIconRes() != null) {
                // 处理失败情况的fallback
                holder.getIconView()?.setImageResource(data.getIconRes()!!)
                holder.getIconView()?.visibility = View.VISIBLE
                BLog.d(TAG, "Type=56 onBindExpand: using fallback icon=${data.getIconRes()}")
            }

            holder.getLottieView()?.let { ViewUtil.letGone(it) }
            holder.getFocusLottieView()?.let { ViewUtil.letGone(it) }
        } else if (!loadStateIcon(data, holder) && (data.getIconRes() != null || isRemoteIconItem(data))) {
            // 其他菜单类型的通用处理
            if (!(data.getType() == "35" || data.getType() == "56" || data.getType() == "57") || !data.hasRemoteIcon()) {
                if (data.isSelected()) {
                    val drawable = ContextCompat.getDrawable(holder.itemView.context, data.getIconRes()!!)
                    if (drawable != null) {
                        if (data.getType() != "35") {
                            holder.getIconView()?.isSelected = true
                        }
                        holder.getIconView()?.setImageDrawable(drawable)
                    }
                } else {
                    holder.getIconView()?.isSelected = false
                    holder.getIconView()?.setImageResource(data.getIconRes()!!)
                }
            } else {
                bindRemoteIcon(holder.getIconView(), data, useFocus = false)
            }
        }

        holder.itemView.isSelected = data.isSelected()
        // The experiment-group danmaku icon is never shown in the selected state, while every
        // other item mirrors its selection.
        holder.getIconView()?.isSelected = if (isDanmaku186Style(data)) false else data.isSelected()
    }

    /**
     * Falls back to the common like and liked strings when the item's own titles are null.
     */
    private fun updateLikeText(data: MenuItem, likeText: TextView?) {
        likeText?.text = if (data.isSelected()) data.getSelectedTitle() ?: FoundationAlias.getFapp().getString(CommonStrings.liked) else data.getTitle() ?: FoundationAlias.getFapp().getString(CommonStrings.like)
    }

    /**
     * The Lottie helpers take the holder explicitly because they live in the companion and hold no
     * adapter state.
     */
    companion object {
        private const val EVENT_DANMAKU_REAL_START = 10061

        private fun playLottieIcon(lottieAnim: LottieAnimationView) {
            lottieAnim.playAnimation()
        }
        private fun onLottieLoadFailed(error: Throwable) {
        }

        private fun playSecondLottieIcon(lottieAnim: LottieAnimationView) {
            lottieAnim.playAnimation()
        }
        private fun onSecondLottieLoadFailed(error: Throwable) {
        }

        /**
         * The composition is always applied. When the disable_animation config is on it stays
         * paused; otherwise playback is posted to the view's queue and starts on a later UI pass.
         */
        private fun playLottieOnLoad(holder: MenuViewHolder, composition: LottieComposition) {
            holder.getLottieView()?.setComposition(composition)
            if (!BLConfigManager.getBoolean("disable_animation", false)) {
                holder.getLottieView()?.let { view -> view.post { playLottieIcon(view) } }
            } else {
                holder.getLottieView()?.pauseAnimation()
            }
        }

        /**
         * Same handling as the unfocused animation, applied to the focus Lottie view.
         */
        private fun playSecondLottieOnLoad(holder: MenuViewHolder, composition: LottieComposition) {
            holder.getFocusLottieView()?.setComposition(composition)
            if (!BLConfigManager.getBoolean("disable_animation", false)) {
                holder.getFocusLottieView()?.let { view -> view.post { playSecondLottieIcon(view) } }
            } else {
                holder.getFocusLottieView()?.pauseAnimation()
            }
        }
    }
}
