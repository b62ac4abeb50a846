/*
 * Builds a horizontal row of bottom buttons from a BottomButtonsItem and handles focus, clicks and
 * reporting for each one. setData rebuilds every child view and resets the remembered selection
 * when the player's current AutoPlayCard changes to a different card id. Focus listeners record
 * the selected index and send an exposure report the first time each index gains focus. Clicks
 * update play-control state, send a click report and then dispatch by button type to the
 * registered callbacks or to a route. Both reports read dataSource and the container's current
 * video through buildReportParams, so nothing is reported until setData supplies a container with
 * an AutoPlayCard.
 */
package app.core

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.image2.BiliImageLoader
import com.bilibili.lib.image2.view.BiliImageView
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.BottomButton
import com.galrator.tv.yst.player.PlaySource
import com.galrator.tv.yst.player.datasource.CommonPlayerDataSource
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.search.SearchStoreManager
import com.galrator.tv.yst.support.PlayControl186Config
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.account.AccountHelper
import com.galrator.tv.yst.video.jump.PlayRouteHelper
import com.galrator.tv.yst.widget.BoldTextView
import com.vallevan.lib.route.BackRouteHelper
import com.vallevan.lib.route.RouteHelper
import tv.danmaku.biliplayerv2.PlayerContainer

class BottomButtonBar @JvmOverloads constructor(
    context: Context,
) : LinearLayout(context) {

    /**
     * Set only by bindTextButton for the text-style button. updateHintWidth returns without doing
     * anything while either this or bottomButton is null, and setData clears both before it
     * rebuilds.
     */
    private var titleView: BoldTextView? = null
    private var bottomButton: BottomButton? = null
    private var onSearchClick: (() -> Unit)? = null
    private var onIndexClick: ((String?) -> Unit)? = null
    private var onBackHomeClick: (() -> Unit)? = null
    /**
     * The last item passed to setData. Reports and isNonMainSource read its player container on
     * each call, not a value captured when the buttons were bound.
     */
    private var dataSource: BottomButtonsItem? = null
    /**
     * Index of the last focused or clicked button. It survives setData unless the card id changes
     * or the index falls outside the new list.
     */
    private var selectedIndex = 0
    /**
     * Indexes already handled by reportExposure since the last setData, so focusing the same
     * button again does not report it twice.
     */
    private val focusedIds = mutableSetOf<Int>()
    /**
     * -1 means no card was resolved. selectedIndex is reset only when both the previous id and the
     * current id are real and differ.
     */
    private var lastCardId = -1L

    init {
        orientation = HORIZONTAL
        gravity = android.view.Gravity.CENTER_VERTICAL or android.view.Gravity.START
        setPadding(
            TvUtils.getDimensionPixelSize(DimenRes4.px_90),
            0,
            0,
            0,
        )
    }

    /**
     * Re-measures the title each time the bar becomes visible, so it shows the current first
     * search query. This is skipped when no text-style button was bound.
     */
    override fun onVisibilityAggregated(isVisible: Boolean) {
        super.onVisibilityAggregated(isVisible)
        if (isVisible && titleView != null) {
            updateHintWidth()
        }
    }

    private fun updateHintWidth() {
        val titleView = titleView ?: return
        val bottomButton = bottomButton ?: return
        // Uses the hint of the first stored search query, falling back to the button's own text
        // when that hint is null or empty.
        val data = SearchStoreManager.instance.getSearchQueryDataFromList(0)
        val hint = data?.hintQuery.orEmpty().ifEmpty {
            bottomButton.buttonText.orEmpty()
        }
        // A 6-character hint is measured in full. A 25-character hint is capped at 11 characters,
        // which matches the focus handler switching to marquee only above 10 characters.
        val length = if (hint.length > 10) 11 else hint.length
        // 显示搜索提示词，无提示词时显示按钮文案
        titleView.text = hint
        // 宽度按提示词前 11 个字符测量
        titleView.width = (titleView.paint?.measureText(hint, 0, length) ?: 0f).toInt()
    }

    /**
     * Example: with a previous card id of 100, a new card id of 200 and selectedIndex 2, the index
     * becomes 0. If either id is -1 the index is kept, but the range check below still zeroes it
     * when the new list has 2 or fewer buttons.
     */
    fun setData(data: BottomButtonsItem?) {
        dataSource = data
        val buttons = data?.buttons
        val container = data?.playerContainer
        val autoPlayCard =
            if (data != null && container != null) findAutoPlayCard(container) else null
        val currentCardId =
            if (data != null && container != null && autoPlayCard != null) autoPlayCard.cardId else -1L
        if (lastCardId != -1L && currentCardId != -1L && currentCardId != lastCardId) {
            selectedIndex = 0
        }
        lastCardId = currentCardId
        // 重置状态：清空之前的 UI 引用和缓存
        titleView = null
        bottomButton = null
        focusedIds.clear()
        removeAllViews()
        if (selectedIndex >= (buttons?.size ?: 0)) {
            selectedIndex = 0
        }
        buttons?.forEachIndexed { index, button ->
            val itemView = LayoutInflater.from(context)
                .inflate(LayoutRes3.layout_bottom_button_item, this, false)
            val icon = itemView.findViewById<BiliImageView>(IdRes3.iv_bottom_btn_icon)
            val titleTv = itemView.findViewById<BoldTextView>(IdRes3.tv_bottom_btn_text)

            titleTv.text = button.buttonText

            // Only a type-1 button, and only when the play-control config check passes, gets the
            // text and marquee binding that also registers it as titleView. Every other button
            // gets icon-only focus handling.
            if (button.buttonType == 1 && PlayControl186Config.isOgvExpGroup2()) {
                bindTextButton(itemView, icon, titleTv, button, index)
            } else {
                bindIconButton(itemView, icon, button, index)
            }

            // Load Initial Icon
            if (!button.icon.isNullOrEmpty()) {
                // Shows the unfocused icon first; the focus handlers swap in iconFocus later.
                BiliImageLoader.with(context).url(button.icon).into(icon)
            }
            // margin
            if (index > 0) {
                // inflate with this parent and attachToRoot false gives the item layout params
                // generated by this LinearLayout, which is why the margin can be set before
                // addView.
                val params = itemView.layoutParams as? LinearLayout.LayoutParams
                params?.marginStart = TvUtils.getDimensionPixelSize(DimenRes4.px_30)
            }

            // The first button's left-focus target and the last button's right-focus target point
            // at themselves, which keeps D-pad focus inside the row. An id is generated first
            // because a focus target needs a view id. With a single button, both rules apply to
            // the same view.
            if (index == 0) {
                if (itemView.id == NO_ID) itemView.id = View.generateViewId()
                itemView.nextFocusLeftId = itemView.id
            }
            if (index == buttons.size - 1) {
                if (itemView.id == NO_ID) itemView.id = View.generateViewId()
                itemView.nextFocusRightId = itemView.id
            }

            itemView.setOnClickListener { v ->
                handleButtonClick(index, button, v)
            }

            addView(itemView)
        }
    }

    /**
     * Returns null when the director service, current video or its extra is missing, or when the
     * extra is not an AutoPlayCard. Callers treat null as "no card".
     */
    private fun findAutoPlayCard(container: PlayerContainer): AutoPlayCard? =
        container.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard

    private fun bindTextButton(
        itemView: View,
        icon: BiliImageView,
        text: BoldTextView,
        button: BottomButton,
        index: Int,
    ) {
        titleView = text
        bottomButton = button

        // The marquee repeats without limit and starts with no delay once focus switches the
        // ellipsize style. While unfocused, the text stays on one line and is truncated at the
        // end.
        text.setMarqueeRepeatLimit(-1)
        text.setMarqueeDelay(0)
        text.setEllipsizeStyle(TextUtils.TruncateAt.END)
        text.setSingleLine()

        val updateWidth = { updateHintWidth() }
        // Runs once at bind time so the width is set before the view is first shown.
        updateWidth()
        val onFocus = { itemView: View, hasFocus: Boolean ->
            val icon0 = if (hasFocus) button.iconFocus else button.icon
            if (!icon0.isNullOrEmpty()) {
                BiliImageLoader.with(context).url(icon0).into(icon)
            }

            val label = text.text?.toString().orEmpty()
            if (hasFocus) {
                if (label.length > 10) text.setEllipsizeStyle(TextUtils.TruncateAt.MARQUEE)
            } else {
                text.setEllipsizeStyle(TextUtils.TruncateAt.END)
            }

            if (hasFocus) {
                // Selection and exposure happen only when focus is gained; losing focus just
                // restores the icon and end truncation.
                selectedIndex = index
                reportExposure(button.buttonType, index)
            }
            Unit
        }

        itemView.setOnFocusChangeListener { v, hasFocus -> onFocus(v, hasFocus) }
    }

    private fun bindIconButton(itemView: View, icon: BiliImageView, button: BottomButton, index: Int) {
        val onFocus = { itemView: View, hasFocus: Boolean ->
            // Toggle icon
            val icon0 = if (hasFocus) button.iconFocus else button.icon
            if (!icon0.isNullOrEmpty()) {
                BiliImageLoader.with(context).url(icon0).into(icon)
            }

            if (hasFocus) {
                selectedIndex = index
                reportExposure(button.buttonType, index)
            }
        }

        itemView.setOnFocusChangeListener { v, hasFocus -> onFocus(v, hasFocus) }
    }

    /**
     * The selection, the back-route action entry and the play-control state are all set before the
     * click report and dispatch, so callbacks run after the new state is in place.
     */
    private fun handleButtonClick(index: Int, button: BottomButton, view: View) {
        selectedIndex = index
        BackRouteHelper.mActionMap.put("re", "1")
        // isNonMainSource passes a null fromPage when no card resolves. When it returns true, both
        // the flag and visibility are set; otherwise only visibility is turned off.
        val isShowPlayControl = isNonMainSource()
        if (isShowPlayControl) {
            PlayControlState.setPlayControlFlag(true)
            PlayControlState.setPlayControlVisible(true)
        } else {
            PlayControlState.setPlayControlVisible(false)
        }
        reportClick(button.buttonType)
        when (button.buttonType) {
            1 -> onSearchClick?.invoke()
            2 -> onIndexClick?.invoke(button.uri)
            3 -> onBackHomeClick?.invoke()
            else -> {
                // 普通跳转
                val uri = button.uri
                // Other types route only when the uri is non-empty. A context that is not an
                // Activity passes null to RouteHelper.
                if (!uri.isNullOrEmpty()) {
                    val routeHelper = RouteHelper(context as? Activity)
                    routeHelper.handStrUrl(uri)
                }
            }
        }
    }

    private fun reportExposure(buttonType: Int, index: Int) {
        val holder = dataSource ?: return
        // The index is marked before the container and params checks. A focus that fails those
        // checks is therefore not retried for that index until the next setData.
        if (!focusedIds.add(index)) return
        val container = holder.playerContainer ?: return
        val params = buildReportParams(mapButtonTypeToReportSuffix(buttonType)) ?: return
        PlayControlReporter.appendPlayControlParams(params, container)
        NeuronReportHelper.reportExposure("ott-platform.play-control.bottom-entrance.0.show", params)
    }

    /**
     * Unlike exposure, clicks are reported on every press and without the appended play-control
     * params.
     */
    private fun reportClick(buttonType: Int) {
        val params = buildReportParams(mapButtonTypeToReportSuffix(buttonType)) ?: return
        NeuronReportHelper.reportClick("ott-platform.play-control.bottom-entrance.0.click", params)
    }

    /**
     * Returns null unless dataSource, its container and an AutoPlayCard all resolve. Every other
     * field falls back to an empty string when its source is missing.
     */
    private fun buildReportParams(enterType: String): HashMap<String, String>? {
        val data = dataSource ?: return null
        val container = data.playerContainer ?: return null
        val autoPlayCard = findAutoPlayCard(container) ?: return null
        val cidPair = CidResolver.resolve(container, autoPlayCard)
        val seasonType = cidPair.first
        val playerDataSource = container.videoPlayDirectorService?.playerDataSource as? CommonPlayerDataSource
        val tvReportData = playerDataSource?.reportData
        val tvPlayableParams = container.videoPlayDirectorService?.currentPlayableParamsV2 as? TvPlayableParams
        val epId = tvPlayableParams?.epId?.toString() ?: ""
        val vedioType = seasonType?.videoType?.toString() ?: ""
        // A card id of 0 or less falls back to the playable params' season id.
        val seasonId = autoPlayCard.cardId.takeIf { it > 0 }?.toString() ?: (tvPlayableParams?.seasonId ?: "")
        // For a UGC item, avid 5 and cid 9 give "7_5_9". Otherwise, season 300 and episode 12 give
        // "2_300_12".
        val source = if (tvPlayableParams?.isUgc == true) {
            "7_${tvPlayableParams.avid}_${tvPlayableParams.cid}"
        } else {
            "2_${seasonId}_${epId}"
        }
        // The resolved season type wins. Without it, the card's watchRight string is parsed, and a
        // non-numeric string yields null.
        val rightValue = if (seasonType != null) seasonType.watchRight else autoPlayCard.watchRight?.toIntOrNull()
        val guideInfo = autoPlayCard.guideInsideInfo
        val isVip = when {
            // For rights 8 or 9, a guide marked mobile VIP but not SVIP gives "2" ahead of the TV
            // VIP check. Any other right can only yield "1" or "0".
            rightValue == 8 || rightValue == 9 -> if (guideInfo?.isMobileVip == true && !guideInfo.isSvip) "2" else if (TvUtils.isTvVip() || AccountHelper.isTvGuestVip()) "1" else "0"
            else -> if (TvUtils.isTvVip() || AccountHelper.isTvGuestVip()) "1" else "0"
        }
        val avid = tvPlayableParams?.avid?.toString() ?: ""
        // The route helper's spmid takes precedence over the data source's report data.
        val fromSpmid = PlayRouteHelper.getReportFromSpmid() ?: tvReportData?.fromSpmid ?: ""
        val spmid = tvReportData?.spmid ?: ""
        // is_main_recommend is "1" only when fromPage is exactly 11; every other value, including
        // null, gives "2".
        val isMainRecommend = tvPlayableParams?.fromPage == 11
        val internalTrackId = autoPlayCard.internalTrackId ?: ""
        val isLogin = if (BiliAccount.get(FoundationAlias.getFapp()).isLogin) "1" else "0"
        return hashMapOf(
            "avid" to avid,
            "source" to source,
            "from_spmid" to fromSpmid,
            "spmid" to spmid,
            "is_main_recommend" to if (isMainRecommend) "1" else "2",
            "internal_track_id" to internalTrackId,
            "is_login" to isLogin,
            "is_vip" to isVip,
            "vedio_type" to vedioType,
            "enter_type" to enterType,
        )
    }

    /**
     * Types 2 and 3 swap in the report: type 2 reports "3" and type 3 reports "2". Unknown types
     * give an empty enter_type, but the report is still sent.
     */
    private fun mapButtonTypeToReportSuffix(buttonType: Int): String {
        return when (buttonType) {
            1 -> "1"
            2 -> "3"
            3 -> "2"
            else -> ""
        }
    }

    fun setOnSearchClick(listener: () -> Unit) {
        onSearchClick = listener
    }

    fun setOnIndexClick(listener: (String?) -> Unit) {
        onIndexClick = listener
    }

    fun setOnBackHomeClick(listener: () -> Unit) {
        onBackHomeClick = listener
    }

    /**
     * Clamps the saved index to the current child count, so a stale index still focuses the
     * nearest end. Returns false when there are no children or the view does not take focus.
     */
    fun requestSelectedFocus(): Boolean {
        if (childCount == 0) return false
        val target = getChildAt(selectedIndex.coerceIn(0, childCount - 1))
        return target?.requestFocus() == true
    }

    private fun isNonMainSource(): Boolean {
        val data = dataSource
        val container = data?.playerContainer
        val card = if (container != null) findAutoPlayCard(container) else null
        // fromPage is null whenever the item, its container or its card is missing.
        val fromPage = if (data != null && container != null && card != null) card.fromPage else null
        return !PlaySource.isMainIndividuation(fromPage)
    }

    companion object
}
