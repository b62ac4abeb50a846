/*
 * Builds a two-level horizontal module for a TV play page: an optional row of page tabs above a
 * row of playable cards, plus a title area with a follow-notification button and a sort switch.
 * bindData is the entry point: it loads moduleData from the current item, picks a card binder,
 * wires exposure reporting, positions both lists and shows or hides the title controls. The sort
 * switch and the notification button are inflated from ViewStubs on first use. Later calls (sort
 * changes, follow toggles, focus helpers and dispatchKeyEvent) read the same moduleData,
 * playCardPair, adapters and binders that bindData installed, so bindData must run first.
 */
package com.galrator.tv.yst.video.unite.v2

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.core.AutoPlayReporter
import app.core.Dimens
import app.core.Drawables
import app.core.GroupItem2
import app.core.Ids
import app.core.IntValueHolder
import app.core.Layouts
import app.core.ModuleData2
import app.core.OrderSwitchState
import app.core.OrderSwitchWindow
import app.core.PlayControlReporter
import app.core.RecommendItem
import com.alibaba.fastjson.JSONObject
import com.bilibili.api.BiliConfig
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.okretro.GeneralResponse
import com.bilibili.okretro.ServiceGenerator
import com.drakeet.multitype.ItemViewBinder
import com.drakeet.multitype.MultiTypeAdapter
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.api.OrderInfo
import com.galrator.tv.yst.api.Play
import com.galrator.tv.yst.player.api.VideoPlayApiService
import com.galrator.tv.yst.player.datasource.CommonPlayerDataSource
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.player.facade.data.CommonData
import com.galrator.tv.yst.player.facade.viewmodel.PlayerViewModel
import com.galrator.tv.yst.player.utils.PlayerReportUtil
import com.galrator.tv.yst.report.EffectAdReportHelper
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.PlayControl186Config
import com.galrator.tv.yst.support.TvToastHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.util.KeyReduceHelper
import com.galrator.tv.yst.util.RecyclerViewItemExposeHelper
import com.galrator.tv.yst.video.jump.PlayRouteHelper
import com.galrator.tv.yst.video.unite.ui.HorizontalModuleView
import com.galrator.tv.yst.video.unite.ui.TabModuleView
import com.galrator.tv.yst.video.unite.ui.item.ImagePlayCardBinder
import com.galrator.tv.yst.video.unite.ui.item.ListGroupBinder
import com.galrator.tv.yst.video.unite.ui.item.TextPlayCardBinder
import com.galrator.tv.yst.video.unite.v3.CardClickHandler
import com.vallevan.lib.network.BaseApiCallBack
import com.vallevan.lib.route.BackRouteHelper
import java.lang.ref.WeakReference
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.events.BaseV2ExtraEvent

/**
 * 新版横向模块容器
 * 支持双层容器（分组列表 + 卡片列表）
 *
 * @param hideTop 是否隐藏顶部内容
 * @param tabInfoProvider tab信息提供者
 */
class NewHorizontalModuleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    private val hideTop: Boolean = false,
    isCompactPlayResIdV2: Boolean = false,
    tabInfoProvider: TabModuleView.TabPlayInfo? = null
) : HorizontalModuleView(context, attrs, isCompactPlayResIdV2, tabInfoProvider) {

    /**
     * Reports exposure of cards in videoList; bindData re-attaches its listener on every bind
     * after removing the old scroll listener.
     */
    private val videoExposeHelper = RecyclerViewItemExposeHelper()
    /**
     * Reports exposure of page tabs in groupList; only attached when the module needs paging.
     */
    private val groupExposeHelper = RecyclerViewItemExposeHelper()
    /**
     * Makes the episode-panel exposure in reportExposure fire at most once per view instance;
     * nothing in this class resets it.
     */
    private var exposureReported = false
    /**
     * When true, bindData keeps the title area gone but still binds its contents, so
     * showTopContent can reveal it later without rebinding.
     */
    var hideTopWhenNotFocused: Boolean = false

    /**
     * The notification views stay null until bindNotification inflates notificationStub; every use
     * goes through safe calls for that reason.
     */
    private var notifyIcon: ImageView? = null
    private var notificationStub: ViewStub? = null
    /**
     * Also the focus target for requestNotifyFocus, focusTopControl and the up-key handling in
     * dispatchKeyEvent.
     */
    private var notificationLayout: LinearLayout? = null
    /**
     * Holds the title, notification and sort controls; its top and bottom margins are changed by
     * bindNotification, bindOrderSwitch and updateLayoutForCard.
     */
    private var videoTitleLayout: LinearLayout? = null

    // 排序/切换按键相关
    private var orderSwitchLayout: LinearLayout? = null
    /**
     * Shows the text of the currently selected sort option; only found after the sort ViewStub is
     * inflated.
     */
    private var orderSelectText: TextView? = null

    // 推荐卡片所在的分组位置和卡片位置
    private var groupPosition = -1
    /**
     * Both positions use -1 for "no recommended item"; updateSelectedPositions resets and fills
     * them, and hideCustomFocus reads them.
     */
    private var videoPosition = -1

    /**
     * Supplies the v2 layout to the base class, which inflates it before initView runs.
     */
    override fun getLayout(): Int {
        return Layouts.layout_module_list_v2
    }

    /**
     * Only looks up views that exist in the inflated layout itself; views behind ViewStubs are
     * found later, when each stub is inflated.
     */
    override fun initView() {
        super.initView()
        notificationStub = findViewById(Ids.list_notification_stub)
        videoTitleLayout = findViewById(Ids.video_title_content)
    }

    /**
     * Binds only when the item is a RecommendItem and the player has a TvPlayableParams at its
     * current index; otherwise it returns without touching adapters or layout, leaving the
     * previous binding in place.
     */
    override fun bindData(item: ModuleData2?, playCardPair: Pair<Boolean, AutoPlayCard?>, tabInfoProvider: TabModuleView.TabPlayInfo?, parent: Play) {
        // Stored first so later helpers such as reportExposure can reach the player container
        // through tabInfoProvider.
        this.tabInfoProvider = tabInfoProvider
        val module = item as? RecommendItem ?: return
        val playerContainer = tabInfoProvider?.getPlayerContainer3()
        // A missing director service falls back to index 0, so the index check below still runs
        // against whatever list is available.
        val curIndex = playerContainer?.videoPlayDirectorService?.currentVideoIndex ?: 0
        val dataSource = playerContainer?.videoPlayDirectorService?.playerDataSource
        val mediaList = dataSource?.availableVideoItemList
        // The bounds check keeps mediaList[curIndex] from throwing; for example, index 3 with a
        // list of 3 items skips the whole bind.
        if (mediaList != null && curIndex < mediaList.size) {
            val videoPlayableParams = mediaList[curIndex] as? TvPlayableParams ?: return
            // Removing the previous listener first keeps repeated binds from stacking exposure
            // callbacks on the same RecyclerView.
            videoExposeHelper.removeScrollListener()
            // For each exposed position, the card comes from the item view's tag; if the holder is
            // not laid out or the tag is not an AutoPlayCard, that position reports nothing.
            videoExposeHelper.setRecyclerItemExposeListener(videoList) { pos ->
                val autoPlayCard = videoList.findViewHolderForAdapterPosition(pos)
                    ?.itemView
                    ?.tag as? AutoPlayCard ?: return@setRecyclerItemExposeListener
                // The module type is computed per exposure, so it reflects the paging state of
                // moduleData at the time the card is shown, not at bind time.
                val reportModeType = PlayControlReporter.mapModuleType(parent.listType, parent.groupId, playerContainer, moduleData.needsPagingFor(parent))
                val trackParams = moduleData.buildTrackParams(parent.playSceneModule ?: "")
                trackParams["play_scene_card"] = autoPlayCard.playSceneCard ?: ""
                // Home mode storage value 1 maps to "default", 5 to "kid", and any other value to
                // "family".
                trackParams["mode"] = when (BiliConfig.getHomeModeStorage()) {
                    1 -> "default"
                    5 -> "kid"
                    else -> "family"
                }
                // Adds effect-ad fields based on the card currently playing in the player, which
                // may differ from the exposed card.
                EffectAdReportHelper.appendEffectAdParams(
                    trackParams,
                    playerContainer?.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard,
                    true,
                    true
                )
                // The generic card show event is sent for every exposed card; the events below are
                // sent in addition, each on its own condition.
                NeuronReportHelper.reportExposure(
                    "ott-platform.play-control.card.all.show", trackParams
                )
                // A blank card type additionally counts as a missed card.
                if (AutoPlayUtils.isBlank(autoPlayCard.cardType)) {
                    NeuronReportHelper.reportExposure(
                        "ott-platform.ott-detail.group.misscard.show", trackParams
                    )
                }
                // A card counts as recommended only when the first entry of its cid list has
                // isRecommend set; "position" 1 marks the card row, and the group-tab listener
                // below uses 2.
                if (autoPlayCard.autoPlay?.cidList?.getOrNull(0)?.isRecommend == true) {
                    val customParams = mapOf(
                        "season_id" to autoPlayCard.cardId.toString(),
                        "from_season_id" to videoPlayableParams.cardId.toString(),
                        "spmid" to videoPlayableParams.spmid.toString(),
                        "from_spmid" to videoPlayableParams.fromSpmid.toString(),
                        "position" to "1"
                    )
                    NeuronReportHelper.reportExposure(
                        "ott-platform.ott-detail.recommendation-card.0.show",
                        customParams
                    )
                }
                // This extra event is sent only when the mapped module type is exactly 105.
                if (reportModeType == 105) {
                    // The source field is built from the playing item: "7_avid_cid" for UGC
                    // content, otherwise "2_seasonId_epId".
                    val bvParams = mutableMapOf(
                        "play_control_version" to PlayControlReporter.getPlayControlVersion(playerContainer).toString(),
                        "trackid" to (autoPlayCard.internalTrackId ?: ""),
                        "avid" to autoPlayCard.cardId.toString(),
                        "card_type" to autoPlayCard.cardType.toString(),
                        "source" to if (videoPlayableParams.isUgc) {
                            "7_${videoPlayableParams.avid}_${videoPlayableParams.cid}"
                        } else {
                            "2_${videoPlayableParams.seasonId}_${videoPlayableParams.epId}"
                        },
                        "from_spmid" to videoPlayableParams.fromSpmid.toString(),
                        "spmid" to videoPlayableParams.spmid.toString()
                    )
                    NeuronReportHelper.reportExposure(
                        "ott-platform.play-control.bv-recommend.0.show", bvParams
                    )
                }
            }
            // Null only when horizontalList is null, and the image binder then gets 0; when no
            // entry matches, indexOfFirst yields -1 and that value is passed through unchanged.
            val indexInGroup: Int? = module.horizontalList?.indexOfFirst { it.listData == parent }
            // Every moduleData query below depends on this call, so it must come before
            // updateSelectedPositions, the title bindings and the adapters.
            moduleData.initData(module, parent)
            // Reads the page tabs and cards that initData just built to find recommended positions
            // for hideCustomFocus.
            updateSelectedPositions()
            // Set before the title bindings because bindOrderSwitch and its logging read
            // playCardPair.
            this.playCardPair = playCardPair
            val orderTexts = parent.orderIds?.joinToString { order -> "${order.type}:${order.text}" }
            // Adjusts margins, padding and title size for the playing card before the title area
            // is shown or hidden.
            updateLayoutForCard(parent, playCardPair.second)
            Log.w(
                "OrderSwitchTrace",
                "NewHorizontalModuleView.setData: currentCardId=${playCardPair.second?.cardId}, moduleListType=${parent.listType}, groupId=${parent.groupId}, listName=${parent.listName}, selectedPosition=${moduleData.resolveCurrentPosition()}, selectedTitle=${moduleData.buildModuleName(module.selectedIndex)}, cardIds=${
                    moduleData.getCardList().take(5).joinToString { it.cardId.toString() }
                }, orderTexts=$orderTexts, orderSelectTextBefore=${orderSelectText?.text}"
            )

            // hideTop overrides everything: the title area stays gone and its contents are not
            // bound, so showTopContent will also refuse to show it.
            if (hideTop) {
                videoTitleLayout?.isGone = true
                logState("setData.hideTop")
            } else if (hideTopWhenNotFocused) {
                videoTitleLayout?.isGone = true
                bindTitle(module)
                bindNotification(module)
                bindOrderSwitch(module)
                logState("setData.peekHidden")
            } else {
                videoTitleLayout?.isVisible = true
                bindTitle(module)
                bindNotification(module)
                bindOrderSwitch(module)
                logState("setData.normalVisible")
            }
            // 初始化卡片适配器
            val videoAdapter = StableIdAdapter().apply {
                items = moduleData.getCardList()
            }
            // One click handler is shared by the card binder and the page-tab binder, so both
            // route clicks through the same module, play and moduleData.
            val cardClickHandler = CardClickHandler(module, parent, moduleData)
            val binder: ItemViewBinder<AutoPlayCard, *>
            val indexBinder: IntValueHolder
            // Episode lists use the text binder and other lists the image binder. Both also serve
            // as IntValueHolder so paging can mark the selected page.
            if (moduleData.isEpisodeTypeForBottomItem()) {
                val textBinder = TextPlayCardBinder(
                    moduleData.peekSelectedCard(),
                    cardClickHandler,
                    true,
                    true,
                    moduleData.getListType(),
                    tabInfoProvider,
                    true,
                    parent.playSceneModule ?: "",
                    moduleData.needsPagingForCurrent()
                )
                binder = textBinder
                indexBinder = textBinder
            } else {
                val imageBinder = ImagePlayCardBinder(
                    moduleData.peekSelectedCard(),
                    cardClickHandler,
                    moduleData.getListType(),
                    tabInfoProvider,
                    indexInGroup ?: 0,
                    parent.playSceneModule ?: ""
                )
                binder = imageBinder
                indexBinder = imageBinder
            }
            // Every AutoPlayCard in items is rendered by the one binder chosen above.
            videoAdapter.register(AutoPlayCard::class.java, binder)
            videoList.adapter = videoAdapter
            // Stored so updateVideoList and refresh can change items later without rebinding.
            this.videoAdapter = videoAdapter

            // May be negative when the current card is not in the list, which the scroll branch
            // below treats like position 0.
            val selectedPos = moduleData.resolveCurrentPosition()
            // Stores the resolved position on the list view; logState prints this tag.
            videoList.tag = selectedPos

            // The playable params are tried as an AutoPlayCard first; if that cast fails, the
            // extra data of the current video supplies the card type.
            val cardType = ((videoPlayableParams as Any) as? AutoPlayCard)?.cardType
                ?: (playerContainer?.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard)?.cardType
            // Scrolling to the start is forced only for the UGC experiment group when the data
            // source also asks for it; otherwise the selected card is placed at the left edge.
            val shouldScrollToFirst = PlayControl186Config.isUgcExpGroup2ForCard(cardType)
                && moduleData.getDataSource()?.scrollToFirst == true
            BLog.d(
                "Vex",
                "NewHorizontalModuleView setData: shouldScrollToFirst=$shouldScrollToFirst, selectedPos=$selectedPos, cardType=$cardType"
            )
            if (shouldScrollToFirst) {
                videoLM.scrollToPositionWithOffset(0, 0)
                BLog.d(
                    "Vex",
                    "NewHorizontalModuleView setData: scrolled to position 0"
                )
            } else if (selectedPos >= 0) {
                videoLM.scrollToPositionWithOffset(selectedPos, 0)
            } else {
                videoLM.scrollToPositionWithOffset(0, 0)
            }
            // With paging, the page tabs are shown and the card binder keeps the selected page
            // index; without paging, every group-related reference is cleared so later focus and
            // refresh calls become no-ops.
            if (moduleData.needsPagingForCurrent()) {
                groupList.isVisible = true
                groupExposeHelper.removeScrollListener()
                // Group tabs report a recommendation exposure only when their card's first cid is
                // marked as recommended, with "position" 2.
                groupExposeHelper.setRecyclerItemExposeListener(groupList) { pos ->
                    val groupItem = groupList.findViewHolderForAdapterPosition(pos)
                        ?.itemView
                        ?.tag as? GroupItem2
                    if (groupItem?.playCard != null) {
                        // The count check guards get(0) against an empty cid list.
                        val cidCount = groupItem.playCard?.autoPlay?.cidList?.size ?: 0
                        if (cidCount > 0 && groupItem.playCard?.autoPlay?.cidList?.get(0)?.isRecommend == true) {
                            val customParams = mapOf(
                                "season_id" to groupItem.playCard?.cardId.toString(),
                                "from_season_id" to videoPlayableParams.cardId.toString(),
                                "spmid" to videoPlayableParams.spmid.toString(),
                                "from_spmid" to videoPlayableParams.fromSpmid.toString(),
                                "position" to "2"
                            )
                            NeuronReportHelper.reportExposure(
                                "ott-platform.ott-detail.recommendation-card.0.show",
                                customParams
                            )
                        }
                    }
                }
                // Read once and used for the card binder's value, the tab binder's selected index
                // and the initial tab scroll, so all three agree.
                val pageIndex = moduleData.getPageIndex()
                indexBinder.value = pageIndex
                // Kept so the base class can update the marked page later; the non-paging branch
                // sets it back to null.
                videoBinder = indexBinder
                // 初始化分组适配器
                val groupAdapter = MultiTypeAdapter().apply {
                    // Page tabs are rebuilt from moduleData on each bind, matching the card list
                    // produced by initData.
                    items = moduleData.buildPageTabs()
                }

                // Receives this view as an argument alongside the starting page index and the
                // shared click handler.
                val groupBinderNew = ListGroupBinder(
                    pageIndex,
                    this,
                    true,
                    cardClickHandler,
                    moduleData.getListType(),
                    tabInfoProvider,
                    parent.playSceneModule ?: ""
                )
                groupAdapter.register(GroupItem2::class.java, groupBinderNew)
                groupList.adapter = groupAdapter
                this.groupAdapter = groupAdapter
                // Kept for updateGroupFocus and the key handling, which move the tab highlight
                // with setSelectedPosition.
                groupBinder = groupBinderNew
                // 滚动到选中的分组
                groupLM.scrollToPositionWithOffset(pageIndex, 0)
                // 双层容器调整top间距
                (videoList.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = TvUtils.getDimensionPixelSize(Dimens.px_27)
                (groupList.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = TvUtils.getDimensionPixelSize(Dimens.px_20)

                // Fixed size is enabled for both lists.
                videoList.setHasFixedSize(true)
                groupList.setHasFixedSize(true)
            } else {
                videoList.setHasFixedSize(true)
                groupList.isGone = true
                (videoList.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = if (TvUtils.is158Detail()) {
                    TvUtils.getDimensionPixelSize(Dimens.px_10)
                } else {
                    TvUtils.getDimensionPixelSize(Dimens.px_20)
                }
                // Cleared so no later call marks a page on a binder that is no longer showing
                // tabs.
                videoBinder = null
                groupList.adapter = null
                groupAdapter = null
                groupBinder = null
            }
            // The enlarged-card experiment adds a left inset of px_81 and a top inset of px_10;
            // its right and bottom are set to 0, replacing any bottom padding from
            // updateLayoutForCard.
            if (TvUtils.ab166CardEnlarge) {
                videoList.setPadding(
                    TvUtils.getDimensionPixelSize(Dimens.px_81),
                    TvUtils.getDimensionPixelSize(Dimens.px_10),
                    0,
                    0
                )
            }
        }
    }

    /**
     * Builds the name from the selected index; an empty name hides the title view instead of
     * showing a blank line.
     */
    private fun bindTitle(module: RecommendItem) {
        val title = moduleData.buildModuleName(module.selectedIndex)
        if (TextUtils.isEmpty(title)) {
            tvTitle?.isVisible = false
        } else {
            tvTitle?.text = title
            tvTitle?.isVisible = true
        }
    }

    /**
     * Returns early when the playing video has no AutoPlayCard, leaving the notification area and
     * margins as they were.
     */
    private fun bindNotification(item: RecommendItem) {
        val playerContainer = item.playerContainer
        val card = playerContainer?.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard ?: return
        // A null follow state means there is nothing to follow, so the button is hidden; the
        // follow-button experiment also hides it.
        val curFollow = moduleData.getFollowState(item.selectedIndex, card)
        val isSerialList = moduleData.isSerialList()
        if (curFollow != null && !TvUtils.ab159FollowButton) {
            // A ViewStub leaves its parent once inflated, so a non-null parent means this is the
            // first inflation and the views still need looking up.
            if (notificationStub?.parent != null) {
                notificationStub?.inflate()
                notifyIcon = findViewById(Ids.notifyIcon)
                notificationLayout = findViewById(Ids.list_notification)
            }
            notificationLayout?.isVisible = true
            // Sets the selected state and icon, using the layout's current focus to choose the
            // focused or normal image.
            updateNotifyIcon(curFollow, notificationLayout?.hasFocus() == true)
            // The listener is replaced on each bind so it captures the current card, item and list
            // type.
            notificationLayout?.setOnClickListener {
                BackRouteHelper.mActionMap["sub"] = "1"
                var subType = "1"
                // The new desired state is the opposite of the icon's selected state, so each
                // click toggles it.
                val isFollowed = !(notifyIcon?.isSelected ?: false)
                val reportData = (item.playerContainer?.videoPlayDirectorService?.playerDataSource as? CommonPlayerDataSource)?.reportData
                // Serial cards toggle an uploader follow inside a serial list and a serial follow
                // otherwise; UGC cards always toggle an uploader follow; any other type sends no
                // request but still reports the click with subType "0".
                if (AutoPlayUtils.isSerial(card.cardType)) {
                    if (isSerialList) {
                        toggleUpFollow(isFollowed, card, reportData)
                    } else {
                        toggleSerialFollow(isFollowed, card)
                        subType = "0"
                    }
                } else if (AutoPlayUtils.isUGC(card.cardType)) {
                    toggleUpFollow(isFollowed, card, reportData)
                } else {
                    subType = "0"
                }
                // The click is reported immediately with the intended state, before the network
                // request finishes.
                PlayControlReporter.reportUpdateNotifierClick(item.playerContainer, subType, reportData, isFollowed)
            }
            // 双层容器调整top间距
            videoTitleLayout?.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                // Shifts the title area to account for the visible button: px_12 here versus px_18
                // when hidden.
                topMargin = TvUtils.getDimensionPixelSize(Dimens.px_12)
            }
        } else {
            notificationLayout?.isGone = true

            // 双层容器调整top间距
            videoTitleLayout?.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = TvUtils.getDimensionPixelSize(Dimens.px_18)
            }
        }
    }

    /**
     * 根据卡片类型调整标题区域底部间距、列表底部内边距和标题字号
     * @param data 当前播放项数据
     * @param card 当前播放卡片数据
     */
    private fun updateLayoutForCard(
        data: Play,
        card: AutoPlayCard?
    ) {
        // The flattened OGV layout needs all four conditions: an OGV card, the OGV experiment
        // group, the flatten switch on, and a list that is not the flatten list play (groupId 1
        // with listType 1).
        val isOgvCard = AutoPlayUtils.isOGV(card?.cardType)
        val isFlattenOgvLayout = isOgvCard
            && PlayControl186Config.isOgvExpGroup2ForCard(card?.cardType)
            && PlayControl186Config.shouldFlattenOgv()
            && !isFlattenListPlay(data)

        // The flattened layout adds px_24 below the title area and px_18 below the card row; every
        // other case resets both to 0 so a reused view does not keep old spacing.
        videoTitleLayout?.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            bottomMargin = if (isFlattenOgvLayout) resources.getDimensionPixelSize(Dimens.px_24) else 0
        }

        videoList.updatePadding(
            bottom = if (isFlattenOgvLayout) resources.getDimensionPixelSize(Dimens.px_18) else 0
        )

        // Non-OGV cards in experiment group 2 always get the larger title; OGV cards get it only
        // when flattening is enabled.
        val shouldUpBigGroup2 = PlayControl186Config.isExpGroup2(card) &&
            (!AutoPlayUtils.isOGV(card?.cardType) || PlayControl186Config.shouldFlattenOgv())
        tvTitle?.apply {
            // Sets the size in raw pixels from the dimension resource: px_36 for the larger title,
            // px_32 otherwise.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(
                if (shouldUpBigGroup2) Dimens.px_36 else Dimens.px_32
            ).toFloat())
        }
    }

    /**
     * True only for groupId 1 together with listType 1.
     */
    private fun isFlattenListPlay(data: Play): Boolean {
        return data.groupId == 1 && data.listType == 1
    }

    /**
     * 更新列表通知按钮选中状态
     * @param status 追更状态
     */
    private fun updateNotifyIcon(status: Boolean, focused: Boolean) {
        // The icon's selected state is later read by the click handler to decide the next toggle.
        notifyIcon?.isSelected = status
        updateNotifyIconImage(status, focused)
        // Each call replaces the focus listener so focus changes redraw the icon with the latest
        // status.
        notificationLayout?.setOnFocusChangeListener { _, hasFocus ->
            updateNotifyIconImage(status, hasFocus)
        }
    }

    /**
     * Picks one of four images from two flags: followed or not, focused or not.
     */
    private fun updateNotifyIconImage(status: Boolean, hasFocus: Boolean) {
        if (hasFocus) {
            notifyIcon?.setImageResource(if (status) Drawables.icon_list_has_nofitication_focused else Drawables.icon_list_notification_focused)
        } else {
            notifyIcon?.setImageResource(if (status) Drawables.icon_list_has_notification else Drawables.icon_list_notification_normal)
        }
    }

    /**
     * 有排序选项时展示排序切换按钮并设置选中文案，否则隐藏
     */
    private fun bindOrderSwitch(item: RecommendItem) {
        // No sort options hide the switch and clear its text; if the stub was never inflated, both
        // safe calls do nothing.
        val orderIds = item.play?.orderIds
        if (orderIds.isNullOrEmpty()) {
            orderSwitchLayout?.isGone = true
            orderSelectText?.text = ""
            Log.w(
                "OrderSwitchTrace",
                "NewHorizontalModuleView.showOrderSwitch(skip): currentCardId=${playCardPair?.second?.cardId}, moduleListType=${item.play?.listType}, groupId=${item.play?.groupId}, listName=${item.play?.listName}, orderIdsEmpty=true, tvOrderSelectCurrent=${orderSelectText?.text}"
            )
            return
        }

        // The stub is inflated and wired only once; later binds reuse the same views and
        // listeners.
        if (orderSwitchLayout == null) {
            findViewById<ViewStub>(Ids.vs_order_switch)?.inflate()
            orderSwitchLayout = findViewById(Ids.ll_order_switch)
            orderSelectText = findViewById(Ids.tv_order_select)
            orderSwitchLayout?.setOnClickListener { onOrderSwitchClick(it) }
            orderSwitchLayout?.setOnFocusChangeListener { _, hasFocus -> onOrderSwitchFocus(hasFocus) }
            // This margin is applied only at first inflation; since bindData calls
            // bindNotification first, on that bind it replaces the notification margin.
            videoTitleLayout?.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = TvUtils.getDimensionPixelSize(Dimens.px_8)
            }
        }
        orderSwitchLayout?.isVisible = true
        Log.w(
            "OrderSwitchTrace",
            "NewHorizontalModuleView.showOrderSwitch: currentCardId=${playCardPair?.second?.cardId}, moduleListType=${item.play?.listType}, groupId=${item.play?.groupId}, listName=${item.play?.listName}, orderIds=${item.play?.orderIds?.joinToString { order -> "${order.type}:${order.text}" }}, tvOrderSelectBeforeSet=${orderSelectText?.text}"
        )

        // The text is set from the item's current selected option each time the switch is shown.
        setOrderSelectText(item)
    }

    /**
     * Each focus gain sends one sort-by exposure; losing focus reports nothing.
     */
    private fun onOrderSwitchFocus(hasFocus: Boolean) {
        if (hasFocus) {
            AutoPlayReporter.reportSortByExposure(moduleData, playCardPair?.second)
        }
    }

    /**
     * Opens the sort popup anchored to the switch; the selected order reaches this view through
     * the OrderSwitchState callback.
     */
    private fun onOrderSwitchClick(v: View) {
        val module = moduleData.getDataSource()?.play
        Log.w(
            "OrderSwitchTrace",
            "NewHorizontalModuleView.orderSwitchClick: currentCardId=${playCardPair?.second?.cardId}, moduleListType=${module?.listType}, groupId=${module?.groupId}, listName=${module?.listName}, orderIds=${module?.orderIds?.joinToString { order -> "${order.type}:${order.text}" }}, tvOrderSelectBefore=${orderSelectText?.text}"
        )
        // The callback runs when the popup picks an order: marking the option first matters
        // because setOrderSelectText reads the selected flag, then the list, label and title are
        // refreshed.
        val orderSwitchState = OrderSwitchState(moduleData.getCardList(), module?.orderIds) { cards: List<AutoPlayCard>, orderType: Int ->
            updateOrderSelect(moduleData.getDataSource()?.play?.orderIds, orderType)
            updateVideoList(cards)
            setOrderSelectText(moduleData.getDataSource())
            moduleData.getDataSource()?.let { bindTitle(it) }
        }
        // The click is reported right after the popup is shown, whatever order the user picks.
        OrderSwitchWindow().show(context, v, module?.orderIds, orderSwitchState, moduleData, playCardPair?.second)
        AutoPlayReporter.reportSortByClick(moduleData, playCardPair?.second)
    }

    /**
     * 按目标排序类型更新排序选项的选中状态
     */
    private fun updateOrderSelect(
        cards: List<OrderInfo>?,
        targetOrderType: Int
    ) {
        // Marks exactly the options whose type equals the target as selected and clears all
        // others; a null list is left alone.
        Log.w(
            "OrderSwitchTrace",
            "NewHorizontalModuleView.updateOrderSelect(before): targetType=$targetOrderType, orderIds=${cards?.joinToString { order -> "${order.type}:${order.text}" }}"
        )
        cards?.forEach {
            it.selected = (it.type == targetOrderType)
        }
        Log.w(
            "OrderSwitchTrace",
            "NewHorizontalModuleView.updateOrderSelect(after): targetType=$targetOrderType, orderIds=${cards?.joinToString { order -> "${order.type}:${order.text}" }}"
        )
    }

    /**
     * 排序切换后刷新卡片列表并重新定位
     */
    private fun updateVideoList(cards: List<AutoPlayCard>) {
        // The whole list is replaced, so a full data-set change is posted instead of item moves.
        videoAdapter?.items = cards
        videoAdapter?.notifyDataSetChanged()
        val playerContainer = moduleData.getDataSource()?.playerContainer
        // Tells the player's event bus that the serial list was re-sorted so its playback order
        // can follow.
        playerContainer?.videoPlayDirectorService?.playerEventBus?.dispatchEvent(BaseV2ExtraEvent.EVENT_SERIAL_PLAY_LIST_SORTED)
        val card = playerContainer?.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard
        // In the UGC experiment group, focus moves to the first card after the next layout pass,
        // since position 0 has no view until the scroll is laid out; other groups only scroll back
        // to the playing card.
        if (PlayControl186Config.isUgcExpGroup2ForCard(card?.cardType)) {
            videoLM.scrollToPositionWithOffset(0, 0)
            videoList.post {
                videoLM.findViewByPosition(0)?.requestFocus()
            }
        } else {
            val selectedPos = moduleData.resolveCurrentPosition()
            if (selectedPos >= 0) {
                videoLM.scrollToPositionWithOffset(selectedPos, 0)
            }
        }
    }

    /**
     * 设置选中 [orderIds] 的文案
     */
    private fun setOrderSelectText(item: RecommendItem?) {
        val play = item?.play
        val orderIds = play?.orderIds
        // Uses the first option marked selected; when none is, the text becomes null.
        val targetTxt = orderIds?.firstOrNull { it.selected }?.text

        Log.w(
            "OrderSwitchTrace",
            "NewHorizontalModuleView.setOrderSelectText: currentCardId=${playCardPair?.second?.cardId}, moduleListType=${play?.listType}, groupId=${play?.groupId}, listName=${play?.listName}, resolvedText=$targetTxt, orderIds=${orderIds?.joinToString { order -> "${order.type}:${order.text}" }}"
        )
        orderSelectText?.text = targetTxt
    }

    /**
     * Returns true only when it moved focus, so callers can fall back when the button is hidden or
     * already focused.
     */
    fun requestNotifyFocus(): Boolean {
        if (notificationLayout?.isVisible == true && notificationLayout?.hasFocus() == false) {
            notificationLayout?.requestFocus()
            return true
        }
        return false
    }

    /**
     * Consumes the left key only while the notification button is shown and focused, handing focus
     * to the custom focus logic.
     */
    fun handleNotifyLeft(): Boolean {
        if (notificationLayout?.isVisible == true && notificationLayout?.hasFocus() == true) {
            requestCustomFocus(true)
            return true
        }
        return false
    }

    /**
     * Reports only once the card list is really on screen, retrying on later animation frames;
     * after six retries it reports anyway, so one call runs at most seven checks.
     */
    fun checkVisibleAndReport(retryCount: Int = 0) {
        val rect = Rect()
        val globalVisible = videoList.getGlobalVisibleRect(rect)
        // getGlobalVisibleRect is evaluated unconditionally above, and the list must also be
        // VISIBLE, shown in the hierarchy and non-empty in size.
        val visible = videoList.visibility == View.VISIBLE &&
                videoList.isShown &&
                videoList.width > 0 &&
                videoList.height > 0 &&
                globalVisible
        if (!visible && retryCount < 6) {
            videoList.postOnAnimation { checkVisibleAndReport(retryCount + 1) }
            return
        }
        reportExposure()
    }

    /**
     * Sends the panel exposure once per view for mapped module types 101 through 106, then always
     * re-reports the cards that are currently visible.
     */
    fun reportExposure() {
        val moduleType = PlayControlReporter.mapModuleType(
            moduleData.getDataSource()?.play?.listType,
            moduleData.getDataSource()?.play?.groupId,
            tabInfoProvider?.getPlayerContainer3(),
            moduleData.needsPagingForCurrent()
        )
        // A null module type or one outside 101..106 skips the panel event but does not set the
        // flag, so a later call can still send it.
        if (!exposureReported && moduleType != null && moduleType in 101..106) {
            NeuronReportHelper.reportExposure(
                "ott-platform.play-control.episode-panel.0.show",
                mutableMapOf(
                    "module_type" to moduleType.toString(),
                    "play_control_version" to PlayControlReporter.getPlayControlVersion(tabInfoProvider?.getPlayerContainer3()).toString()
                )
            )
            exposureReported = true
        }
        // Runs on every call, so cards already on screen are re-reported even after the panel
        // event was sent.
        videoExposeHelper.handleCurrentVisibleItems()
    }

    // 隐藏标题区域
    fun hideTopContent() {
        // Does nothing unless the view is in hide-when-unfocused mode, so a normally visible title
        // area is never hidden here.
        if (hideTopWhenNotFocused) {
            videoTitleLayout?.isGone = true
            logState("hideTopContent")
        }
    }

    // 依次尝试让通知按钮、排序按钮获取焦点，都不可见时交给自定义焦点逻辑
    fun focusTopControl() {
        if (notificationLayout?.isVisible == true) {
            notificationLayout?.requestFocus()
        } else if (orderSwitchLayout?.isVisible == true) {
            orderSwitchLayout?.requestFocus()
        } else {
            requestCustomFocus(true)
        }
    }

    /**
     * A negative page index leaves the current tab highlight unchanged.
     */
    fun updateGroupFocus() {
        val pos = moduleData.getPageIndex()
        if (pos >= 0) {
            groupBinder?.setSelectedPosition(pos)
        }
    }

    /** Re-binds the shown cards and page tabs, so they follow the playing video after a page change. */
    fun refresh() {
        // Only re-binds existing items; neither list is replaced or scrolled.
        videoAdapter?.notifyDataSetChanged()
        groupAdapter?.notifyDataSetChanged()
    }

    /**
     * 处理方向键的焦点转移，结合双层列表的焦点策略
     */
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        // Left and right act on key down, and up and down act on key up; any event not consumed
        // below goes to the base class.
        when (event?.keyCode) {
            KeyEvent.KEYCODE_DPAD_LEFT -> {
                if (event.action == KeyEvent.ACTION_DOWN) {
                    // With the OGV cross control on, repeated horizontal presses may be throttled
                    // by KeyReduceHelper; a throttled press is consumed without moving focus.
                    if (isCrossControlActive() && KeyReduceHelper.reduceSpeed()) {
                        return true
                    }
                    val focused = focusedChild
                    // When a list holds focus, this view moves focus itself; direction 0 is sent
                    // for left and 1 for right.
                    if (focused is RecyclerView) {
                        moveFocusInList(focused, 0)
                        return true
                    }
                }
            }

            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                if (event.action == KeyEvent.ACTION_DOWN) {
                    if (isCrossControlActive() && KeyReduceHelper.reduceSpeed()) {
                        return true
                    }
                    val focused = focusedChild
                    if (focused is RecyclerView) {
                        moveFocusInList(focused, 1)
                        return true
                    }
                }
            }

            KeyEvent.KEYCODE_DPAD_DOWN -> {
                if (event.action == KeyEvent.ACTION_UP) {
                    // Moving down from the page tabs restores the tab highlight and puts focus on
                    // the playing card.
                    if (groupList.hasFocus()) {
                        groupBinder?.setSelectedPosition(moduleData.getPageIndex())
                        findFocusView(videoList, moduleData.resolveCurrentPosition())?.requestFocus()
                        BLog.w("Vex", "wrong return")
                    } else {
                        // From the title controls, down hands focus to the custom focus logic; any
                        // other focused child returns false so the parent can handle the key.
                        if (notificationLayout?.hasFocus() != true &&
                            orderSwitchLayout?.hasFocus() != true
                        ) {
                            BLog.w("Vex", "wrong else return false")
                            return false
                        }
                        requestCustomFocus(true)
                    }
                    return true
                }
            }

            KeyEvent.KEYCODE_DPAD_UP -> {
                if (event.action == KeyEvent.ACTION_UP) {
                    // Up from the card row goes first to the notification button, then to the sort
                    // switch, and only then to the page tabs.
                    if (videoList.hasFocus()) {
                        if (notificationLayout?.isVisible == true) {
                            notificationLayout?.requestFocus()
                            return true
                        }
                        if (orderSwitchLayout?.isVisible == true) {
                            orderSwitchLayout?.requestFocus()
                            return true
                        }
                    }
                    // Entering the tabs clears the highlight with -1 before focusing the current
                    // page tab; leaving the tabs upward restores the highlight but returns false
                    // so the parent moves focus.
                    if (videoList.hasFocus() && moduleData.needsPagingForCurrent()) {
                        groupBinder?.setSelectedPosition(-1)
                        findFocusView(groupList, moduleData.getPageIndex())?.requestFocus()
                        return true
                    } else if (groupList.hasFocus()) {
                        groupBinder?.setSelectedPosition(moduleData.getPageIndex())
                    }
                    return false
                }
            }
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * Cross control needs both the OGV experiment group for the playing card and the cross-control
     * switch.
     */
    private fun isCrossControlActive(): Boolean {
        return PlayControl186Config.isOgvExpGroup2ForCard(playCardPair?.second?.cardType) &&
            PlayControl186Config.ogvUseCrossControl
    }

    /**
     * Prefers the recommended page tab, then the recommended card; the view may be null right
     * after smoothScrollToPosition, and focus is then left where it was.
     */
    override fun hideCustomFocus() {
        val holder = if (groupPosition >= 0) {
            groupList.layoutManager?.smoothScrollToPosition(groupList, null, groupPosition)
            groupList.layoutManager?.findViewByPosition(groupPosition)
        } else if (videoPosition >= 0) {
            videoList.layoutManager?.smoothScrollToPosition(videoList, null, videoPosition)
            videoList.layoutManager?.findViewByPosition(videoPosition)
        } else {
            null
        }
        holder?.requestFocus()
    }

    /**
     * 记录推荐卡片所在的分组和卡片位置
     */
    private fun updateSelectedPositions() {
        // 分组（季）
        val groupList = moduleData.buildPageTabs()
        // 卡片列表
        val cardList = moduleData.getCardList()
        // Reset first so an earlier bind's positions never survive into a module without
        // recommended items.
        groupPosition = -1
        videoPosition = -1
        // The loop keeps scanning, so the last match wins; for example, tabs 1 and 4 both
        // recommended give groupPosition 4.
        for (i in 0 until groupList.size) {
            if (isRecommendCard(groupList[i].playCard)) {
                groupPosition = i
            }
        }
        for (i in 0 until cardList.size) {
            if (isRecommendCard(cardList[i])) {
                videoPosition = i
            }
        }
    }

    private fun isRecommendCard(card: AutoPlayCard?): Boolean {
        if (card == null) {
            return false
        }
        // Only the first cid decides; a null or empty cid list makes the card non-recommended.
        val cid = card.autoPlay?.cidList?.takeUnless { cids -> cids.isNullOrEmpty() }?.get(0)
        return cid != null && cid.isRecommend
    }

    fun showTopContent() {
        // Shows the title area only in hide-when-unfocused mode and never when hideTop is set,
        // matching how bindData skipped binding under hideTop.
        if (hideTopWhenNotFocused && !hideTop) {
            videoTitleLayout?.isVisible = true
            logState("showTopContent")
        }
    }

    /**
     * Logs the current title visibility, focus, scroll state and first card ids under the tag
     * passed by each caller.
     */
    private fun logState(tag: String) {
        Log.w(
            "BvRecommendPeek",
            "NewHorizontalModuleView.$tag: view=${javaClass.simpleName}@${
                System.identityHashCode(this)
            }, moduleListType=${moduleData.getDataSource()?.play?.listType}, moduleGroupId=${moduleData.getDataSource()?.play?.groupId}, moduleName=${moduleData.buildModuleName(moduleData.resolveCurrentPosition())}, selectedPos=${moduleData.resolveCurrentPosition()}, hideTop=$hideTop, hideTopWhenNotFocused=$hideTopWhenNotFocused, videoTitleVisible=${videoTitleLayout?.visibility}, hasFocus=${hasFocus()}, focusedChild=${focusedChild?.javaClass?.simpleName}, videoListFirstVisible=${videoLM.findFirstVisibleItemPosition()}, videoListFirstComplete=${videoLM.findFirstCompletelyVisibleItemPosition()}, videoListTag=${videoList.tag}, cardListHead=${moduleData.getCardList().take(5).joinToString { it.cardId.toString() }}"
        )
    }

    companion object

    /**
     * Needs an Activity context; the callback holds it through a WeakReference, and the icon and
     * toast change only after the server answers.
     */
    private fun toggleSerialFollow(isSubscribed: Boolean, card: AutoPlayCard) {
        val activity = context as? Activity ?: return
        // Request value 1 follows and 2 unfollows, chosen from isSubscribed.
        ServiceGenerator.createService(VideoPlayApiService::class.java)
            .serialFollow(BiliAccount.get(FoundationAlias.getFapp()).accessKey, card.cardId, if (isSubscribed) 1 else 2)
            .enqueue(
                BaseApiCallBack(
                    WeakReference<Activity>(activity),
                    { _: GeneralResponse<Unit>? ->
                        updateNotifyIcon(isSubscribed, notificationLayout?.hasFocus() == true)
                        // Each outcome shows its own toast; a failure leaves the icon unchanged.
                        if (isSubscribed) {
                            TvToastHelper.showToastShort(FoundationAlias.getFapp(), "更新提醒添加成功～可前往【我的】查看更新")
                        } else {
                            TvToastHelper.showToastShort(FoundationAlias.getFapp(), "已取消更新提醒")
                        }
                    }
                    , {
                        TvToastHelper.showToastShort(FoundationAlias.getFapp(), "更新提醒添加失败～")
                    }
                )
            )
    }

    /**
     * UP主关注/取关
     */
    private fun toggleUpFollow(isSubscribed: Boolean, card: AutoPlayCard, reportData: CommonData.ReportData?) {
        // Returns without a request or toast when the card has no uploader id or the context is
        // not an Activity.
        val upMid = card.uploader?.upMid ?: return
        val activity = context as? Activity ?: return
        val data = moduleData.getDataSource()?.playerContainer
        // Report identifiers are collected before the request from the module's player container
        // and sent with the follow or unfollow call.
        val actionId = PlayerReportUtil.getActionId()
        val trackId = PlayerReportUtil.getTrackId(data)
        val entityId = PlayerReportUtil.getFollowEntity(data)
        val entityIdValue = PlayerReportUtil.getFollowEntityId(data)
        // The follow call passes spmid as it is, possibly null, while the unfollow call passes an
        // empty string when it is missing.
        if (isSubscribed) {
            ServiceGenerator.createService(BiliApiApiService::class.java).upFollow(
                BiliAccount.get(FoundationAlias.getFapp()).accessKey,
                upMid,
                402,
                reportData?.spmid,
                card.cardId,
                reportData?.fromSpmid,
                actionId,
                trackId,
                entityId,
                entityIdValue
            ).enqueue(
                BaseApiCallBack(
                    WeakReference<Activity>(activity),
                    { response: GeneralResponse<JSONObject>? ->
                        updateNotifyIcon(isSubscribed, notificationLayout?.hasFocus() == true)
                        TvToastHelper.showToastShort(FoundationAlias.getFapp(), "更新提醒添加成功～可前往【我的】查看更新")
                        // After a successful follow on a FragmentActivity, the response data goes
                        // to the player view model, which may route to login.
                        val fragmentActivity = activity as? FragmentActivity
                        if (fragmentActivity != null) {
                            // The route helper's value comes first, then the report data's value,
                            // then an empty string.
                            val fromSpmid = PlayRouteHelper.getReportFromSpmid()
                                ?: (reportData?.fromSpmid ?: "")
                            val from = reportData?.spmid ?: ""
                            PlayerViewModel.get(fragmentActivity).jumpLoginForUpperFollowIfNeeded(
                                fragmentActivity,
                                response?.data,
                                from,
                                fromSpmid
                            )
                        }
                    },
                    {
                        TvToastHelper.showToastShort(FoundationAlias.getFapp(), "更新提醒添加失败～")
                    }
                )
            )
        } else {
            // Unfollow updates the icon and toast only on success; a failure leaves the icon
            // unchanged.
            ServiceGenerator.createService(BiliApiApiService::class.java).upUnfollow(
                BiliAccount.get(FoundationAlias.getFapp()).accessKey,
                upMid,
                402,
                reportData?.spmid ?: "",
                card.cardId,
                reportData?.fromSpmid,
                actionId,
                trackId,
                entityId,
                entityIdValue
            ).enqueue(
                BaseApiCallBack(
                    WeakReference<Activity>(activity),
                    { _: GeneralResponse<JSONObject>? ->
                        updateNotifyIcon(isSubscribed, notificationLayout?.hasFocus() == true)
                        TvToastHelper.showToastShort(FoundationAlias.getFapp(), "已取消更新提醒")
                    }
                    , {
                        TvToastHelper.showToastShort(FoundationAlias.getFapp(), "取消更新提醒失败～")
                    }
                )
            )
        }
    }

}
