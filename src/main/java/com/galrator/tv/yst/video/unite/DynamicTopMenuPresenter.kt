/*
 * Builds and keeps up to date a row of configurable top buttons in a player panel widget, for one
 * content category. refreshTopButtons reads a JSON button list for the category, from remote
 * config or a bundled asset. It drops buttons that the current card, rights or settings rule out,
 * and inflates one view per remaining button into the widget's button row. Each view is tagged
 * with its menu data, and click handling, focus text and later in-place updates all read that tag
 * back. The favourite and follow views are remembered so a live-data observer can change their
 * selected state. A buy-button flow triggers refreshSuperOrder to rewrite the buy button in place.
 */
package com.galrator.tv.yst.video.unite

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.StateListDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.core.BaseDimenIds
import app.core.ColorIds
import app.core.DimenIds
import app.core.DrawableIds
import app.core.LayoutIds
import app.core.ContentType3
import app.core.UniteTopGroupBinder
import app.core.ViewIds
import app.core.loadDrawableFromServer
import com.alibaba.fastjson.JSON
import com.bilibili.lib.config.BLConfigManager
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.image2.BiliImageLoader
import com.bilibili.lib.image2.bean.RoundingParams
import com.bilibili.lib.image2.bean.ScaleType
import com.bilibili.lib.image2.view.BiliImageView
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.BuyButton
import com.galrator.tv.yst.api.Label
import com.galrator.tv.yst.api.interactiondb.InteractionDolby
import com.galrator.tv.yst.child.ChildModeManager
import com.galrator.tv.yst.font.boldStyle
import com.galrator.tv.yst.font.calligraphy.CalligraphyConfig
import com.galrator.tv.yst.font.calligraphy.CalligraphyUtils
import com.galrator.tv.yst.font.normalStyle
import com.galrator.tv.yst.player.facade.viewmodel.PlayerViewModel
import com.galrator.tv.yst.preference.storage.HomeModeStorage
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.gray.ThemeConfigHelper
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.util.SuperOrderBuyBtnFlow
import com.galrator.tv.yst.video.R
import com.galrator.tv.yst.video.ui.unite.DynamicTopGroupWidget
import com.galrator.tv.yst.video.ui.unite.PanelTopMenuData
import com.galrator.tv.yst.video.ui.unite.PlayerPanelTopMenu
import com.galrator.tv.yst.video.ui.unite.TopGroupWidget
import com.galrator.tv.yst.widget.BoldTextView
import com.galrator.tv.yst.widget.unite.PeopleSumView
import com.vallevan.lib.util.ViewUtil
import com.vallevan.lib.util.parseColor
import com.vallevan.lib.util.res2Color
import com.vallevan.lib.util.res2Dimension
import com.vallevan.lib.util.setVisible
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import tv.danmaku.android.log.BLog

/**
 * 动态顶部组控制器
 */
abstract class DynamicTopMenuPresenter(
    private val category: ContentType3,
    private val topGroup: DynamicTopGroupWidget
) : CategoryWidgetHandler {
    /**
     * The single observer of the player's interaction live data. While non-null,
     * observeInteraction has already registered it, so repeated refreshes never add a second
     * observer; release clears it.
     */
    private var interactionObserver: Observer<InteractionDolby>? = null

    /**
     * The view of the last bound type 2 button, kept so onInteractionChanged can change its
     * selected state. reset clears it.
     */
    private var favoriteView: View? = null

    /**
     * The view of the last bound type 6 button, updated from the following flag the same way the
     * favourite view is.
     */
    private var followView: View? = null

    init {
        // Collection starts as soon as the presenter exists, so an emission before the first
        // refresh still calls refreshSuperOrder. With an empty row that call finds no child and
        // changes nothing.
        collectBuyButtonFlow()
    }

    /**
     * 重新加载并渲染顶部按钮
     */
    fun refreshTopButtons() {
        // Without the button row there is nothing to render into. A context that is not a
        // FragmentActivity also ends here, because both the observer and the coroutine below need
        // its lifecycle.
        topGroup.llTopButtonGroup ?: return
        val activity = topGroup.context as? FragmentActivity ?: return
        // Registers at most once per presenter. The guard inside observeInteraction makes repeated
        // refreshes cheap.
        observeInteraction(activity)
        // Runs in the activity's lifecycle scope, so the work is cancelled with the activity. An
        // exception is only logged, and any views already added stay in the row.
        activity.lifecycleScope.launch {
            try {
                // Every refresh rebuilds the whole row from scratch. Old views are removed before
                // the new list is read.
                topGroup.llTopButtonGroup?.removeAllViews()
                val videoDetail = topGroup.getVideoDetail() as? AutoPlayCard
                // 1) 获取当前分类对应的按钮列表
                val buttons = async {
                    // Awaited straight away, so rendering waits for this list. handleMenuDatas
                    // applies the charging, rights and config rules before filterVisibleMenus
                    // applies the card-type rules.
                    handleMenuDatas(getPanelMenu(category, videoDetail), topGroup)
                }.await()
                // 2) 过滤不可显示的按钮（如不满足权益/来源限制）
                val filteredButtons = filterVisibleMenus(buttons, videoDetail)
                // 3) 遍历渲染按钮
                filteredButtons.forEachIndexed { index, panelMenu ->
                    when (panelMenu.type) {
                        // index is the position in the filtered list. Each add call appends
                        // exactly one view, so index matches the child order. Type 4 gets the text
                        // layout, type 9 the picture layout, and every other type the
                        // icon-and-label layout.
                        4 -> addTextEntrance(index, filteredButtons, panelMenu)
                        9 -> {
                            if (videoDetail != null) {
                                // For type 9, the card's operation picture replaces the configured
                                // icon, schema and tracking id, so the image and the click target
                                // come from the card. When buttonPic is null, the configured
                                // values stay.
                                videoDetail.operationExt?.buttonPic?.let {
                                    panelMenu.focusedUnselectedIcon = it.pic ?: ""
                                    panelMenu.schema = it.schema ?: ""
                                    panelMenu.internalTrackId = it.internalLinkId
                                }
                            }
                            addIconEntrance(index, filteredButtons, panelMenu)
                        }
                        else -> {
                            if (videoDetail != null) {
                                // Other types take only the tracking id from the card's cover
                                // mark. The same cover mark's text is shown as the buy button's
                                // prompt in bindEntranceView.
                                videoDetail.operationExt?.buttonCovermark?.let {
                                    panelMenu.internalTrackId = it.internalLinkId
                                }
                            }
                            addEntrance(index, filteredButtons, panelMenu)
                        }
                    }
                }
            } catch (e: Exception) {
                // Errors end the refresh silently apart from this log. No fallback row is drawn.
                BLog.e("dynamicPanel", "handleGroupButton fail: ${e.message} ")
            }
        }
    }

    /**
     * 根据按钮类型过滤
     */
    private fun filterVisibleMenus(buttons: List<PlayerPanelTopMenu>, videoDetail: AutoPlayCard?): List<PlayerPanelTopMenu> {
        // Keeps the input order. Each button is either kept unchanged, kept with rewritten texts
        // (type 7) or dropped.
        val filteredButtons = mutableListOf<PlayerPanelTopMenu>()
        buttons.forEach { panelMenu ->
            when (panelMenu.type) {
                3 -> {
                    // Type 3 is kept only when TvUtils.titleCanFocused returns false for this
                    // card's type; a null card passes a null card type.
                    if (!TvUtils.titleCanFocused(videoDetail?.cardType)) {
                        filteredButtons.add(panelMenu)
                    }
                }
                7 -> {
                    // Type 7 rules: a card that is not a class card follows a global TvUtils
                    // switch, and a class card needs allowIndex == 1 in its rights. The false
                    // branch is reached only when isClass is true while the card is null.
                    val showIndexes = when {
                        !AutoPlayUtils.isClass(videoDetail?.cardType) -> TvUtils.showIndexesEntranceInDoufu()
                        videoDetail != null -> videoDetail.cheeseExt?.rights?.allowIndex == 1
                        else -> false
                    }
                    if (showIndexes) {
                        // Even when allowed, type 7 shows only if the card has a jump of type 12.
                        // That jump's text becomes all four state texts, so the label does not
                        // change with focus or selection.
                        val jumpText = videoDetail?.jumps?.firstOrNull { it.jumpType == 12 }
                        panelMenu.unfocusedUnselectedText = jumpText?.jumpText ?: ""

                        panelMenu.focusedUnselectedText = jumpText?.jumpText ?: ""

                        panelMenu.unfocusedSelectedText = jumpText?.jumpText ?: ""

                        panelMenu.focusedSelectedText = jumpText?.jumpText ?: ""
                        if (jumpText != null) {
                            filteredButtons.add(panelMenu)
                        }
                    }
                }
                else -> {
                    // Types without a rule here pass through unchanged.
                    filteredButtons.add(panelMenu)
                }
            }
        }
        return filteredButtons
    }

    /**
     * 根据卡片数据和线上配置筛选需要展示的按钮
     */
    private suspend fun handleMenuDatas(
        menus: List<PlayerPanelTopMenu>,
        widget: DynamicTopGroupWidget,
        epId: Long? = null
    ): List<PlayerPanelTopMenu> {
        // The card is read once and shared by the per-type checks below. With no AutoPlayCard,
        // charging never hides anything and the card-based checks see nulls.
        val card = widget.getVideoDetail() as? AutoPlayCard
        val chargingExt = card?.chargingExt
        val visibleMenus = ArrayList<PlayerPanelTopMenu>()
        for (panelMenu in menus) {
            // Each button starts visible and the cases below can only switch it off.
            // hiddenByCharging is true when the charging extension lists this type as a string;
            // for example, an entry "5" hides type 5, while a missing list hides nothing.
            var visible = true
            // 充电内容可配置隐藏的按钮类型
            val hiddenByCharging = !chargingExt?.hideTopButtons
                ?.firstOrNull { it == panelMenu.type.toString() }
                .isNullOrBlank()
            when (panelMenu.type) {
                // Type 2 ignores the charging list. It needs an internal resource and a catalog id
                // that is not in the remote hideFollow list, and a card without a catalog is
                // checked as id 0.
                2 -> {
                    val resourceFrom = (widget.getVideoDetail() as? AutoPlayCard)?.pgcExt?.resourceFrom
                    val isInternal = TvUtils.isInternalResource(resourceFrom)
                    val catalogId = card?.catalog?.catalogId ?: 0
                    val followHidden = ThemeConfigHelper.getOgvEntryControl()?.hideFollow?.contains(catalogId) == true
                    if (!isInternal || followHidden) {
                        visible = false
                    }
                }
                4 -> {
                    // Type 4 is also dropped whenever the operation picture can show, so the rank
                    // text entry and the type 9 picture never appear together.
                    if (hiddenByCharging || !canShowRankEntrance(widget) || canShowOperationPic(widget)) {
                        visible = false
                    }
                }
                5 -> {
                    // Texts and icons are filled in only when buying is allowed. The button can
                    // still be dropped afterwards if the charging list hides type 5.
                    val buyAllowed = isBuyAllowed(widget)
                    if (buyAllowed) {
                        updateBuyButton(panelMenu, widget)
                    }
                    if (!buyAllowed || hiddenByCharging) {
                        visible = false
                    }
                }
                6 -> {
                    // Type 6 uses the same hideFollow catalog list as type 2, but without the
                    // internal-resource check, and it does honour the charging list.
                    val catalogId = card?.catalog?.catalogId ?: 0
                    val followHidden = ThemeConfigHelper.getOgvEntryControl()?.hideFollow?.contains(catalogId) == true
                    if (hiddenByCharging || followHidden) {
                        visible = false
                    }
                }
                8 -> {
                    // Type 8 needs the up-space entry rules in isUpSpaceEntryVisible to pass as
                    // well as not being hidden by charging.
                    if (hiddenByCharging || !isUpSpaceEntryVisible(widget)) {
                        visible = false
                    }
                }
                // Type 9 ignores the charging list; canShowOperationPic alone decides.
                9 -> visible = canShowOperationPic(widget)
                else -> {
                    // Every type without its own rule is hidden only by the charging list.
                    if (hiddenByCharging) {
                        visible = false
                    }
                }
            }
            if (visible) {
                visibleMenus.add(panelMenu)
            }
        }
        return visibleMenus
    }

    /**
     * 构建按钮点击监听
     */
    private fun setClickListener(itemView: View) {
        // The menu data is read from the tag at click time, so changes made later to the tagged
        // object, as refreshSuperOrder does for the buy button, are used. A view without such a
        // tag ignores clicks.
        itemView.setOnClickListener {
            val menuItem = itemView.getTag(ViewIds.video_panel_menu_data)
            if (menuItem !is PlayerPanelTopMenu) {
                return@setOnClickListener
            }

            // Each type goes straight to one widget handler. Type 7 passes the fixed argument "3",
            // and unknown types do nothing.
            when (menuItem.type) {
                1 -> topGroup.onFullScreenClick()
                2 -> topGroup.onFavoriteClick(it)
                3 -> topGroup.onBriefIntroClick()
                4 -> topGroup.onRankEntryClick()
                5 -> topGroup.handleBuyButtonClick(menuItem)
                6 -> topGroup.onUpperFollowClick(itemView)
                8 -> topGroup.openUploaderCardList()
                7 -> topGroup.jumpToMenuTarget(menuItem, "3")
                9 -> topGroup.onMarketingCardClick(menuItem)
                else -> {}
            }
        }
    }

    /**
     * 设置面板按钮相关
     */
    private fun addIconEntrance(position: Int, buttons: List<PlayerPanelTopMenu>, panelMenu: PlayerPanelTopMenu) {
        // Inflated with the row as parent only to get LinearLayout params, then added explicitly
        // so the margin can be adjusted after it joins the row.
        val itemView = LayoutInflater.from(topGroup.context).inflate(LayoutIds.layout_top_group_entrance_icon, topGroup.llTopButtonGroup, false)
        topGroup.llTopButtonGroup?.addView(itemView)

        val layoutParams = itemView.layoutParams as? LinearLayout.LayoutParams
        layoutParams?.let {
            // The first button has no start margin and every later one gets px_30; for example,
            // three buttons get 0, px_30 and px_30.
            it.marginStart = if (position == 0) 0 else res2Dimension(DimenIds.px_30)
        }
        // The params are set again so the margin change takes effect on the attached view.
        itemView.layoutParams = layoutParams

        val ivEntranceIcon: BiliImageView = itemView.findViewById(ViewIds.ivEntranceIcon)
        // Edge ids are assigned before tagging and listeners, and depend only on position and list
        // size.
        applyEdgeFocusIds(position, itemView, buttons)
        itemView.setTag(ViewIds.video_panel_menu_data, panelMenu)
        // The load is posted to a later turn of the main loop. Only focusedUnselectedIcon is used,
        // which is where refreshTopButtons put the card's operation picture.
        ivEntranceIcon.post {
            loadIconInto(ivEntranceIcon, panelMenu)
        }
        setClickListener(itemView)
    }

    /**
     * The same spacing and edge-focus rules as the picture entrance, followed by the full
     * icon-and-label binding.
     */
    private fun addEntrance(position: Int, buttons: List<PlayerPanelTopMenu>, panelMenu: PlayerPanelTopMenu) {
        val itemEntrance = LayoutInflater.from(topGroup.context).inflate(LayoutIds.layout_top_group_entrance, topGroup.llTopButtonGroup, false)
        topGroup.llTopButtonGroup?.addView(itemEntrance)
        val layoutParams = itemEntrance.layoutParams as? LinearLayout.LayoutParams
        layoutParams?.let {
            it.marginStart = if (position == 0) 0 else res2Dimension(DimenIds.px_30)
        }
        itemEntrance.layoutParams = layoutParams
        applyEdgeFocusIds(position, itemEntrance, buttons)
        bindEntranceView(itemEntrance, panelMenu)
    }

    /**
     * Binds an icon-and-label view that is already in the row. refreshSuperOrder also calls it on
     * an existing buy view to rebind it after updateBuyButton.
     */
    private fun bindEntranceView(itemEntrance: View, panelMenu: PlayerPanelTopMenu) {
        val ivEntranceIcon: ImageView = itemEntrance.findViewById(ViewIds.ivEntranceIcon)
        val tvEntranceName: TextView = itemEntrance.findViewById(ViewIds.tvEntranceName)
        val tvMarkPrompt: BoldTextView? = itemEntrance.findViewById(ViewIds.tv_mark_prompt)
        // The tag must be set first, because updateEntranceText, the focus listener and the click
        // listener all read the menu data back from it.
        itemEntrance.setTag(ViewIds.video_panel_menu_data, panelMenu)
        ivEntranceIcon.post {
            // The state icon is built later from up to four URLs; see setIcon.
            setIcon(ivEntranceIcon, panelMenu)
        }
        updateEntranceText(itemEntrance)
        // Sets the initial selected flag from live data before the label is chosen below.
        bindSelectedState(itemEntrance, panelMenu, ivEntranceIcon)
        // The label starts as the unfocused text for the newly set selected flag. The focus
        // listener below switches to the focused variants when focus moves.
        tvEntranceName.text = if (itemEntrance.isSelected) {
            panelMenu.unfocusedSelectedText
        } else {
            panelMenu.unfocusedUnselectedText
        }

        // The listener ignores its arguments and re-reads both focus and selected state from the
        // view. Selected changes from live data go through refreshSelectedState.
        itemEntrance.onFocusChangeListener = View.OnFocusChangeListener { _, _ ->
            updateEntranceText(itemEntrance)
        }
        // Only the buy button, type 5, shows the prompt, using the card's cover-mark text, and an
        // empty text hides it. Other types always hide it. The prompt view may be missing from the
        // layout, which is why the lookup is nullable.
        if (panelMenu.type == 5) {
            tvMarkPrompt?.let {
                val operationExt = (topGroup.getVideoDetail() as? AutoPlayCard)?.operationExt
                it.text = operationExt?.buttonCovermark?.text ?: ""
                if (it.text.isNotEmpty()) {
                    ViewUtil.letVisible(it)
                } else {
                    ViewUtil.letGone(it)
                }
            }
        } else {
            tvMarkPrompt?.let {
                ViewUtil.letGone(it)
            }
        }
        // Tracking happens after binding, so an interaction update can only reach a fully bound
        // view.
        bindTrackedView(panelMenu, itemEntrance)
        setClickListener(itemEntrance)
    }

    /**
     * Remembers the latest type 2 and type 6 views. If several buttons of the same type are bound,
     * the last one wins.
     */
    private fun bindTrackedView(panelMenu: PlayerPanelTopMenu, view: View) {
        when (panelMenu.type) {
            2 -> favoriteView = view
            6 -> followView = view
        }
    }

    private fun bindSelectedState(itemEntrance: View, panelMenu: PlayerPanelTopMenu, ivEntranceIcon: ImageView) {
        val activity = itemEntrance.context as? FragmentActivity
        // The initial selection comes from the live data's current value: the favourite flag for
        // type 2 and the following flag for type 6. Other types, a missing FragmentActivity or a
        // null value all give false.
        val selected = when {
            panelMenu.type == 2 && activity != null -> {
                PlayerViewModel.get(activity).interactiveLiveData.value?.isHas_favorite == true
            }
            panelMenu.type == 6 && activity != null -> {
                PlayerViewModel.get(activity).interactiveLiveData.value?.isIs_following == true
            }
            else -> false
        }
        itemEntrance.isSelected = selected
        // Only a selected view can have its icon hidden here; see updateIconVisibility.
        updateIconVisibility(itemEntrance, panelMenu, ivEntranceIcon)
    }

    /**
     * The type 4 text layout has two optional text views, filled from the card's first jump of
     * type 13 (its jumpText and rankText). It has no focus-text swapping and is not tracked for
     * interaction updates.
     */
    private fun addTextEntrance(position: Int, buttons: List<PlayerPanelTopMenu>, panelMenu: PlayerPanelTopMenu) {
        val itemEntrance = LayoutInflater.from(topGroup.context).inflate(LayoutIds.layout_top_group_entrance_text, topGroup.llTopButtonGroup, false)
        topGroup.llTopButtonGroup?.addView(itemEntrance)
        val layoutParams = itemEntrance.layoutParams as? LinearLayout.LayoutParams
        layoutParams?.let {
            it.marginStart = if (position == 0) 0 else res2Dimension(DimenIds.px_30)
        }
        itemEntrance.layoutParams = layoutParams
        // The view is made visible explicitly, whatever the inflated layout's default is.
        ViewUtil.letVisible(itemEntrance)
        val tvPgcRankDesc: TextView? = itemEntrance.findViewById(ViewIds.tvPgcRankDesc)
        val tvPgcRankNo: TextView? = itemEntrance.findViewById(ViewIds.tvPgcRankNo)
        val jumpText = (topGroup.getVideoDetail() as? AutoPlayCard)?.jumps?.firstOrNull { it.jumpType == 13 }
        val jumpTitle = jumpText?.jumpText
        val jumpPos = jumpText?.rankText

        // Each text view is hidden on its own when its string is null or empty, so a rank number
        // can show without a title and the other way round.
        if (jumpTitle.isNullOrEmpty()) {
            tvPgcRankDesc?.let { ViewUtil.letGone(it) }
        } else {
            tvPgcRankDesc?.apply {
                text = jumpTitle
                ViewUtil.letVisible(this)
            }
        }

        if (jumpPos.isNullOrEmpty()) {
            tvPgcRankNo?.let { ViewUtil.letGone(it) }
        } else {
            tvPgcRankNo?.apply {
                text = jumpPos
                ViewUtil.letVisible(this)
            }
        }
        applyEdgeFocusIds(position, itemEntrance, buttons)
        // The tag is set last here. The click listener only reads it when a click happens.
        itemEntrance.setTag(ViewIds.video_panel_menu_data, panelMenu)
        setClickListener(itemEntrance)
    }

    /**
     * Gives the first and last views fixed ids and points their outward focus at themselves, so
     * D-pad focus stops at the row ends. With a single button both branches run: its id ends up as
     * the right-edge id while nextFocusLeftId still names the left-edge id. Middle views keep
     * their inflated ids.
     */
    private fun applyEdgeFocusIds(position: Int, itemView: View, buttons: List<PlayerPanelTopMenu>) {
        if (position == 0) {
            itemView.id = ViewIds.video_panel_menu_left_edge_id
            itemView.nextFocusLeftId = ViewIds.video_panel_menu_left_edge_id
        }
        if (position == buttons.size - 1) {
            itemView.id = ViewIds.video_panel_menu_right_edge_id
            itemView.nextFocusRightId = ViewIds.video_panel_menu_right_edge_id
        }
    }

    /**
     * Loads a single URL, so this view shows the same image in every focus and selection state.
     */
    private fun loadIconInto(iv: BiliImageView, panelMenu: PlayerPanelTopMenu) {
        BiliImageLoader.with(iv.context)
            .url(panelMenu.focusedUnselectedIcon)
            .into(iv)
    }

    /**
     * 根据焦点和选中状态更新按钮文字
     */
    private fun updateEntranceText(itemEntrance: View) {
        // Picks one of four texts from the view's own focused and selected flags; for example,
        // focused and not selected gives focusedUnselectedText. A missing tag or a null text gives
        // an empty label.
        val tvEntranceName: TextView = itemEntrance.findViewById(ViewIds.tvEntranceName)
        val panelMenu = itemEntrance.getTag(ViewIds.video_panel_menu_data) as? PlayerPanelTopMenu
        val text = when {
            !itemEntrance.isFocused && !itemEntrance.isSelected -> panelMenu?.unfocusedUnselectedText
            itemEntrance.isFocused && !itemEntrance.isSelected -> panelMenu?.focusedUnselectedText
            !itemEntrance.isFocused && itemEntrance.isSelected -> panelMenu?.unfocusedSelectedText
            itemEntrance.isFocused && itemEntrance.isSelected -> panelMenu?.focusedSelectedText
            else -> ""
        }
        tvEntranceName.text = text ?: ""
    }

    private fun setIcon(iv: ImageView, panelMenu: PlayerPanelTopMenu, isRefreshBuyBtn: Boolean = false) {
        // Maps the four state names to their URLs. The set of distinct URLs means a URL shared by
        // several states is loaded once; for example, the buy button uses two URLs for its four
        // states.
        val mutableMap = mapOf(
            "unfocusedUnselectedIcon" to panelMenu.unfocusedUnselectedIcon,
            "focusedUnselectedIcon" to panelMenu.focusedUnselectedIcon,
            "unfocusedSelectedIcon" to panelMenu.unfocusedSelectedIcon,
            "focusedSelectedIcon" to panelMenu.focusedSelectedIcon,
        )
        val unionSet = mutableMap.values.toSet()
        (topGroup.context as? FragmentActivity)?.lifecycleScope?.launch {
            // Constructing the loader starts the load, because its init block calls loadImage. The
            // four literal names are the keys of the map built above.
            StateIconLoader(unionSet, mutableMap,
                "unfocusedUnselectedIcon", "focusedUnselectedIcon",
                "unfocusedSelectedIcon", "focusedSelectedIcon",
                iv, isRefreshBuyBtn)
        }
    }

    /**
     * 加载各状态图标并组合为 StateListDrawable
     */
    private inner class StateIconLoader(
        private val icons: Set<String>,
        private val stateMap: Map<String, String>,
        private val unfocusedUnselectedIcon: String,
        private val focusedUnselectedIcon: String,
        private val unfocusedSelectedIcon: String,
        private val focusedSelectedIcon: String,
        private val iv: ImageView,
        private val isRefreshBuyBtn: Boolean = false
    ) {
        /**
         * Constructing the loader is enough to start loading; callers keep no reference to it.
         */
        init {
            loadImage()
        }

        private fun loadImage() {
            (iv.context as? FragmentActivity)?.lifecycleScope?.launch {
                // Each distinct URL is loaded once, one after another, inside this coroutine. The
                // resulting drawable is reused by every state that names that URL.
                val iconMap = icons.associateWith { loadDrawableFromServer(iv, it, 0, 0, false) }

                // Every entry states both flags, with a negative attribute meaning the flag must
                // be off. Exactly one entry matches any combination of focus and selection, so the
                // order of addState calls does not change the result.
                val drawable = StateListDrawable()
                stateMap[unfocusedUnselectedIcon]?.let {
                    drawable.addState(intArrayOf(-android.R.attr.state_selected, -android.R.attr.state_focused), iconMap[it])
                }
                stateMap[focusedUnselectedIcon]?.let {
                    drawable.addState(intArrayOf(-android.R.attr.state_selected, android.R.attr.state_focused), iconMap[it])
                }
                stateMap[unfocusedSelectedIcon]?.let {
                    drawable.addState(intArrayOf(android.R.attr.state_selected, -android.R.attr.state_focused), iconMap[it])
                }
                stateMap[focusedSelectedIcon]?.let {
                    drawable.addState(intArrayOf(android.R.attr.state_selected, android.R.attr.state_focused), iconMap[it])
                }
                // From here on, the view's own selected and focused flags pick the drawable, so
                // focus and selection changes need no reload.
                iv.setImageDrawable(drawable)
                if (isRefreshBuyBtn) {
                    // When requested, the parent gets a new layout pass after the drawable is set.
                    iv.parent?.requestLayout()
                }
            }
        }
    }

    /**
     * 根据是否已关注或已收藏设置图标显示隐藏
     */
    private fun updateIconVisibility(itemEntrance: View, panelMenu: PlayerPanelTopMenu, ivEntranceIcon: ImageView) {
        // Acts only on selected views, hiding the icon when neither selected icon URL is set. A
        // view that becomes unselected keeps whatever visibility it last had.
        if (itemEntrance.isSelected) {
            if (panelMenu.focusedSelectedIcon.isEmpty() && panelMenu.unfocusedSelectedIcon.isEmpty()) {
                ViewUtil.letGone(ivEntranceIcon)
            } else {
                ViewUtil.letVisible(ivEntranceIcon)
            }
        }
    }

    /**
     * 更新按钮选中状态及对应的文字和图标
     */
    private fun refreshSelectedState(itemEntrance: View, selected: Boolean) {
        // The flag is set first so the text and icon checks below see the new state. The
        // StateListDrawable icon switches by itself.
        itemEntrance.isSelected = selected
        updateEntranceText(itemEntrance)
        val panelMenu = itemEntrance.getTag(ViewIds.video_panel_menu_data) as? PlayerPanelTopMenu
        val ivEntranceIcon: ImageView? = itemEntrance.findViewById(ViewIds.ivEntranceIcon)
        if (panelMenu != null && ivEntranceIcon != null) {
            updateIconVisibility(itemEntrance, panelMenu, ivEntranceIcon)
        }
    }

    /**
     * 监听关注和收藏变化
     */
    protected fun observeInteraction(activity: FragmentActivity) {
        // A second call returns here until release resets the field.
        if (interactionObserver != null) {
            return
        }
        // Null values from the live data are ignored.
        interactionObserver = Observer { interactionDolby ->
            if (interactionDolby != null) {
                onInteractionChanged(activity, interactionDolby)
            }
        }
        // The activity is the lifecycle owner, so delivery stops when it is destroyed. LiveData
        // also delivers the current value to a newly active observer, which syncs the tracked
        // views once at registration.
        PlayerViewModel.get(activity).interactiveLiveData.observe(activity, interactionObserver!!)
    }

    /**
     * Updates a tracked view only when its selected flag differs from the new value. For example,
     * a selected favourite view and a value with no favourite leads to refreshSelectedState(view,
     * false). A type 6 view uses the following flag instead.
     */
    private fun onInteractionChanged(activity: Activity, interactionDolby: InteractionDolby) {
        BLog.i("dynamicPanel", "interactionDolby() called with: activity = $activity, interactionDolby = $interactionDolby")
        favoriteView?.let {
            if (it.isSelected != interactionDolby.isHas_favorite) {
                refreshSelectedState(it, interactionDolby.isHas_favorite)
            }
        }
        followView?.let {
            if (it.isSelected != interactionDolby.isIs_following) {
                refreshSelectedState(it, interactionDolby.isIs_following)
            }
        }
    }

    /** The row of top buttons this presenter renders into. */
    fun getContentView(): View? = topGroup.llTopButtonGroup

    /** After a purchase: the buy button goes, unless the current episode still has a super order button. */
    fun hideBuy() {
        // The super-order button is looked up for the current episode at the moment of the call.
        hideBuyButton(getSuperOrderBuyButton())
    }

    /** Drops the rendered buttons and the favourite and follow views kept for interaction updates. */
    fun reset() {
        topGroup.llTopButtonGroup?.removeAllViews()
        favoriteView = null
        followView = null
    }

    /** Stops observing follow and favourite changes; the next refreshTopButtons observes again. */
    fun release() {
        // Returns early when observeInteraction never ran or release already ran.
        val observer = interactionObserver ?: return
        (topGroup.context as? FragmentActivity)?.let {
            // A context that is not a FragmentActivity cannot reach the view model here; the field
            // is still cleared below.
            PlayerViewModel.get(it).interactiveLiveData.removeObserver(observer)
        }
        interactionObserver = null
    }

    /**
     * Removes the first view tagged as type 5 only when no super-order button is passed. With one,
     * the row is left unchanged. Any exception is logged, not rethrown.
     */
    fun hideBuyButton(superOrderBuyButton: BuyButton?) {
        try {
            val moreButton = findBuyButtonView()
            if (superOrderBuyButton == null) {
                topGroup.llTopButtonGroup?.removeView(moreButton)
            }
        } catch (e: Exception) {
            BLog.e("dynamicPanel", "hideBuy fail: ${e.message}")
        }
    }

    /**
     * 是否展示 UP 主空间入口
     */
    private fun isUpSpaceEntryVisible(topGroup: DynamicTopGroupWidget): Boolean {
        // All three must hold: the TvUtils switch, a playable marked as UGC, and an origin that is
        // neither of the two up-space spmids. Missing playable params fail the UGC check.
        return TvUtils.upSpace165 && topGroup.mTvPlayableParams?.isUgc == true && !isUpSpaceFrom(topGroup)
    }

    /**
     * 是否从 UP 主空间进入
     */
    private fun isUpSpaceFrom(topGroup: DynamicTopGroupWidget): Boolean {
        // Compares the playable's fromSpmid with both companion constants. Missing params never
        // match.
        return topGroup.mTvPlayableParams?.fromSpmid == SPMID_MID_PLAY ||
            topGroup.mTvPlayableParams?.fromSpmid == SPMID_ALL_PLAY
    }

    /**
     * 根据后台配置设置购买按钮
     */
    private fun updateBuyButton(panelMenu: PlayerPanelTopMenu, topGroup: DynamicTopGroupWidget) {
        // The base button comes from the class or OGV extension of the card, chosen by card type.
        // A super-order button for the current episode then replaces it.
        val video = topGroup.getVideoDetail() as? AutoPlayCard
        var buyButton = when {
            AutoPlayUtils.isClass(video?.cardType) -> video?.cheeseExt?.buyButton
            AutoPlayUtils.isOGV(video?.cardType) -> video?.pgcExt?.buyButton
            else -> null
        }
        // 当前剧集的超级订单按钮优先
        getSuperOrderBuyButton()?.let {
            buyButton = it
        }
        BLog.i("updateBuyButton", "buyButton = $buyButton")
        // Type -2 uses textBuy and every other type uses text. Without any button, all texts and
        // icons become empty strings.
        val textContent = when {
            buyButton?.type == -2 -> buyButton?.textBuy
            else -> buyButton?.text
        } ?: ""
        val iconCover = buyButton?.focusCover ?: ""
        val iconUnselected = buyButton?.cover ?: ""
        panelMenu.unfocusedUnselectedText = textContent
        panelMenu.focusedUnselectedText = textContent
        panelMenu.unfocusedSelectedText = textContent
        panelMenu.focusedSelectedText = textContent
        // Both unfocused states get cover and both focused states get focusCover, so the buy icon
        // changes with focus but not with selection.
        panelMenu.unfocusedUnselectedIcon = iconUnselected
        panelMenu.unfocusedSelectedIcon = iconUnselected
        panelMenu.focusedUnselectedIcon = iconCover
        panelMenu.focusedSelectedIcon = iconCover
    }

    /**
     * 是否展示排行榜入口
     */
    private fun canShowRankEntrance(topGroup: DynamicTopGroupWidget): Boolean {
        // Needs non-empty text on the card's first jump of type 13, child lock off and an account
        // mode other than 5.
        val video = topGroup.getVideoDetail() as? AutoPlayCard
        val jumpText =
            video?.jumps?.firstOrNull { it.jumpType == 13 }
                ?.jumpText ?: ""
        if (jumpText.isNotEmpty() && !ChildModeManager.isChildLock() && HomeModeStorage.getInstance().currentAccountMode != 5) {
            return true
        }
        return false
    }

    /**
     * 是否展示运营图标
     */
    private fun canShowOperationPic(topGroup: DynamicTopGroupWidget): Boolean {
        val video = (topGroup.getVideoDetail() as? AutoPlayCard)
        // Needs the card's operation picture, child lock off and an account mode other than 5.
        if (video?.operationExt?.buttonPic != null && !ChildModeManager.isChildLock() && HomeModeStorage.getInstance().currentAccountMode != 5) {
            // The last gate: a projection playable never shows the picture, while missing playable
            // params count as not projection.
            return topGroup.mTvPlayableParams?.isProjection != true
        }
        return false
    }

    /**
     * 是否展示购买按钮
     */
    private fun isBuyAllowed(topGroup: DynamicTopGroupWidget): Boolean {
        // A super-order button allows buying whatever the card type. Otherwise class and OGV cards
        // need allowBuy == 1 in their own rights, and every other card type is refused.
        val superOrderBuyButton = getSuperOrderBuyButton()
        val video = topGroup.getVideoDetail() as? AutoPlayCard
        return when {
            superOrderBuyButton != null -> true
            AutoPlayUtils.isClass(video?.cardType) -> video?.cheeseExt?.rights?.allowBuy == 1
            AutoPlayUtils.isOGV(video?.cardType) -> video?.pgcExt?.rights?.allowBuy == 1
            else -> false
        }
    }

    /**
     * 获取当前剧集的超级订单购买按钮（类型 6、8、9）
     */
    private fun getSuperOrderBuyButton(): BuyButton? {
        // Gives null unless the card's autoPlay has a non-empty cid list and the episode found for
        // the playable's epId carries a qualifying buy button. For example, an episode buy button
        // of type 5 gives null, so callers fall back to the card's own rights and buttons.
        val card = topGroup.getVideoDetail() as? AutoPlayCard
        return if (card != null) {
            val autoPlay = card.autoPlay
            if (autoPlay != null) {
                val cidList = autoPlay.cidList
                if (cidList != null && cidList.isNotEmpty()) {
                    val currentEpInfo = AutoPlayUtils.getCurrentEpInfo(topGroup.mTvPlayableParams?.epId, autoPlay)
                    val buyButton: BuyButton? = currentEpInfo?.buyButton
                    val isBuyAllowed = buyButton?.type == 6 || buyButton?.type == 8 || buyButton?.type == 9
                    if (isBuyAllowed) buyButton else null
                } else null
            } else null
        } else null
    }

    /**
     * 根据后台配置刷新购买按钮文案
     */
    fun refreshSuperOrder(forceRefreshBuyBtn: Boolean = false) {
        try {
            // Safe to call at any time: any Throwable, including one from a view lookup, is logged
            // and swallowed.
            val videoDetail = topGroup.getVideoDetail() as? AutoPlayCard
            val menuData = getPanelMenu(category, videoDetail)
            // The position of the first type 5 in the freshly read config list is used below as a
            // child index into the row.
            val superOrderBtn = menuData.indexOfFirst { it.type == 5 }
            if (superOrderBtn != -1){
                val buyView = topGroup.llTopButtonGroup?.getChildAt(superOrderBtn)
                val buyBtn = buyView?.getTag(ViewIds.video_panel_menu_data) as? PlayerPanelTopMenu
                // Proceeds only if the child at that index is tagged as a type 5 menu, so any
                // other child is left alone.
                if (buyView != null && buyBtn != null && buyBtn.type == 5) {
                    val superOrderBuyButton = getSuperOrderBuyButton()
                    BLog.i("refreshSuperOrder", "superOrderBuyButton = $superOrderBuyButton")
                    // With a super-order button, the tagged menu object is rewritten in place, so
                    // later clicks and focus text use the new values. Its text and both covers
                    // fill all four states.
                    superOrderBuyButton?.let { buyButton ->
                        val textBuy = buyButton.text ?: ""
                        val focusCover = buyButton.focusCover ?: ""
                        val cover = buyButton.cover ?: ""
                        buyBtn.unfocusedUnselectedText = textBuy
                        buyBtn.focusedUnselectedText = textBuy
                        buyBtn.unfocusedSelectedText = textBuy
                        buyBtn.focusedSelectedText = textBuy
                        buyBtn.unfocusedUnselectedIcon = cover
                        buyBtn.unfocusedSelectedIcon = cover
                        buyBtn.focusedUnselectedIcon = focusCover
                        buyBtn.focusedSelectedIcon = focusCover

                        val tvMarkPrompt: BoldTextView = buyView.findViewById(ViewIds.tv_mark_prompt)
                        val ivEntranceIcon: ImageView = buyView.findViewById(ViewIds.ivEntranceIcon)
                        val tvEntranceName: TextView = buyView.findViewById(ViewIds.tvEntranceName)
                        tvEntranceName.text = textBuy
                        // The cover-mark prompt is always hidden while a super-order button is
                        // shown.
                        tvMarkPrompt.setVisible(false)
                        ivEntranceIcon.post {
                            // Rebuilds the state icon from the rewritten URLs.
                            setIcon(ivEntranceIcon, buyBtn)
                        }
                    } ?: run {
                        // Without a super-order button, the view changes only on a forced refresh.
                        // It is then rebuilt from the card's own buy button through
                        // updateBuyButton and bindEntranceView.
                        if (forceRefreshBuyBtn) {
                            updateBuyButton(buyBtn, topGroup)
                            bindEntranceView(buyView, buyBtn)
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            BLog.e("refreshSuperOrder", "refreshSuperOrder fail, $e")
        }
    }

    private fun collectBuyButtonFlow() {
        // Every emission calls refreshSuperOrder without forcing, so emissions that find no
        // super-order button leave the row unchanged.
        val block: suspend () -> Unit = {
            SuperOrderBuyBtnFlow.buyBtnFlow.collect { refreshSuperOrder() }
        }
        val activity = topGroup.context as? FragmentActivity
        // With an activity, collection follows its lifecycle scope. Otherwise a new scope on the
        // main dispatcher is used.
        if (activity != null) {
            activity.lifecycleScope.launch(Dispatchers.Main) { block() }
        } else {
            CoroutineScope(Dispatchers.Main).launch { block() }
        }
    }

    fun findBuyButtonView(): View? {
        val buttonGroup = topGroup.llTopButtonGroup ?: return null
        // Finds the buy button by its tag type rather than by position, so it works whatever other
        // buttons come before it.
        val superOrderBtn = buttonGroup.children.firstOrNull { (it.getTag(ViewIds.video_panel_menu_data) as? PlayerPanelTopMenu)?.type == 5 }
        if (superOrderBtn != null) {
            return superOrderBtn
        } else {
            return null
        }
    }

    /**
     * 绑定估算人数标签内容
     */
    protected fun bindPeopleSumLabels(card: AutoPlayCard?, linePeopleSumPairList: List<LinearLayout?>) {
        // Fills prepared row layouts with label views from the card, then may add a people-count
        // view to the first row, and finally hides every row that is left empty. A null card
        // leaves the rows untouched.
        if (card == null) return
        var cacheValue = linePeopleSumPairList
        // For UGC cards, the first label with labelType 2 and style 3 becomes a round image added
        // to row 0.
        val hot = AutoPlayUtils.isUGC(card.cardType)
        if (hot) {
            val first = cacheValue.getOrNull(0)
            val ctx = first?.context
            val hotLabel = card.labels?.firstOrNull { it.labelType == 2 && it.style == 3 }
            if (first != null && ctx != null && hotLabel != null) first.addView(createLabelIcon(ctx, hotLabel))
        }
        val normal = card.labels?.filter { it.labelType == 2 && it.style != 2 }
        var colorPair: ColorStateList? = null
        normal?.forEachIndexed { idx, label ->
            label.line?.let { rowLine ->
                if (rowLine - 1 >= 0) {
                    val row = cacheValue[rowLine - 1]
                    row?.let { lay ->
                        lay.context?.let { ctx ->
                            val tv = TextView(ctx).apply {
                                // The text takes its state from the parent, so the focused colour
                                // applies when the row's parent is focused.
                                isDuplicateParentStateEnabled = true
                                text = label.text
                                setTextSize(TypedValue.COMPLEX_UNIT_PX, res2Dimension(DimenIds.px_28).toFloat())
                            }
                            if (label.bold == true) tv.boldStyle() else tv.normalStyle()
                            // With a text colour, an empty focused colour falls back to #212121.
                            // With neither colour, the defaults are used. A focused colour without
                            // a text colour sets nothing, so the TextView keeps its default
                            // colour.
                            if (!label.textColor.isNullOrEmpty()) {
                                val focusedColor = label.focusedTextColor ?: ""
                                val finalFocused = if (focusedColor.isEmpty()) "#212121" else focusedColor
                                colorPair = buildTextColorList(label.textColor ?: "", finalFocused).also(tv::setTextColor)
                            } else {
                                if (label.textColor.isNullOrEmpty() && label.focusedTextColor.isNullOrEmpty()) {
                                    // colorPair holds the last list built, which later dividers
                                    // and the people view reuse.
                                    colorPair = buildTextColorList("#B3EEEEEE", "#212121").also(tv::setTextColor)
                                }
                            }
                            val lp = LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                                // Bold labels get a px_16 right margin and other labels px_20.
                                rightMargin = res2Dimension(if (label.bold == true) DimenIds.px_16 else DimenIds.px_20)
                            }
                            lay.addView(tv, lp)
                            if (label != normal.last() && label.line == normal[idx + 1].line && label.bold != true) {
                                lay.addView(createDividerView(ctx, colorPair))
                            }
                            // The configured font is applied after the text view is added.
                            CalligraphyUtils.applyFontToTextView(ctx, tv, CalligraphyConfig.get().fontPath)
                        }
                    }
                }
            }
        }
        // Runs after all labels, so childCount includes them. The people view is told whether row
        // 0 already has content, and it is added hidden.
        cacheValue.forEachIndexed { ind, layout ->
            layout?.let { lay ->
                lay.context?.let { ctx ->
                    if (ind == 0 && TvUtils.getOttPuOnline173() != 0) {
                        val hasContent = lay.childCount > 0
                        val view = PeopleSumView(ctx, hasContent, false, colorPair ?: buildTextColorList("#B3EEEEEE", "#212121"))
                        ViewUtil.letGone(view)
                        lay.addView(view, LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply { gravity = Gravity.CENTER_VERTICAL })
                    }
                    // The hidden people view also counts as a child, so with that switch on, row 0
                    // is always made visible.
                    if (lay.childCount > 0) ViewUtil.letVisible(lay) else ViewUtil.letGone(lay)
                }
            }
        }
    }

    /**
     * 构建分隔视图
     */
    private fun createDividerView(ctx: Context, colorPair: ColorStateList?) = View(ctx).apply {
        // The divider follows the parent's state like the labels do. Without a colour list it gets
        // no background.
        isDuplicateParentStateEnabled = true
        if (colorPair != null) {
            background = createStateDrawable(colorPair)
        }
        // A thin vertical bar, px_2 wide and px_16 tall, with a px_20 gap after it.
        layoutParams = LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
            height = TvUtils.getDimensionPixelSize(BaseDimenIds.px_16)
            width = TvUtils.getDimensionPixelSize(BaseDimenIds.px_2)
            gravity = Gravity.CENTER_VERTICAL
            rightMargin = TvUtils.getDimensionPixelSize(BaseDimenIds.px_20)
        }
    }

    /**
     * 构建标签图标
     */
    private fun createLabelIcon(ctx: Context, label: Label) = BiliImageView(ctx).apply {
        // A px_38 square shown as a circle, with a placeholder while the link loads.
        val iconSize = TvUtils.getDimensionPixelSize(BaseDimenIds.px_38)
        genericProperties.setPlaceholderImage(DrawableIds.default_avater_my, ScaleType.FIT_XY)
        BiliImageLoader.with(ctx).url(label.link).roundingParams(RoundingParams().apply { setRoundAsCircle(true) }).into(this)
        layoutParams = LinearLayout.LayoutParams(iconSize, iconSize).apply {
            marginEnd = TvUtils.getDimensionPixelSize(BaseDimenIds.px_10)
            gravity = Gravity.CENTER_VERTICAL
        }
    }

    /**
     * 创建 StateListDrawable
     */
    private fun createStateDrawable(colorPair: ColorStateList) = StateListDrawable().apply {
        // Resolves the colour list to two fixed colours, focused and default, with white_text_40
        // as the fallback for both.
        val unselectedState = intArrayOf()
        val focusedState = intArrayOf(android.R.attr.state_focused)
        val whiteText40 = R.color.white_text_40
        val colorUnselected = colorPair.getColorForState(unselectedState, res2Color(whiteText40))
        val colorFocused = colorPair.getColorForState(focusedState, res2Color(whiteText40))
        // Focused is added first because a StateListDrawable uses the first matching entry, and
        // the empty state set matches everything.
        addState(intArrayOf(android.R.attr.state_focused), ColorDrawable(colorFocused))
        addState(intArrayOf(), ColorDrawable(colorUnselected))
    }

    /**
     * 构建文本颜色列表
     */
    private fun buildTextColorList(textColor: String, focusedTextColor: String) =
        ColorStateList(arrayOf(intArrayOf(android.R.attr.state_focused), intArrayOf()), intArrayOf(parseColor(focusedTextColor), parseColor(textColor)))

    /**
     * 获取后台面板数据，失败时使用本地配置
     */
    private fun getPanelMenu(category: ContentType3, video: AutoPlayCard?): List<PlayerPanelTopMenu> {
        // Maps the category to the config's playType: OGV with catalog 1 or 4 gives 1, other OGV
        // gives 2, UGC 3, LIVE 4, SERIAL 5 and CLASS 6. The when has no else, so every
        // ContentType3 constant must be covered here.
        val type = when (category) {
            ContentType3.PGC_OGV-> {
                val isMovie = ((video?.catalog?.catalogId == 1))
                val isTv = ((video?.catalog?.catalogId == 4))
                if (isMovie || isTv) 1 else 2
            }
            ContentType3.UGC -> {
                3
            }
            ContentType3.LIVE -> {
                4
            }
            ContentType3.SERIAL -> {
                5
            }
            ContentType3.CLASS -> {
                6
            }
        }
        return try {
            // An empty remote value falls back to the bundled asset. If parsing throws, the asset
            // is parsed instead, and if that also fails the result is an empty list, meaning no
            // buttons.
            var playViewButtonConfigs = BLConfigManager.getStringLatency("play_view_button_configs")
            if (playViewButtonConfigs.isEmpty()) {
                BLog.e("dynamicPanel", "getPanelMenu from local")
                playViewButtonConfigs = readLocalButtonConfig()
            }
            parsePanelMenus(playViewButtonConfigs, type)
        } catch (ex: Throwable) {
            BLog.e("dynamicPanel", "getPanelMenu parse fail:" + (ex.message ?: ""))
            try {
                parsePanelMenus(readLocalButtonConfig(), type)
            } catch (ex: Exception) {
                listOf()
            }
        }
    }

    /**
     * 解析配置并取出对应播放类型的按钮
     */
    private fun parsePanelMenus(json: String, playType: Int): List<PlayerPanelTopMenu> {
        // A null parse result throws, which getPanelMenu treats as a failed parse. The first entry
        // with a matching playType wins, and having none gives an empty list.
        val data = JSON.parseArray(json, PanelTopMenuData::class.java)!!
        return data.firstOrNull { it.playType == playType }?.buttons ?: listOf()
    }

    private fun readLocalButtonConfig(): String {
        // Reads the whole bundled file as text, and the use block closes the reader.
        return FoundationAlias.getFapp().assets.open("top_group_button.json").bufferedReader().use { it.readText() }
    }

    /**
     * 上报按钮点击
     */
    protected fun reportButtonClick(eventId: String, topGroup: TopGroupWidget, type: Int, collectionId: String?, buttonType: String?) {
        // Nothing is reported without playable params. A null season id or spmid becomes an empty
        // string, and the other ids are turned into strings as they are.
        val videoParams = topGroup.mTvPlayableParams ?: return
        val seasonId = videoParams.seasonId
        val fromSpmid = topGroup.fromSpmid
        val spmid = topGroup.spmid
        val params = hashMapOf<String, String>(KEY_avid to videoParams.avid.toString(), KEY_cid to videoParams.cid.toString(), KEY_seasonid to (seasonId ?: ""), KEY_epid to videoParams.epId.toString(), KEY_vider_type to type.toString(), KEY_from_spmid to (fromSpmid ?: ""), KEY_spmid to (spmid ?: ""))
        // The collection id and the button type are added only when they are non-empty.
        if (!collectionId.isNullOrEmpty()) {
            params[KEY_colletction_id] = collectionId
        }
        if (!buttonType.isNullOrEmpty()) {
            params[KEY_type] = buttonType
        }
        NeuronReportHelper.reportClick(eventId, params)
    }

    /**
     * 查找类型为 1 的按钮
     */
    private fun findPlayTypeOneView(): View? {
        // The same tag lookup as findBuyButtonView, here for the first type 1 view.
        val buttonGroup = topGroup.llTopButtonGroup ?: return null
        return buttonGroup.children.firstOrNull { (it.getTag(ViewIds.video_panel_menu_data) as? PlayerPanelTopMenu)?.type == 1 }
    }

    /**
     * 查找索引入口
     */
    fun findIndexEntranceView(): View? {
        val buttonGroup = topGroup.llTopButtonGroup ?: return null
        // Finds the first view whose tag has type 7, or null when the row is missing or has none.
        return buttonGroup.children.firstOrNull { (it.getTag(ViewIds.video_panel_menu_data) as? PlayerPanelTopMenu)?.type == 7 }
    }

    /**
     * 查找运营图标
     */
    fun findPicEntranceView(): View? {
        val buttonGroup = topGroup.llTopButtonGroup ?: return null
        // Finds the first view whose tag has type 9, or null when the row is missing or has none.
        return buttonGroup.children.firstOrNull { (it.getTag(ViewIds.video_panel_menu_data) as? PlayerPanelTopMenu)?.type == 9 }
    }

    fun getVipMarkView(): View? {
        // Returns the widget's own field directly; it does not come from the button row.
        return topGroup.flVipMark
    }

    companion object {

        // 上报参数
        private const val KEY_avid = "avid"

        private const val KEY_cid = "cid"

        private const val KEY_seasonid = "seasonid"

        private const val KEY_epid = "epid"

        private const val KEY_vider_type = "vider_type"

        private const val KEY_from_spmid = "from_spmid"

        private const val KEY_spmid = "spmid"

        private const val KEY_colletction_id = "collection_id"

        private const val KEY_type = "type"

        // UP 主空间来源 spmid
        private const val SPMID_MID_PLAY = "ott-platform.up-space.0.0"

        private const val SPMID_ALL_PLAY = "ott-platform.up-space.play-all.all"

        /**
         * Picks the handler class for the category. Before returning, it applies the widget's
         * stored top-bar-closed flag through setTopBarClose. Because the when covers every
         * category, a handler is returned in each case.
         */
        fun create(category: ContentType3, widget: DynamicTopGroupWidget): CategoryWidgetHandler? {
            val presenter = when (category) {
                ContentType3.CLASS -> UniteTopGroupBinder(category, widget)
                ContentType3.PGC_OGV -> UniteTopGroupPresenter(category, widget)
                ContentType3.UGC -> DynamicTopGroupBinder(category, widget)
                ContentType3.LIVE -> UgcTopGroupBinder(category, widget)
                ContentType3.SERIAL -> DynamicTopGroupPresenter(category, widget)
            }
            widget.setTopBarClose(widget.ottViewTopbarClosed)
            return presenter
        }
    }
}
