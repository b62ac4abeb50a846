/*
 * Builds and drives a horizontal row of focusable ad action buttons (detail, follow, like,
 * fullscreen) for an autoplay card on a TV screen. setData and the other list builders fill
 * btnList with IconTextData entries according to the card's ad type and the current scene, then
 * inflate one IconTxtBtn per entry, reusing views recycled by clearView. Clicks come back through
 * onClick, which reports them and routes to page navigation, the follow/like interactors or the
 * fullscreen callback. Like and follow state is kept in step with a shared
 * InteractionDolbyLiveData observed while a LifecycleOwner context exists. Exposure reporting is
 * deferred until the bar is actually shown, and D-pad left/right/down keys are handled here rather
 * than by the default focus search.
 */
package com.galrator.tv.yst.widget.ad

import android.content.Context
import android.util.AttributeSet
import android.view.FocusFinder
import android.view.KeyEvent
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.core.Dimens
import app.core.Drawables
import app.core.Strings
import com.bilibili.lib.moss.utils.toInt
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.interactiondb.InteractionDolby
import com.galrator.tv.yst.player.feature.menu.InteractionDolbyLiveData
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.support.ad.AdGoToHelper
import com.galrator.tv.yst.support.ad.adStyleV186
import com.galrator.tv.yst.support.interact.FollowInteract
import com.galrator.tv.yst.support.interact.LikeInteract
import com.galrator.tv.yst.util.AutoPlayUtils
import com.vallevan.lib.util.getString
import java.util.ArrayList
import java.util.LinkedList

/**
 * 广告按钮栏
 */
class InlineAdBtnBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr),
    BtnClickListener {

    /**
     * Current card; read by the button builders, the click handlers and the reports, and replaced
     * by setData and refreshForListMode.
     */
    private var data: AutoPlayCard? = null
    /**
     * Despite its name, true means an exposure report is still pending because the bar was not
     * shown when the buttons were built.
     */
    private var hasReportShow: Boolean = false

    /**
     * Set when a key-down was consumed, so that the matching key-up is swallowed too and no
     * handler sees an unpaired up event.
     */
    private var isConsumeDown: Boolean = false

    /**
     * 是否消耗向下按键事件
     */
    var consumeDownKey: Boolean = false

    private var fromSpmid: String? = null

    private var spmid: String? = null

    /**
     * Button views removed by clearView, kept so that createBtn can reuse them instead of
     * constructing new ones.
     */
    private val cacheViews = LinkedList<IconTxtBtn>()

    /**
     * Models for the buttons currently shown, in display order; the index is the position reported
     * in show and click events, and the capacity of 3 is only an initial size.
     */
    private val btnList = ArrayList<IconTextData>(3)

    /**
     * Sends the deferred exposure report from tryReportExposure, once, the first time the bar
     * becomes visible; the flag is cleared so later visibility changes do not report again.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        if (visibility == VISIBLE && isShown && hasReportShow) {
            reportExposure()
            hasReportShow = false
        }
    }

    /**
     * Re-registers the observer after a detach; LiveData ignores a repeat observe with the same
     * owner and observer, so the registration in init does not double it.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        (context as? LifecycleOwner)?.let {
            InteractionDolbyLiveData.getInstance().observe(it, interactObserver)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        InteractionDolbyLiveData.getInstance().removeObserver(interactObserver)
    }

    /**
     * Reacts only when the matching button exists and its status differs. For example, a like
     * button with btnStatus 0 receiving has_like true is redrawn as liked and LikeInteract is
     * rebound; a follow button already followed is left untouched.
     */
    private val interactObserver = Observer<InteractionDolby> { dolby ->
        if (dolby == null) return@Observer
        val likeChanged = refreshLike(dolby.isHas_like())
        if (likeChanged) {
            LikeInteract.bind(dolby.isHas_like(), data, spmid, fromSpmid)
        }
        val followChanged = refreshFollow(dolby.isIs_following())
        if (followChanged) {
            FollowInteract.bind(dolby.isIs_following(), data, spmid, fromSpmid)
        }
    }

    /**
     * Hands the context to both interactors and starts observing right away when the context is a
     * LifecycleOwner, so updates reach the bar even before it is attached.
     */
    init {
        LikeInteract.setContext(context)
        FollowInteract.setContext(context)
        val lifecycleOwner = if (context is LifecycleOwner) (context) else null
        lifecycleOwner?.let {
            InteractionDolbyLiveData.getInstance().observe(it, interactObserver)
        }
    }

    /**
     * 刷新 点赞
     * @return true 表示有改变
     */
    private fun refreshLike(like: Boolean): Boolean {
        // The return inside forEach leaves refreshLike itself, so only the first like button is
        // checked; status is compared through the same toInt conversion applyLike stores.
        btnList.forEach {
            if (it.btnId == LIKE_BTN) {
                if (like.toInt() != it.btnStatus) {
                    applyLike(it, like)
                    return true
                }
            }
        }
        return false
    }

    /**
     * 刷新 关注
     * @return true 表示有改变
     */
    private fun refreshFollow(follow: Boolean): Boolean {
        // Same early return as refreshLike: only the first follow button is updated.
        btnList.forEach {
            if (it.btnId == FOLLOW_BTN) {
                if (follow.toInt() != it.btnStatus) {
                    applyFollow(it, follow)
                    return true
                }
            }
        }
        return false
    }

    /**
     * A liked button drops its icon and shows only the liked text; an unliked one shows the icon
     * and prefixes the card's like count when present, e.g. likes "12" gives "12" followed by the
     * like text.
     */
    private fun applyLike(iconTextData: IconTextData, hasLike: Boolean) {
        if (hasLike) {
            iconTextData.iconRes = 0
            iconTextData.txtStr = (
                iconTextData.getString(Strings.liked)
            )
        } else {
            iconTextData.iconRes = Drawables.selector_icon_ad_like
            val likeNum = data?.adExt?.video?.likes
            val likeTip = iconTextData.getString(Strings.like)
            iconTextData.txtStr = (
                if (likeNum.isNullOrEmpty()) {
                    likeTip
                } else {
                    likeNum + likeTip
                }
            )
        }
        iconTextData.btnId = LIKE_BTN
        iconTextData.btnStatus = hasLike.toInt()
        iconTextData.notifyDataChange()
    }

    /**
     * Only the icon tells followed from not followed; the text is the same update_remind string in
     * both states.
     */
    private fun applyFollow(iconTextData: IconTextData, hasFollow: Boolean) {
        iconTextData.iconRes = (
            if (hasFollow) {
                Drawables.selector_icon_ad_followed
            } else {
                Drawables.selector_icon_ad_follow
            }
        )
        iconTextData.txtStr = (
            iconTextData.getString(Strings.update_remind)
        )
        iconTextData.btnId = FOLLOW_BTN
        iconTextData.btnStatus = hasFollow.toInt()
        iconTextData.notifyDataChange()
    }

    /**
     * Resets the bar and picks one builder by the first matching case: top live/video, splash
     * inline, the adStyleV186 full-scene detail-only case, UGC, PGC (no buttons) and finally any
     * other ad. For example, with adStyleV186 true and scene FULL_SCENE a gotoable non-top,
     * non-splash card gets a single detail button.
     */
    fun setData(
        data: AutoPlayCard?,
        spmid: String? = null,
        fromSpmid: String? = null
    ) {
        this.data = data
        this.spmid = spmid
        this.fromSpmid = fromSpmid
        clearView()
        btnList.clear()
        if (data != null) {
            // 顶部直播/视频
            if (isTopLiveOrVideo(data)) {
                reInitTopLiveVideoList(data)
            } else if (AutoPlayUtils.isSplashInline(data)) { // 开屏插入
                initSplashInlineList(data)
            } else if (adStyleV186() && scene == FULL_SCENE) { // 186 全屏态下只展示详情按钮
                val ext = data.adExt
                if (ext != null && ext.canGotoPage()) {
                    btnList.add(
                        IconTextData(
                            txtStr = getString(Strings.look_detail),
                            btnId = DETAIL_BTN
                        )
                    )
                }
            } else if (AutoPlayUtils.isUgcAd(data)) { // UGC
                initUgcList(data)
            } else if (AutoPlayUtils.isPgcAd(data)) { // PGC
            } else { // 其他
                initOtherList(data)
            }

            // Every button except the last gets a right margin, so three entries give margins on
            // the first two only.
            btnList.forEachIndexed { index, iconTextData ->
                val btnItem = createBtn(index != btnList.size - 1)
                btnItem.setData(iconTextData)
                btnItem.setBtnClickListener(this)
                addView(btnItem)
            }
        }
        // Unlike the other rebuild methods, only setData triggers an exposure report.
        tryReportExposure()
    }

    /**
     * Rebuilds the row for a top card without changing data or sending an exposure report; the
     * fullscreen button needs both the list scene and a registered fullscreenCall.
     */
    fun applyTopLiveVideoList(data: AutoPlayCard) {
        clearView()
        btnList.clear()
        if (scene == LIST_SCENE && fullscreenCall != null) {
            btnList.add(
                IconTextData(
                    txtStr = getString(Strings.fullscreen_play),
                    btnId = FULLSCREEN_BTN
                )
            )
        }
        val ext = data.adExt
        // The detail button requires subtype "161", a gotoable page and video type 21 all
        // together.
        if (ext?.adSubType == "161") {
            if (ext != null && ext.canGotoPage() && ext.video?.type == 21) {
                btnList.add(
                    IconTextData(
                        txtStr = getString(Strings.look_detail),
                        btnId = DETAIL_BTN
                    )
                )
            }
        }

        btnList.forEachIndexed { index, iconTextData ->
            val btnItem = createBtn(index != btnList.size - 1)
            btnItem.setData(iconTextData)
            btnItem.setBtnClickListener(this)
            addView(btnItem)
        }
    }

    /**
     * Rebuilds the row after a top card has gone fullscreen: subtype "162" gets follow and like
     * but no detail button, subtype "161" with video type 21 gets only a detail button.
     */
    fun refreshForListMode(data: AutoPlayCard) {
        this.data = data
        clearView()
        btnList.clear()
        val ext = data.adExt
        if (ext?.adSubType == "162") { // 顶部直播
            initUgcList(data, true)
        } else if (ext?.adSubType == "161") { // 顶部视频
            if (ext?.video?.type == 21) {
                if (ext != null && ext.canGotoPage()) {
                    btnList.add(
                        IconTextData(
                            txtStr = getString(Strings.look_detail),
                            btnId = DETAIL_BTN
                        )
                    )
                }
            }
        }

        btnList.forEachIndexed { index, iconTextData ->
            val btnItem = createBtn(index != btnList.size - 1)
            btnItem.setData(iconTextData)
            btnItem.setBtnClickListener(this)
            addView(btnItem)
        }
    }

    /**
     * Only fills btnList; setData creates the views afterwards. For subtype "162" buttons appear
     * only in the list scene, so in any other scene the row stays empty.
     */
    fun reInitTopLiveVideoList(data: AutoPlayCard) {
        btnList.clear()
        val ext = data.adExt
        if (ext?.adSubType == "162") { // 顶部直播
            if (scene == LIST_SCENE) { // 一屏态展示详情、关注、点赞
                initUgcList(data)
            }
        }
        if (ext?.adSubType == "161") { // 顶部视频
            if (ext?.canGotoPage() == true && ext?.video?.type == 21) {
                btnList.add(
                    IconTextData(
                        txtStr = getString(Strings.look_detail),
                        btnId = DETAIL_BTN
                    )
                )
            }
        }
    }

    /**
     * A card counts as top live/video only when it is an ad card and its ad subtype is "161" or
     * "162".
     */
    private fun isTopLiveOrVideo(data: AutoPlayCard): Boolean {
        if (AutoPlayUtils.isAd(data.cardType)) {
            val ext = data.adExt
            return ext?.adSubType == "162" || ext?.adSubType == "161"
        }
        return false
    }

    /**
     * Produces up to three entries in order: detail (skipped when topVideo is true or the page
     * cannot be opened), follow, like; the interactors are bound before the buttons are drawn.
     */
    private fun initUgcList(data: AutoPlayCard, topVideo: Boolean = false) {
        if (!topVideo) {
            val ext = data.adExt
            if (ext != null && ext.canGotoPage()) {
                btnList.add(
                    IconTextData(
                        txtStr = getString(Strings.look_detail),
                        btnId = DETAIL_BTN
                    )
                )
            }
        }
        // 关注
        val hasFollow = data.uploader?.hasFollow == true
        FollowInteract.bind(hasFollow, data, spmid, fromSpmid)
        val followData = IconTextData()
        applyFollow(followData, hasFollow)
        btnList.add(followData)

        // 点赞
        val hasLike = data.ugcExt?.hasLike == true
        LikeInteract.bind(hasLike, data, spmid, fromSpmid)
        val likeData = IconTextData()
        applyLike(likeData, hasLike)
        btnList.add(likeData)
    }

    /**
     * The detail button takes precedence; fullscreen is offered only when no page can be opened,
     * the scene is the list scene and a fullscreenCall is set.
     */
    private fun initSplashInlineList(data: AutoPlayCard) {
        val ext = data.adExt
        if (ext != null && ext.canGotoPage()) {
            btnList.add(
                IconTextData(
                    txtStr = getString(Strings.look_detail),
                    btnId = DETAIL_BTN
                )
            )
        } else if (scene == LIST_SCENE && fullscreenCall != null) {
            btnList.add(
                IconTextData(
                    txtStr = getString(Strings.fullscreen_play),
                    btnId = FULLSCREEN_BTN
                )
            )
        }
    }

    private fun initOtherList(data: AutoPlayCard) {
        val ext = data.adExt
        if (ext != null && ext.canGotoPage()) {
            btnList.add(
                IconTextData(
                    txtStr = getString(Strings.look_detail),
                    btnId = DETAIL_BTN
                )
            )
        }
    }

    /**
     * New views are created with wrap-content width and a px_60 height; the margin is reset on
     * every call because a recycled view keeps the margin of its last position.
     */
    private fun createBtn(hasNext: Boolean): IconTxtBtn {
        val btnView = if (cacheViews.size > 0) {
            cacheViews.remove()
        } else {
            val v = IconTxtBtn(context)
            val h = TvUtils.getDimensionPixelSize(Dimens.px_60)
            val params = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                h
            )
            v.layoutParams = params
            v
        }
        val params = btnView.layoutParams as LayoutParams
        val rightMargin = if (hasNext) {
            TvUtils.getDimensionPixelSize(Dimens.px_25)
        } else {
            0
        }
        params.rightMargin = rightMargin
        return btnView
    }

    /**
     * Always removes index 0 until the group is empty; only IconTxtBtn children go to the cache,
     * any other child is dropped.
     */
    fun clearView() {
        while (childCount > 0) {
            val btnItem = getChildAt(0)
            if (btnItem is IconTxtBtn) {
                cacheViews.add(btnItem)
            }
            removeViewAt(0)
        }
    }

    /**
     * Sends one show report per entry with its index and text, an empty string standing in for a
     * missing text.
     */
    private fun reportExposure() {
        btnList.forEachIndexed { index, iconTextData ->
            IAdBtnReport.getInstance()?.reportBtnShow(data, index, iconTextData.txtStr ?: "", scene)
        }
    }

    /**
     * Reports now if the bar is shown, otherwise leaves the report pending for
     * onVisibilityChanged.
     */
    private fun tryReportExposure() {
        if (isShown) {
            reportExposure()
            hasReportShow = false
        } else {
            hasReportShow = true
        }
    }

    /**
     * Returns 0 for keys this bar does not move focus on; down maps to a direction only while
     * consumeDownKey is set.
     */
    private fun keyCode2Direction(keyCode: Int): Int {
        return when (keyCode) {
            KeyEvent.KEYCODE_DPAD_LEFT -> View.FOCUS_LEFT
            KeyEvent.KEYCODE_DPAD_RIGHT -> View.FOCUS_RIGHT
            KeyEvent.KEYCODE_DPAD_DOWN -> if (consumeDownKey) View.FOCUS_DOWN else 0
            else -> 0
        }
    }

    /**
     * Enter passes to the default dispatch so buttons get their clicks; left/right move focus
     * within this bar and are consumed only when a next button exists. On the last of three
     * buttons, right finds nothing and returns false, letting the parent move focus out. Other
     * keys return false without reaching the children.
     */
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        var focusedView = focusedChild
        if (event != null && focusedView != null) {
            val action = event.action
            val keyCode = event.keyCode
            when (action) {
                KeyEvent.ACTION_DOWN -> {
                    if (TvUtils.isKeycodeEnter(keyCode)) {
                        return super.dispatchKeyEvent(event)
                    }
                    val directionType = keyCode2Direction(keyCode)
                    if (directionType != 0) {
                        val nextFocusedView: View?
                        // 当为 FOCUS_DOWN 的时候，nextFocusedView 即为当前的 focusedView
                        nextFocusedView = if (View.FOCUS_DOWN == directionType) {
                            // Re-focusing the current view keeps focus in place, so a down press
                            // is swallowed instead of leaving the bar.
                            focusedView
                        } else {
                            FocusFinder.getInstance().findNextFocus(this, focusedView, directionType)
                        }
                        if (nextFocusedView != null) {
                            nextFocusedView.requestFocus()
                            isConsumeDown = true
                            return true
                        }
                    }
                }
                // A key-up is swallowed only after this bar consumed the matching key-down, and
                // the flag is reset for the next press.
                KeyEvent.ACTION_UP -> {
                    if (TvUtils.isKeycodeEnter(keyCode)) {
                        return super.dispatchKeyEvent(event)
                    }
                    if (isConsumeDown) {
                        isConsumeDown = false
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * Invoked before navigation when the detail button is clicked on a top live/video card.
     */
    var detailClickCall: (() -> Unit)? = null

    /**
     * Also decides whether the fullscreen button is offered at all; it must be set before the list
     * is built.
     */
    var fullscreenCall: (() -> Unit)? = null

    /**
     * 场景
     *
     * @see LIST_SCENE
     * @see FULL_SCENE
     */
    var scene: Int = 0

    /**
     * The last button gets the default focus; with no children getChildAt(-1) yields null and
     * nothing is focused.
     */
    fun requestDefaultFocus() {
        getChildAt(childCount - 1)?.requestFocus()
    }

    /**
     * The click is reported before any action, so the report still goes out if navigation or a
     * callback throws.
     */
    override fun onClick(btnId: Int) {
        reportClick(btnId)
        when (btnId) {
            DETAIL_BTN -> {
                val ext = data?.adExt
                // Report type is 1 in the list scene and 2 otherwise, including the default scene
                // value 0.
                val adType = if (scene == LIST_SCENE) {
                    1
                } else {
                    2
                }
                IAdBtnReport.getInstance()?.reportGotoDetail(data, adType)
                if (data != null && isTopLiveOrVideo(data!!)) {
                    detailClickCall?.invoke()
                }
                AdGoToHelper.goToPage(
                    context = context,
                    uri = ext?.gotoUrl,
                    adId = ext?.mCreativeId,
                    fromSp = "ott-platform.play-control.linkage-screen-advertising.0.click"
                )
            }
            FOLLOW_BTN -> {
                FollowInteract.submit()
            }
            LIKE_BTN -> {
                // 点赞
                LikeInteract.submit()
            }
            FULLSCREEN_BTN -> {
                // 全屏播放
                fullscreenCall?.invoke()
                // For top cards the row is rebuilt for the new mode right after the fullscreen
                // callback runs.
                if (data != null && isTopLiveOrVideo(data!!)) {
                    val adType = if (scene == LIST_SCENE) {
                        1
                    } else {
                        2
                    }
                    IAdBtnReport.getInstance()?.reportGotoFullscreen(data, adType)

                    data?.let { refreshForListMode(it) }
                }
            }
        }
    }

    /**
     * Reports only the first entry with the clicked id; the return exits reportClick, not just the
     * lambda.
     */
    private fun reportClick(btnId: Int) {
        btnList.forEachIndexed { index, iconTextData ->
            if(iconTextData.btnId == btnId){
                IAdBtnReport.getInstance()?.reportBtnClick(data, index, iconTextData.txtStr ?: "", scene)
                return
            }
        }

    }

    companion object {
        // 内容容器
        const val LIST_SCENE = 1

        // 全屏播放
        const val FULL_SCENE = 2


        /**
         * Button ids are stored in IconTextData.btnId and passed back through onClick.
         */
        const val DETAIL_BTN = 1

        // 关注
        const val FOLLOW_BTN = 2

        // 点赞
        const val LIKE_BTN = 3

        // 全屏按钮
        const val FULLSCREEN_BTN = 4
    }
}
