/*
 * Binds a TV home-screen header row of five recommendation cards and a history entry, and drives
 * their click, focus and remote-key behaviour. The cards are laid out as a top row (layout1,
 * layout2) and a bottom row (layout3, layout4, layout5, historyView), and onKey moves focus
 * between them by hand. Each card's plain tag holds its MainRecommendV3.Data, and its
 * R.id.position tag holds a fixed slot number. onClick reads both tags to open the content and
 * send reports, and reportHeaderExposure reads them to send exposure reports. Focus changes scale
 * a card with its spring animator, toggle highlight and start or stop a delayed title marquee.
 */
package com.galrator.tv.yst.ui.main.content.recommend

import android.app.Activity
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.core.R

import com.bilibili.base.util.HandlerThreads
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.foundation.FoundationAlias
import com.facebook.drawee.view.SimpleDraweeView
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.player.utils.ViewUtils
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.HighlightUtils
import com.galrator.tv.yst.support.ScaleUtils
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.support.ViewDebugHelper
import com.galrator.tv.yst.ui.main.content.ClickReporter
import com.galrator.tv.yst.ui.main.content.MainRecommendFragment
import com.galrator.tv.yst.ui.main.content.getArgs3
import com.galrator.tv.yst.ui.main.content.jump
import com.galrator.tv.yst.widget.BadgeView
import com.galrator.tv.yst.widget.itembinder.utils.SpringCardAmplifier
import com.vallevan.lib.IMain
import com.vallevan.lib.route.schemeUri

import java.lang.ref.WeakReference
import java.util.HashMap

class FirstRecommendVH(
    itemView: View,
    private val showHighlight: Boolean = false
) : RecyclerView.ViewHolder(itemView), View.OnClickListener, View.OnKeyListener, View.OnFocusChangeListener {
    var image1: ImageView = itemView.findViewById(R.id.img1)
    var image2: ImageView = itemView.findViewById(R.id.img2)
    var image3: ImageView = itemView.findViewById(R.id.img3)
    var image4: ImageView = itemView.findViewById(R.id.img4)
    var image5: ImageView = itemView.findViewById(R.id.img5)

    var layoutTitle1: View = itemView.findViewById(R.id.layout_title_1)
    var layoutTitle2: View = itemView.findViewById(R.id.layout_title_2)
    var layoutTitle3: View = itemView.findViewById(R.id.layout_title_3)
    var layoutTitle4: View = itemView.findViewById(R.id.layout_title_4)
    var layoutTitle5: View = itemView.findViewById(R.id.layout_title_5)
    var title1: TextView = itemView.findViewById(R.id.title1)
    var title2: TextView = itemView.findViewById(R.id.title2)
    var title3: TextView = itemView.findViewById(R.id.title3)
    var title4: TextView = itemView.findViewById(R.id.title4)
    var title5: TextView = itemView.findViewById(R.id.title5)
    var historyTitle: TextView = itemView.findViewById(R.id.history_tv_title)

    var mBadge1: BadgeView = itemView.findViewById(R.id.tv_badge_1)
    var mBadge2: BadgeView = itemView.findViewById(R.id.tv_badge_2)
    var mBadge3: BadgeView = itemView.findViewById(R.id.tv_badge_3)
    var mBadge4: BadgeView = itemView.findViewById(R.id.tv_badge_4)
    var mBadge5: BadgeView = itemView.findViewById(R.id.tv_badge_5)

    var mIvMarker1: SimpleDraweeView = itemView.findViewById(R.id.iv_marker1)
    var mIvMarker2: SimpleDraweeView = itemView.findViewById(R.id.iv_marker2)
    var mIvMarker3: SimpleDraweeView = itemView.findViewById(R.id.iv_marker3)
    var mIvMarker4: SimpleDraweeView = itemView.findViewById(R.id.iv_marker4)
    var mIvMarker5: SimpleDraweeView = itemView.findViewById(R.id.iv_marker5)

    var layout1: View = itemView.findViewById(R.id.image_layout1)
    var layout2: View = itemView.findViewById(R.id.image_layout2)
    var layout3: View = itemView.findViewById(R.id.image_layout3)
    var layout4: View = itemView.findViewById(R.id.image_layout4)
    var layout5: View = itemView.findViewById(R.id.image_layout5)

    /**
     * Lower-row cards grow to this factor on focus; the wider top-row cards use the smaller
     * scaleBig. The same factor later divides the title text size.
     */
    val scale : Float = 1.0784f
    val scaleBig = 1.0490f

    /**
     * One animator per card, assigned in init: the top two use scaleBig and the other three use
     * scale.
     */
    val springCardAmplifier1: SpringCardAmplifier
    val springCardAmplifier2: SpringCardAmplifier
    val springCardAmplifier3: SpringCardAmplifier
    val springCardAmplifier4: SpringCardAmplifier
    val springCardAmplifier5: SpringCardAmplifier

    var historyView: ViewGroup = itemView.findViewById(R.id.history_layout)
    var historySubtitle: TextView = itemView.findViewById(R.id.history_subtitle)

    /**
     * Builds a spring animator that writes each animated scale value to both axes of view and ends
     * at scale.
     */
    private fun createSpringCardAmplifier(
        view: View,
        scale: Float
    ): SpringCardAmplifier {
        // The raised elevation lets the enlarged card draw over its siblings. Invalidating the
        // parent afterwards redraws the area the card covered.
        return SpringCardAmplifier(
            scaleUpdateListener = { view.scaleX = it; view.scaleY = it },
            elevationUpdateListener = { view.elevation = it },
            completeListener = { (view.parent as? View)?.invalidate() },
            scaleEnd = scale
        )
    }

    /**
     * Held weakly so this holder does not keep the fragment alive. Every use goes through ?.get(),
     * so go2Top and the report fields are skipped or defaulted once the fragment is gone.
     */
    var fragment: WeakReference<MainRecommendFragment>? = null
    var moduleParams: String? = null

    /**
     * Slot numbers 1 to 5 go on the cards and 6 on historyView, and onClick, onKey and
     * reportHeaderExposure all read them back. historyView gets only the key listener, so it opens
     * only through onKey, and it gets no focus listener.
     */
    init {
        itemView.apply {
            layout1.apply {
                setOnClickListener(this@FirstRecommendVH)
                setTag(R.id.position,1)
            }
            layout2.apply {
                setOnClickListener(this@FirstRecommendVH)
                setTag(R.id.position,2)
            }
            layout3.apply {
                setOnClickListener(this@FirstRecommendVH)
                setTag(R.id.position,3)
            }
            layout4.apply {
                setOnClickListener(this@FirstRecommendVH)
                setTag(R.id.position,4)
            }
            layout5.apply {
                setOnClickListener(this@FirstRecommendVH)
                setTag(R.id.position,5)
            }
            historyView.apply {
                setTag(R.id.position,6)
            }
            historyView.setOnKeyListener(this@FirstRecommendVH)
            layout1.setOnKeyListener(this@FirstRecommendVH)
            layout2.setOnKeyListener(this@FirstRecommendVH)
            layout3.setOnKeyListener(this@FirstRecommendVH)
            layout4.setOnKeyListener(this@FirstRecommendVH)
            layout5.setOnKeyListener(this@FirstRecommendVH)
            layout1.onFocusChangeListener = this@FirstRecommendVH
            layout2.onFocusChangeListener = this@FirstRecommendVH
            layout3.onFocusChangeListener = this@FirstRecommendVH
            layout4.onFocusChangeListener = this@FirstRecommendVH
            layout5.onFocusChangeListener = this@FirstRecommendVH
            // With the card-enlarge switch on, the cards themselves go transparent and only the
            // title strips draw a rounded-bottom selector background.
            if (TvUtils.ab166CardEnlarge) {
                layout1.setBackgroundColor(TvUtils.getColor(R.color.transparent))
                layout2.setBackgroundColor(TvUtils.getColor(R.color.transparent))
                layout3.setBackgroundColor(TvUtils.getColor(R.color.transparent))
                layout4.setBackgroundColor(TvUtils.getColor(R.color.transparent))
                layout5.setBackgroundColor(TvUtils.getColor(R.color.transparent))
                layoutTitle1.setBackgroundResource(R.drawable.selector_bottom_border_8corner_background)
                layoutTitle2.setBackgroundResource(R.drawable.selector_bottom_border_8corner_background)
                layoutTitle3.setBackgroundResource(R.drawable.selector_bottom_border_8corner_background)
                layoutTitle4.setBackgroundResource(R.drawable.selector_bottom_border_8corner_background)
                layoutTitle5.setBackgroundResource(R.drawable.selector_bottom_border_8corner_background)
            }
        }

        springCardAmplifier1 = createSpringCardAmplifier(layout1, scaleBig)
        springCardAmplifier2 = createSpringCardAmplifier(layout2, scaleBig)
        springCardAmplifier3 = createSpringCardAmplifier(layout3, scale)
        springCardAmplifier4 = createSpringCardAmplifier(layout4, scale)
        springCardAmplifier5 = createSpringCardAmplifier(layout5, scale)
    }

    /**
     * Works only when the view's plain tag is a MainRecommendV3.Data; any other tag leaves the
     * click with no effect. The position cast expects the Int slot that init placed on every
     * clickable card.
     */
    override fun onClick(view: View?) {
        if (view == null) return
        val act = TvUtils.getWrapperActivity(view.context) ?: return
        val data = view.getTag()
        val position = view.getTag(R.id.position) as Int
        if (data is MainRecommendV3.Data) {

            data.jump(act, 0, false, "ott-platform.ott-home.recommend.all")
            InfoEyesReportHelper.reportGeneral("tv_home_click", "3", data.getArgs3(), "$position")
            val map = HashMap<String, String>()
            val mType = data.dataType
            // The reported id depends on dataType: 3 takes the topic id, 11 takes the live id, and
            // any other value takes seasonId. For example, dataType 11 with live id 42 sends
            // contentType "11" and contentId "42".
            var id = when(mType) {
                3 -> data.topic.id.toString()
                11 -> data.live.id.toString()
                else -> data.seasonId.toString()
            }
            map["contentType"] = "$mType"
            map["contentId"] = id
            map["position"] = "$position"
            NeuronReportHelper.reportClick(
                "ott-platform.new-ott-hot.new-shouye-banner.all.click",
                map
            )
            // Scene page and scmid come from the fragment. If it has been collected, the page is
            // null and scmid becomes an empty string.
            ClickReporter.get().reportClick(
                fragment?.get()?.mResultData?.regionScenePage,
                data.regionSceneModule,
                data.regionSceneCard ?: "",
                fragment?.get()?.scmid ?: ""
            )
        }
    }
    /**
     * On focus, the switch to marquee is delayed 1000 ms through the given runnable. On blur, the
     * pending runnable is removed first, so a quick focus pass never leaves a title scrolling, and
     * the title goes back to end-ellipsis.
     */
    fun focusToTitleMarqueen(
        tv: TextView,
        runnable: Runnable,
        focused: Boolean,
        springCardAmplifier: SpringCardAmplifier,
        scale: Float
    ) {
        if (focused) {
            HandlerThreads.postDelayed(0, runnable, 1000)
        } else {
            HandlerThreads.remove(0, runnable)
            tv.ellipsize = TextUtils.TruncateAt.END
        }
        tv.isSelected = focused // TextView跑马灯的开启需要设置selected为true
        // The text size is divided by the card's scale so it looks unchanged once the card is
        // enlarged. If px_28 resolves to 28 px, a top card gets 28 / 1.049 ≈ 26.7 px, which shows
        // at about 28 px after scaling.
        if (TvUtils.ab166CardEnlarge){
            springCardAmplifier.onFocusChange(focused)
            tv.setTextColor(TvUtils.getColor(if (focused) R.color.black_grey_100 else R.color.white))
            if (focused){
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, (TvUtils.getDimensionPixelSize(R.dimen.px_28)/scale).toFloat())
            } else {
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, TvUtils.getDimensionPixelSize(R.dimen.px_28).toFloat())
            }
        }
    }
    /**
     * The ViewGroup branch handles highlight and scrolling. The final when then picks the title,
     * runnable, animator and scale of whichever card changed focus.
     */
    override fun onFocusChange(view: View?, focus: Boolean) {
        if (view is ViewGroup) {
            // The scale factor here is 1f, so the visible enlargement comes from the spring
            // animator in focusToTitleMarqueen.
            ScaleUtils.onScaleViewWithFocus(view, 1f, focus)
            view.isSelected = focus
            if (focus) {
                (view.parent as ViewGroup).invalidate()

                // 上排卡片获焦时，列表滚回顶部
                if (view != layout3 && view != layout4 && view != layout5 && view != historyView) {
                    // Only layout1 and layout2 get past the check above. The grandparent is tested
                    // before scrolling because the list is the card's parent's parent.
                    val holder = view.parent.parent
                    if (holder is RecyclerView) {
                        ViewUtils.smothScrollToPosition(holder, 0)
                    }
                }

                if (showHighlight) {
                    HighlightUtils.showHighlight(view, inset = TvUtils.ab166CardEnlarge)
                }
            } else if (showHighlight) {
                HighlightUtils.hideHighlight(view)
            }
        }
        when (view) {
            layout1 -> {
                focusToTitleMarqueen(title1, delayMarquee1, focus, springCardAmplifier1, scaleBig)
            }
            layout2 -> {
                focusToTitleMarqueen(title2, delayMarquee2, focus, springCardAmplifier2, scaleBig)
            }
            layout3 -> {
                focusToTitleMarqueen(title3, delayMarquee3, focus, springCardAmplifier3, scale)
            }
            layout4 -> {
                focusToTitleMarqueen(title4, delayMarquee4, focus, springCardAmplifier4, scale)
            }
            layout5 -> {
                focusToTitleMarqueen(title5, delayMarquee5, focus, springCardAmplifier5, scale)
            }
        }
    }
    fun initHistoryData() {
        val isLogin = BiliAccount.get(FoundationAlias.getFapp()).isLogin
        historySubtitle.text = if (isLogin) {
                itemView.resources.getString(R.string.recommend_header_history_subtitle_login)
            } else {
                itemView.resources.getString(R.string.recommend_header_history_subtitle_logout)
            }
    }
    /**
     * Only the press half of a key is handled: ACTION_UP returns false at once. Returning true
     * consumes a key, and returning false lets the system's own focus search run.
     */
    override fun onKey(view: View?, keyCode: Int, event: KeyEvent?): Boolean {
        if (event?.action == KeyEvent.ACTION_UP) {
            return false
        }
        // Center or Enter on historyView is always consumed. It reports slot 6 and opens history
        // only when the item's context is an IMain, and that context is then cast to Activity.
        if (view?.id == R.id.history_layout && (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER)) { // 历史记录入口
            if (itemView.context != null && itemView.context is IMain) {
                var position = historyView.getTag(R.id.position) as Int
                NeuronReportHelper.reportClick(
                    "ott-platform.new-ott-hot.new-shouye-banner.all.click",
                    mapOf("position" to position.toString())
                )
                go2History(itemView.context as Activity)
                return true
            } else {
                return true
            }
        }
        // Left and right move along a row and stop at its ends. From the bottom row, up returns to
        // the top row: layout3 and layout4 go to layout1, and layout5 and historyView go to
        // layout2. Up from the top row asks the fragment to go to the top. Down maps layout1 to
        // layout3 and layout2 to layout5.
        when(keyCode) {
            KeyEvent.KEYCODE_DPAD_LEFT -> {
                return when (view) {
                    layout2 -> {
                        layout1.requestFocus()
                        true
                    }
                    // layout1 and layout3 are the left ends of their rows, so the key is consumed
                    // and focus stays put.
                    layout1, layout3 -> true
                    layout5 -> {
                        layout4.requestFocus()
                        true
                    }
                    layout4 -> {
                        layout3.requestFocus()
                        true
                    }
                    historyView -> {
                        layout5.requestFocus()
                        true
                    }
                    else -> {
                        false
                    }
                }
            }
            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                return when (view) {
                    layout1 -> {
                        layout2.requestFocus()
                        true
                    }
                    layout2 -> {
                        true
                    }
                    layout3 -> {
                        layout4.requestFocus()
                        true
                    }
                    layout4 -> {
                        layout5.requestFocus()
                        true
                    }
                    layout5 -> {
                        historyView.requestFocus()
                        true
                    }
                    historyView -> {
                        true
                    }
                    else -> {
                        false
                    }
                }
            }
            KeyEvent.KEYCODE_DPAD_UP -> {
                return when (view) {
                    layout1, layout2 -> {
                        fragment?.get()?.go2Top()
                        true
                    }
                    layout3, layout4 -> {
                        layout1.requestFocus()
                        true
                    }
                    layout5, historyView -> {
                        layout2.requestFocus()
                        true
                    }
                    else -> {
                        false
                    }
                }
            }
            KeyEvent.KEYCODE_DPAD_DOWN -> {
                return when (view) {
                    layout1 -> {
                        layout3.requestFocus()
                        true
                    }
                    layout2 -> {
                        layout5.requestFocus()
                        true
                    }
                    // The bottom row returns false, so down-presses are left to the system to move
                    // focus out of this header.
                    layout3, layout4, layout5, historyView -> {
                        false
                    }
                    else -> {
                        false
                    }
                }
            }
            else -> {
                return false
            }
        }
    }
    /**
     * Passes the shared refreshHistoryOffset as a string extra under REFRESH_OFFSET and routes to
     * the history scheme from the given activity.
     */
    private fun go2History(context: Activity) {
        val request = RouteRequest.Builder(schemeUri("/video/history"))
            .extras {
                it.put(
                    REFRESH_OFFSET,
                    refreshHistoryOffset.toString()
                )
            }
            .build()
        BLRouter.routeTo(request, context)
    }
    /**
     * These runnables are initialized after the init block in declaration order. They are used
     * only from focus callbacks, which run after construction, so they are set by then.
     */
    val delayMarquee1 = Runnable {
        title1.ellipsize = TextUtils.TruncateAt.MARQUEE
    }
    val delayMarquee2 = Runnable {
        title2.ellipsize = TextUtils.TruncateAt.MARQUEE
    }
    val delayMarquee3 = Runnable {
        title3.ellipsize = TextUtils.TruncateAt.MARQUEE
    }
    val delayMarquee4 = Runnable {
        title4.ellipsize = TextUtils.TruncateAt.MARQUEE
    }
    val delayMarquee5 = Runnable {
        title5.ellipsize = TextUtils.TruncateAt.MARQUEE
    }

    /**
     * Sends one exposure per card whose plain tag is a MainRecommendV3.Data, using the same
     * dataType-to-id rule as onClick. A history exposure with position "6" is sent after them even
     * if no card has data.
     */
    fun reportHeaderExposure() {
        listOf(layout1, layout2, layout3, layout4, layout5).forEach {
            val data = it.getTag()
            val position = it.getTag(R.id.position) as Int
            if (data is MainRecommendV3.Data) {
                val map = HashMap<String, String>()
                val mType = data.dataType
                var id = when(mType) {
                    3 -> data.topic.id.toString()
                    11 -> data.live.id.toString()
                    else -> data.seasonId.toString()
                }
                map["contentType"] = "$mType"
                map["contentId"] = id
                map["position"] = "$position"
                NeuronReportHelper.reportExposure("ott-platform.new-ott-hot.new-shouye-banner.all.show", map)
            }
        }
        NeuronReportHelper.reportExposure("ott-platform.new-ott-hot.new-shouye-banner.all.show", mapOf("position" to "6"))
    }

    companion object {
        /**
         * It lives in the companion, so one value is shared by every holder and read by
         * go2History.
         */
        var refreshHistoryOffset: Int = 0

        // Extra key of the history page's refresh offset.
        const val REFRESH_OFFSET = "refresh_offset"

        /**
         * The row layout is inflated without attaching it to parent, because RecyclerView adds the
         * item view itself. showHighlight is passed straight to the holder.
         */
        fun create(
            parent: ViewGroup,
            showHighlight: Boolean = false
        ): FirstRecommendVH {
            val view = LayoutInflater
                .from(parent.context)
                .inflate(
                    R.layout.recycler_view_item_main_recommend_header_layout_2,
                    parent,
                    false
                )
            ViewDebugHelper.debugVH(view,"FirstRecommendVH")
            return FirstRecommendVH(view, showHighlight)
        }
    }
}
