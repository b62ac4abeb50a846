/*
 * Binds a topic section of up to three content cards into one TV grid row, picking a one-, two- or
 * three-card layout from the number of sub-contents. bindData is the entry point. It sets card
 * backgrounds, row margins and the section title, then calls handleLayout to show and size the
 * slots. After that it fills each slot's cover, optional overlay image, title, ad label and corner
 * badge, and stores the slot's data in that card's tag. Clicks read the tag back to jump and
 * report; focus changes restyle the card's title strip, schedule a marquee, run the spring scale
 * when springCard is set and toggle a highlight. mCurrentType and currentForceViewId carry state
 * from binding into the image and focus helpers, so handleLayout must run before any displayImage
 * call.
 */
package com.galrator.tv.yst.ui.main.content.viewholder

import android.graphics.Typeface
import android.os.Build
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.core.ColorRes2
import app.core.DimenRes5
import app.core.DrawableResources
import app.core.IdRes6
import app.core.LayoutIds

import com.ChoicenessBusinesses
import com.airbnb.lottie.LottieAnimationView
import com.bilibili.base.util.HandlerThreads
import com.bilibili.droid.StringUtil
import com.bilibili.lib.image.TvImageLoader
import com.facebook.drawee.view.SimpleDraweeView
import com.galrator.tv.yst.api.category.CategoryMeta
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.HighlightUtils
import com.galrator.tv.yst.support.ImageUrlHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.support.ViewDebugHelper
import com.galrator.tv.yst.ui.main.content.NewSection
import com.galrator.tv.yst.ui.main.content.jump
import com.galrator.tv.yst.widget.AdLabelView
import com.galrator.tv.yst.widget.BadgeView
import com.galrator.tv.yst.widget.ScalableImageView
import com.galrator.tv.yst.widget.itembinder.utils.SpringCardAmplifier
import com.galrator.tv.yst.widget.itembinder.utils.loadUrlWithWrapContent
import com.vallevan.lib.util.orFalse
import com.vallevan.lib.util.res2Dimension
import com.vallevan.lib.util.setVisible

import tv.danmaku.android.log.BLog

/**
 * Three fixed card slots are resolved once at construction, and the holder listens to clicks and
 * focus on all three. showHighlight gates the focus highlight; springCard switches the cards to
 * the spring-scaled style whose title strips change with focus.
 */
class TopicContentV2VH(
    itemView: View,
    /**
     * 是否使用聚焦放大
     */
    private val showHighlight: Boolean = false,

    val fromSpmid: String,

    val springCard: Boolean,

) : RecyclerView.ViewHolder(itemView), View.OnClickListener, View.OnFocusChangeListener {


    /**
     * Id of the card that last reported a focus change, whether gained or lost; null until the
     * first callback. updateBottomBarSize does nothing while it is null.
     */
    private var currentForceViewId: Int? = null

    private val titleTv: TextView = itemView.findViewById(IdRes6.title)

    //content
    private val layoutMuti: LinearLayout = itemView.findViewById(IdRes6.layout_multi)
    /**
     * Outer focusable card of slot one. Its tag holds the bound MainRecommendV3.Data that onClick
     * and onFocusChange read back.
     */
    internal val item1: View = itemView.findViewById(IdRes6.item_1)
    /**
     * Inner container of slot one. handleLayout sets its height for the current layout type, and
     * bindData picks its background.
     */
    private val itemInside1: View = itemView.findViewById(IdRes6.item_inside_1)
    private val itemTitile1: TextView = itemView.findViewById(IdRes6.item1_title)
    /**
     * Cover of slot one. img2 is its overlay; img3/img4 and img5/img6 play the same roles for
     * slots two and three. Overlays are shown only when some sub-content has an overImg.
     */
    private val img1: ScalableImageView = itemView.findViewById(IdRes6.img1)
    private val img2: ScalableImageView = itemView.findViewById(IdRes6.img2)
    internal val item2: View = itemView.findViewById(IdRes6.item_2)
    private val itemInside2: View = itemView.findViewById(IdRes6.item_inside_2)
    private val itemTitile2: TextView = itemView.findViewById(IdRes6.item2_title)
    private val img3: ScalableImageView = itemView.findViewById(IdRes6.img3)
    private val img4: ScalableImageView = itemView.findViewById(IdRes6.img4)
    internal val item3: View = itemView.findViewById(IdRes6.item_3)
    private val itemInside3: View = itemView.findViewById(IdRes6.item_inside_3)
    private val itemTitile3: TextView = itemView.findViewById(IdRes6.item3_title)
    private val img5: ScalableImageView = itemView.findViewById(IdRes6.img5)
    private val img6: ScalableImageView = itemView.findViewById(IdRes6.img6)
    /**
     * Spacer shown only when no card has an overlay and the section has a title.
     */
    private val viewSpace: View = itemView.findViewById(IdRes6.view_space)//空白区域
    /**
     * Title strip of slot one. changeTitleTheme resizes it on focus for spring cards, and bindData
     * hides it when the card title is blank.
     */
    private val textLayout1: LinearLayout = itemView.findViewById(IdRes6.layout_title_1)
    private val textLayout2: LinearLayout = itemView.findViewById(IdRes6.layout_title_2)
    private val textLayout3: LinearLayout = itemView.findViewById(IdRes6.layout_title_3)
    private val tvAdLabel1: AdLabelView = itemView.findViewById(IdRes6.tv_ad_label_1)
    private val tvAdLabel2: AdLabelView = itemView.findViewById(IdRes6.tv_ad_label_2)
    private val tvAdLabel3: AdLabelView = itemView.findViewById(IdRes6.tv_ad_label_3)
    /**
     * Text badge of slot one, shown only when the card has no corner-mark URL.
     */
    private val tvBadgeBig1: BadgeView = itemView.findViewById(IdRes6.tv_badge_big_1)
    private val tvBadgeBig2: BadgeView = itemView.findViewById(IdRes6.tv_badge_big_2)
    private val tvBadgeBig3: BadgeView = itemView.findViewById(IdRes6.tv_badge_big_3)
    /**
     * Static corner marker. The matching Lottie view below is used instead when the mark URL
     * contains ".json".
     */
    private val ivMarker1: SimpleDraweeView = itemView.findViewById(IdRes6.iv_marker1)
    private val ivMarker2: SimpleDraweeView = itemView.findViewById(IdRes6.iv_marker2)
    private val ivMarker3: SimpleDraweeView = itemView.findViewById(IdRes6.iv_marker3)
    private val ivMarkerDyanmic1: LottieAnimationView = itemView.findViewById(IdRes6.iv_marker_dynamic1)
    private val ivMarkerDyanmic2: LottieAnimationView = itemView.findViewById(IdRes6.iv_marker_dynamic2)
    private val ivMarkerDyanmic3: LottieAnimationView = itemView.findViewById(IdRes6.iv_marker_dynamic3)

    /**
     * Focused (px70) and unfocused (px100) title-strip heights for spring cards, resolved on first
     * use.
     */
    private val px70 by lazy { TvUtils.getDimensionPixelSize(DimenRes5.px_70) }
    private val px100 by lazy { TvUtils.getDimensionPixelSize(DimenRes5.px_100) }

    /**
     * Springs slot one toward scale 1.05 on focus and feeds the row's elevation. It is lazy, so
     * holders without springCard never create it. View.elevation exists only from API 21, hence
     * the version check. All three amplifiers write the same itemView elevation.
     */
    private val springCardAmplifier1 by lazy {
        SpringCardAmplifier(scaleUpdateListener = {
            item1.scaleX = it
            item1.scaleY = it
        }, elevationUpdateListener = {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                itemView.elevation = it
        },  scaleEnd = 1.05f)
    }

    private val springCardAmplifier2 by lazy {
        SpringCardAmplifier(scaleUpdateListener = {
            item2.scaleX = it
            item2.scaleY = it
        }, elevationUpdateListener = {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                itemView.elevation = it
        },  scaleEnd = 1.05f)
    }

    /**
     * Slot three springs to 1.07 rather than 1.05.
     */
    private val springCardAmplifier3 by lazy {
        SpringCardAmplifier(scaleUpdateListener = {
            item3.scaleX = it
            item3.scaleY = it
        }, elevationUpdateListener = {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                itemView.elevation = it
        }, scaleEnd  = 1.07f)
    }

    /**
     * Section from the latest bindData, read by onClick for region-scene reporting and by
     * changeTitleTheme to decide bold titles. bindData checks the old value before replacing it.
     */
    private var topicContent: NewSection? = null
    /**
     * Sent as the "scmid" report field through toString(), so a null value is reported as "null".
     */
    private var scmid: String? = ""
    /**
     * When set and returning true, onClick returns before jumping or reporting.
     */
    var shouldInterceptCardClick: (() -> Boolean)? = null
    var mCategory: CategoryMeta? = null

    /**
     * Every slot routes into the same onClick and onFocusChange, which tell the slots apart by
     * view id.
     */
    init {
        item1.setOnClickListener(this)
        item2.setOnClickListener(this)
        item3.setOnClickListener(this)
        item1.onFocusChangeListener = this
        item2.onFocusChangeListener = this
        item3.onFocusChangeListener = this
        scmid = ""
    }
    /**
     * Layout type from the last handleLayout: 1, 2, 3, or 0 for an empty list. With 0,
     * displayImage and displayImageOverlay load nothing because no when branch matches.
     */
    private var mCurrentType = TYPE_ONE

    /**
     * Requests the cover through the URL helper for the current layout type, so each image is
     * fetched for the card size it will fill.
     */
    private fun displayImage(path: String?, view: ImageView) {
        when (mCurrentType) {
            TYPE_ONE -> TvImageLoader.get().displayImage(ImageUrlHelper.forTopicV2OneHeader(path), view)
            TYPE_TWO -> TvImageLoader.get().displayImage(ImageUrlHelper.forTopicV2TowHeader(path), view)
            TYPE_THREE -> TvImageLoader.get().displayImage(ImageUrlHelper.forTopicV2ThreeHeader(path), view)
        }
    }

    /**
     * Same as displayImage, but using the overlay URL helpers.
     */
    private fun displayImageOverlay(path: String?, view: ImageView) {
        when (mCurrentType) {
            TYPE_ONE -> TvImageLoader.get().displayImage(ImageUrlHelper.forTopicV2OneHeaderOverlay(path), view)
            TYPE_TWO -> TvImageLoader.get().displayImage(ImageUrlHelper.forTopicV2TowHeaderOverlay(path), view)
            TYPE_THREE -> TvImageLoader.get().displayImage(ImageUrlHelper.forTopicV2ThreeHeaderOverlay(path), view)
        }
    }

    /**
     * Shows the slots needed for the list and sizes titles, inner cards and the row for that
     * count. Lists longer than three use the three-card layout and ignore the rest.
     */
    private fun handleLayout(
            list: ArrayList<NewSection.NewSubContent>,
            hasTitle: Boolean,
            isOverImg: Boolean,
            section: NewSection

    ) {
        // Example: size 2 gives TYPE_TWO and size 5 gives TYPE_THREE. Size 0 gives 0, which
        // matches no branch below, so the slots keep their previous visibility and sizes.
        val size = list.size
        mCurrentType = if (size > 2) {
            TYPE_THREE
        } else if (size > 1) {
            TYPE_TWO
        } else if (size > 0) {
            TYPE_ONE
        } else {
            0
        }

        // All text badges are hidden first; bindData re-shows them only for filled slots without a
        // corner mark.
        tvBadgeBig1.visibility = View.GONE
        tvBadgeBig2.visibility = View.GONE
        tvBadgeBig3.visibility = View.GONE

        when (mCurrentType) {

            TYPE_ONE -> {
                item1.visibility = View.VISIBLE
                item2.visibility = View.GONE
                item3.visibility = View.GONE

                var params = itemTitile1.layoutParams as LinearLayout.LayoutParams
                // The single card's title width is the sum of three dimensions.
                params.width = TvUtils.getDimensionPixelSize(DimenRes5.px_1000) + TvUtils.getDimensionPixelSize(DimenRes5.px_700) + TvUtils.getDimensionPixelSize(DimenRes5.px_48)
                itemTitile1.layoutParams = params

                var itemlayout = itemInside1.layoutParams
                val frameLayoutParams = itemlayout as FrameLayout.LayoutParams
                frameLayoutParams.height = TvUtils.getDimensionPixelSize(DimenRes5.px_418)
                itemInside1.layoutParams = frameLayoutParams

                itemlayout = layoutMuti.layoutParams
                val multiLayoutParams = itemlayout as RelativeLayout.LayoutParams
                // A taller row is reserved when any card carries an overlay image.
                multiLayoutParams.height = TvUtils.getDimensionPixelSize(if (isOverImg) DimenRes5.px_449 else DimenRes5.px_418)
                layoutMuti?.layoutParams = multiLayoutParams
            }
            TYPE_TWO -> {
                item1.visibility = View.VISIBLE
                item2.visibility = View.VISIBLE
                item3.visibility = View.GONE
                // Right on the second card targets the second card itself, so focus does not move
                // into the hidden third slot.
                item2.nextFocusRightId = IdRes6.item_2

                var params = itemTitile1.layoutParams as LinearLayout.LayoutParams
                params.width = TvUtils.getDimensionPixelSize(DimenRes5.px_852)
                itemTitile1.layoutParams = params
                params = itemTitile2.layoutParams as LinearLayout.LayoutParams
                params.width = TvUtils.getDimensionPixelSize(DimenRes5.px_852)
                itemTitile2.layoutParams = params
                // Top-topic and child sections use px_496 cards; all other two-card sections use
                // px_418.
                val height = if (section.viewData.isTopTopic) {
                    //第一行推荐位子板块内容高度加大
                    res2Dimension(DimenRes5.px_496)
                } else {
                    if (section.viewData.isChildSection) {
                        res2Dimension(DimenRes5.px_496)
                    } else {
                        res2Dimension(DimenRes5.px_418)
                    }
                }
                var itemlayout = itemInside1.layoutParams
                val frameLayoutParams = itemlayout as FrameLayout.LayoutParams
                frameLayoutParams.height = height
                // Both inner cards get the same height.
                itemInside1.layoutParams = frameLayoutParams
                itemInside2.layoutParams = frameLayoutParams

                itemlayout = layoutMuti.layoutParams
                val multiLayoutParams = itemlayout as RelativeLayout.LayoutParams
                // Row height is the card height plus px_31 when an overlay is present. For
                // example, a child section with overlay gets px_496 + px_31.
                multiLayoutParams.height = (if (isOverImg) TvUtils.getDimensionPixelSize(DimenRes5.px_31) else 0) + height
                layoutMuti?.layoutParams = multiLayoutParams
            }
            TYPE_THREE -> {

                item1.visibility = View.VISIBLE
                item2.visibility = View.VISIBLE
                item3.visibility = View.VISIBLE
                item2.nextFocusRightId = IdRes6.item_3

                var params = itemTitile1.layoutParams as LinearLayout.LayoutParams
                params.width = TvUtils.getDimensionPixelSize(DimenRes5.px_556)
                itemTitile1.layoutParams = params
                params = itemTitile2.layoutParams as LinearLayout.LayoutParams
                params.width = TvUtils.getDimensionPixelSize(DimenRes5.px_556)
                itemTitile2.layoutParams = params
                params = itemTitile3.layoutParams as LinearLayout.LayoutParams
                params.width = TvUtils.getDimensionPixelSize(DimenRes5.px_556)
                itemTitile3.layoutParams = params

                var itemlayout = itemInside1.layoutParams
                val frameLayoutParams = itemlayout as FrameLayout.LayoutParams
                // All three inner cards share the px_330 height; the row is px_361 with an overlay
                // and px_330 without.
                frameLayoutParams.height = TvUtils.getDimensionPixelSize(DimenRes5.px_330)
                itemInside1.layoutParams = frameLayoutParams
                itemInside2.layoutParams = frameLayoutParams
                itemInside3.layoutParams = frameLayoutParams

                itemlayout = layoutMuti.layoutParams
                val multiLayoutParams = itemlayout as RelativeLayout.LayoutParams
                multiLayoutParams.height = TvUtils.getDimensionPixelSize(if (isOverImg) DimenRes5.px_361 else DimenRes5.px_330)
                layoutMuti?.layoutParams = multiLayoutParams
            }
        }
    }

    /**
     * 上报卡片点击
     */
    private fun reportCardClickOrShow(regionScenePage: String, regionSceneMudule: String, regionSceneCard: String) {
        // Every call sends the same click event; only the region-scene fields and scmid vary.
        val params = mutableMapOf(
                "region_scene_page" to regionScenePage,
                "region_scene_module" to regionSceneMudule,
                "region_scene_card" to regionSceneCard,
                "scmid" to scmid.toString(),
        )
        // Child-knowledge categories add kid mode, and both partition fields are filled from the
        // category name, or "" if it is missing.
        if (mCategory?.isChildKnowledge == true) {
            params["mode"] = "kid"
            val categoryMeta = mCategory
            params["partition_id"] = categoryMeta?.name ?: ""
            params["partition_name"] = categoryMeta?.name ?: ""
        }
        NeuronReportHelper.reportClick(
                "ott-platform.ott-region.card.all.click",
                params
        )
    }

    /**
     * Reapplies the title theme of slot `id` as focused only when that slot is the recorded focus
     * id. It returns early when no focus has been recorded.
     */
    private fun updateBottomBarSize(id: Int) {
        val focusId = currentForceViewId ?: return
        when (id) {
            IdRes6.item_1 -> changeTitleTheme(textLayout1, itemTitile1, focusId == IdRes6.item_1)
            IdRes6.item_2 -> changeTitleTheme(textLayout2, itemTitile2, focusId == IdRes6.item_2)
            IdRes6.item_3 -> changeTitleTheme(textLayout3, itemTitile3, focusId == IdRes6.item_3)
        }
    }

    /**
     * vipTopic only chooses the card background, and springCard's background takes precedence over
     * it. A null topicContent still updates backgrounds and category but leaves all content views
     * as last bound.
     */
    fun bindData(
            topicContent: NewSection?,
            mCategory: CategoryMeta?,
            scmid: String? = "",
            vipTopic: Boolean = false
    ) {
        this.mCategory = mCategory
        // The reset runs if either the new or the previous section is a child section. Only a
        // focused card in a new child section stays bold, so switching from a child section to a
        // normal one clears every bold title.
        val isChildPage =topicContent?.viewData?.isChildSection == true
        if (isChildPage || this.topicContent?.viewData?.isChildSection == true){
            listOf(item1 to itemTitile1,item2 to itemTitile2,item3 to itemTitile3).forEach { (focusView, title) ->
                title.setTypeface(null, if (isChildPage && focusView.hasFocus()) Typeface.BOLD else Typeface.NORMAL)
            }
        }
        this.topicContent = topicContent
        if (isChildPage) {
            // Recaptures the currently focused slot, or null if none has focus, so the
            // updateBottomBarSize pass below styles titles against real focus.
            currentForceViewId = listOf(item1, item2, item3).find { it.hasFocus() }?.id
        }
        this.scmid = scmid
        // Precedence: reportName if not blank, then "NULL" when the title is blank, else the
        // title. For example, a blank reportName with title "Movies" yields "Movies".
        val reportName = if (!topicContent?.title?.reportName.isNullOrBlank()) {
            topicContent?.title?.reportName
        } else if (topicContent?.title?.title.isNullOrBlank()) {
            "NULL"
        } else {
            topicContent?.title?.title
        }
        // Cleared on every bind because a recycled holder may have had it on; with springCard, the
        // strips then follow the card's pressed and focused state drawables.
        textLayout1.isDuplicateParentStateEnabled = false
        textLayout2.isDuplicateParentStateEnabled = false
        textLayout3.isDuplicateParentStateEnabled = false
        if (springCard){
            itemInside1.setBackgroundResource(DrawableResources.shape_personal_12corner_grey_unfocused)
            itemInside2.setBackgroundResource(DrawableResources.shape_personal_12corner_grey_unfocused)
            itemInside3.setBackgroundResource(DrawableResources.shape_personal_12corner_grey_unfocused)
            textLayout1.isDuplicateParentStateEnabled = true
            textLayout2.isDuplicateParentStateEnabled = true
            textLayout3.isDuplicateParentStateEnabled = true
        } else if (vipTopic) {
            itemInside1.setBackgroundResource(DrawableResources.selector_personal_12corner_vip_solid)
            itemInside2.setBackgroundResource(DrawableResources.selector_personal_12corner_vip_solid)
            itemInside3.setBackgroundResource(DrawableResources.selector_personal_12corner_vip_solid)
        } else {
            itemInside1.setBackgroundResource(DrawableResources.selector_personal_12corner_grey_solid)
            itemInside2.setBackgroundResource(DrawableResources.selector_personal_12corner_grey_solid)
            itemInside3.setBackgroundResource(DrawableResources.selector_personal_12corner_grey_solid)
        }
        if (topicContent != null) {
            itemView.tag = topicContent
            val title = topicContent.title?.title?.trim()?.toString()
            val isHasTitle = !TextUtils.isEmpty(title)
            // The cast expects the row to sit in a GridLayoutManager.
            val layoutParm = itemView.layoutParams as GridLayoutManager.LayoutParams
            // Top margin: px_26 under a child-lock entrance, 0 when childSelectedTopNoMargin is
            // set, and otherwise px_38 with a title or px_28 without. Title visibility is the same
            // in each case.
            if (topicContent.viewData.childLockEntranceAbove.orFalse()) {
                layoutParm.topMargin = res2Dimension(DimenRes5.px_26)
                titleTv.setVisible(isHasTitle)
            } else if (topicContent.viewData.childSelectedTopNoMargin) {
                layoutParm.topMargin = 0
                titleTv.setVisible(isHasTitle)
            } else {
                layoutParm.topMargin = if (isHasTitle) res2Dimension(DimenRes5.px_38) else res2Dimension(DimenRes5.px_28)
                titleTv.setVisible(isHasTitle)
            }
            //ipIndexBelow有返回时，去掉18的间距
            if (topicContent.viewData.ipIndexBelow) {
                layoutParm.bottomMargin = 0
            } else {
                layoutParm.bottomMargin = res2Dimension(DimenRes5.px_18)
            }
            titleTv.text = title
            val list = topicContent.subContent
            var isOverImg = false
            // Scans for any overlay image and writes reportName into each content's reportTitle as
            // it goes. The break ends both the scan and the stamping at the first content with an
            // overlay.
            for (it in list) {
                val content = it.content
                content?.reportTitle = reportName
                if (!TextUtils.isEmpty(content?.overImg)) {
                    isOverImg = true
                    break
                }
            }
            // Restyles all three title strips from the recorded focus id before the slots are
            // resized.
            listOf(IdRes6.item_1, IdRes6.item_2, IdRes6.item_3).forEach {
                updateBottomBarSize(it)
            }
            handleLayout(list, isHasTitle, isOverImg, topicContent)
            // Overlay views and the spacer are switched for the whole row: all three overlays show
            // when any one card has an overlay.
            if (!isOverImg) {
                img2.visibility = View.GONE
                img4.visibility = View.GONE
                img6.visibility = View.GONE
                viewSpace.visibility = if (isHasTitle) View.VISIBLE else View.GONE
            } else {
                img2.visibility = View.VISIBLE
                img4.visibility = View.VISIBLE
                img6.visibility = View.VISIBLE
                viewSpace.visibility = View.GONE
            }
            // Each slot is filled only if the list reaches it. Slots beyond the list keep their
            // old tag and text but are hidden by handleLayout.
            if (list.size > 0) {
                val data = list[0].content
                displayImage(data?.cover, img1)
                if (isOverImg) {
                    img2.visibility = View.VISIBLE
                    displayImageOverlay(data?.overImg, img2)
                }
                itemTitile1.text = data?.title
                // INVISIBLE rather than GONE, so a blank title keeps the card's height.
                if (StringUtil.isBlank(data?.title)) {
                    textLayout1.visibility = View.INVISIBLE
                } else {
                    textLayout1.visibility = View.VISIBLE
                }
                item1.tag = data
                setAdLabel(tvAdLabel1, data)
                // Without a corner-mark URL, both markers are hidden and the text badge shows
                // dataType and badge, with a null dataType passed as 0. Otherwise
                // setVipHeadCornerMark takes over.
                if (data?.getCornerMarkUrl().isNullOrEmpty()) {
                    ivMarker1.visibility = View.INVISIBLE
                    ivMarkerDyanmic1.visibility = View.INVISIBLE
                    tvBadgeBig1.visibility = View.VISIBLE
                    tvBadgeBig1.setBadge(data?.dataType ?: 0, data?.badge)
                } else {
                    setVipHeadCornerMark(data?.getCornerMarkUrl(), tvBadgeBig1, ivMarker1, ivMarkerDyanmic1)
                }
            }
            if (list.size > 1) {
                val data = list[1].content
                displayImage(data?.cover, img3)
                if (isOverImg) {
                    img4.visibility = View.VISIBLE
                    displayImageOverlay(data?.overImg, img4)
                }
                itemTitile2.text = data?.title
                if (StringUtil.isBlank(data?.title)) {
                    textLayout2.visibility = View.INVISIBLE
                } else {
                    textLayout2.visibility = View.VISIBLE
                }
                item2.tag = data
                setAdLabel(tvAdLabel2, data)
                if (data?.getCornerMarkUrl().isNullOrEmpty()) {
                    ivMarker2.visibility = View.INVISIBLE
                    ivMarkerDyanmic2.visibility = View.INVISIBLE
                    tvBadgeBig2.visibility = View.VISIBLE
                    tvBadgeBig2.setBadge(data?.dataType ?: 0, data?.badge)
                } else {
                    setVipHeadCornerMark(data?.getCornerMarkUrl(), tvBadgeBig2, ivMarker2, ivMarkerDyanmic2)
                }
            }
            if (list.size > 2) {
                val data = list[2].content
                displayImage(data?.cover, img5)
                if (isOverImg) {
                    img6.visibility = View.VISIBLE
                    displayImageOverlay(data?.overImg, img6)
                }
                itemTitile3.text = data?.title
                if (StringUtil.isBlank(data?.title)) {
                    textLayout3.visibility = View.INVISIBLE
                } else {
                    textLayout3.visibility = View.VISIBLE
                }
                item3.tag = data
                setAdLabel(tvAdLabel3, data)
                if (data?.getCornerMarkUrl().isNullOrEmpty()) {
                    tvBadgeBig3.visibility = View.VISIBLE
                    ivMarker3.visibility = View.INVISIBLE
                    ivMarkerDyanmic3.visibility = View.INVISIBLE
                    tvBadgeBig3.setBadge(data?.dataType ?: 0, data?.badge)
                } else {
                    setVipHeadCornerMark(data?.getCornerMarkUrl(), tvBadgeBig3, ivMarker3, ivMarkerDyanmic3)
                }
            }
        }
    }

    /**
     * Hidden by default; shown with the label's val text only when titleLabel exists and its type
     * is 1.
     */
    private fun setAdLabel(v: AdLabelView, mainVto: MainRecommendV3.Data?) {
        v.visibility = View.GONE
        mainVto?.let {
            val title = it.titleLabel
            title?.let {
                if (it.type == 1) {
                    v.text = it.`val`
                    v.visibility = View.VISIBLE
                }
            }
        }
    }


    /**
     * Hides the text badge, then shows either the Lottie marker (when the URL contains ".json") or
     * the static marker loaded with wrap-content sizing. A null URL goes to the static branch.
     */
    private fun setVipHeadCornerMark(str_value: String?, tv_badge: View, iv_marker: SimpleDraweeView?, iv_dynamic_marker: LottieAnimationView?) {
        tv_badge.visibility = View.INVISIBLE
        BLog.i("vipHeadVh1", "str is: $str_value")
        if (str_value != null && str_value.contains(".json")) {
            iv_marker?.visibility = View.INVISIBLE
            iv_dynamic_marker?.visibility = View.VISIBLE
            ChoicenessBusinesses.setupMarkView(iv_marker to iv_dynamic_marker, str_value)
        } else {
            iv_marker?.visibility = View.VISIBLE
            iv_dynamic_marker?.visibility = View.INVISIBLE
            iv_marker?.loadUrlWithWrapContent(str_value)
        }
    }

    /**
     * Child sections bold the focused title. Spring cards also shrink the focused strip to px70
     * with dark, centred text, and restore px100 with white, bottom-aligned text when unfocused.
     * Non-spring cards return after the typeface step.
     */
    fun changeTitleTheme(background: LinearLayout, title: TextView, isFocus: Boolean) {
        if (topicContent?.viewData?.isChildSection == true) {
            title.setTypeface(null, if (isFocus) Typeface.BOLD else Typeface.NORMAL)
        }
        if (!springCard) return
        if (isFocus) {
            background.layoutParams = background.layoutParams.apply {
                height = px70
            }
            title.setTextColor(TvUtils.getColor(ColorRes2.black_grey_100))
            (title.layoutParams as LinearLayout.LayoutParams).gravity = Gravity.CENTER_VERTICAL
        } else {
            background.layoutParams = background.layoutParams.apply {
                height = px100
            }
            title.setTextColor(TvUtils.getColor(ColorRes2.white_text))
            (title.layoutParams as LinearLayout.LayoutParams).gravity = Gravity.BOTTOM
        }
    }

    /**
     * On focus, the marquee runnable is posted with a 1000 ms delay. On loss it is removed and the
     * title goes back to end ellipsis, so a quick pass over the card never starts scrolling.
     * TextView only runs a marquee while it is selected or focused, hence the isSelected update.
     */
    fun focusToTitleMarqueen(tv: TextView, runnable: Runnable, focus: Boolean) {
        if (focus) {
            HandlerThreads.postDelayed(0, runnable, 1000L)
        } else {
            HandlerThreads.remove(0, runnable)
            tv.ellipsize = TextUtils.TruncateAt.END
        }
        tv.isSelected = focus
    }

    /**
     * Only cards whose tag is MainRecommendV3.Data jump and report. Sections with a region-scene
     * page report through reportCardClickOrShow. Other sections send regionid, title and region,
     * with the home event for recommend categories and the region event otherwise. Example: a null
     * mCategory sends regionid "null" and region "null" on the region event.
     */
    override fun onClick(v: View?) {
        if (v == null) return
        if (shouldInterceptCardClick?.invoke() == true) return
        val context = v.context
        val activity = TvUtils.getWrapperActivity(context)
        val tag = v.tag
        if (tag is MainRecommendV3.Data) {
            jump(tag, activity, mCategory?.tid ?: 0, mCategory?.spmid ?: "")
            if (!TextUtils.isEmpty(topicContent?.regionScenePage)) {
                reportCardClickOrShow(topicContent?.regionScenePage ?: "", topicContent?.title?.regionSceneModule
                        ?: "", tag.regionSceneCard)
            } else {
                val params = mapOf(
                        "regionid" to "${mCategory?.tid}",
                        "title" to (tag.reportTitle ?: ""),
                        "region" to "${mCategory?.name}",
                )
                if (mCategory != null && mCategory!!.isRecommend) {
                    NeuronReportHelper.reportClick("ott-platform.ott-home.edition.all.click", params)
                } else {
                    NeuronReportHelper.reportClick("ott-platform.ott-region.edition.all.click", params)
                }
            }
        }
    }

    /**
     * Records the id on both gain and loss, then restyles the title, drives the marquee and, for
     * spring cards, the amplifier. The highlight target is the cover's parent, and only when the
     * card has no overlay. A null target ends the call before the highlight step.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (v == null) return
        currentForceViewId = v.id
        val view = when (v.id) {
            IdRes6.item_1 -> {
                BLog.e("topic get", "item_1 $hasFocus")
                changeTitleTheme(textLayout1, itemTitile1, hasFocus)
                val highlightView = if (this.img1.parent != null) {
                    val data = item1.tag as? MainRecommendV3.Data
                    if (data?.overImg.isNullOrBlank()) {
                        this.img1.parent as View
                    } else {
                        null
                    }
                } else null
                focusToTitleMarqueen(itemTitile1, delayMarquee1, hasFocus)
                if (springCard){
                    springCardAmplifier1.onFocusChange(hasFocus)
                }
                highlightView
            }
            IdRes6.item_2 -> {
                BLog.e("topic get", "item_2 $hasFocus")
                changeTitleTheme(textLayout2, itemTitile2, hasFocus)
                val highlightView = if (this.img3.parent != null) {
                    val data = item2.tag as? MainRecommendV3.Data
                    if (data?.overImg.isNullOrBlank()) {
                        this.img3.parent as View
                    } else {
                        null
                    }
                } else null
                focusToTitleMarqueen(itemTitile2, delayMarquee2, hasFocus)
                if (springCard){
                    springCardAmplifier2.onFocusChange(hasFocus)
                }
                highlightView
            }
            IdRes6.item_3 -> {
                BLog.e("topic get", "item_3 $hasFocus")
                changeTitleTheme(textLayout3, itemTitile3, hasFocus)
                val highlightView = if (this.img5.parent != null) {
                    val data = item3.tag as? MainRecommendV3.Data
                    if (data?.overImg.isNullOrBlank()) {
                        this.img5.parent as View
                    } else {
                        null
                    }
                } else null
                focusToTitleMarqueen(itemTitile3, delayMarquee3, hasFocus)
                if (springCard){
                    springCardAmplifier3.onFocusChange(hasFocus)
                }
                highlightView
            }
            else -> {
                null
            }
        } ?: return

        if (showHighlight) {
            if (hasFocus) {
                HighlightUtils.showHighlight(view, inset = TvUtils.ab166CardEnlarge)
            } else {
                HighlightUtils.hideHighlight(view)
            }
        }
    }


    /**
     * Kept as fields so the same Runnable instance that was posted can be removed when focus is
     * lost.
     */
    val delayMarquee1 = Runnable { itemTitile1.ellipsize = TextUtils.TruncateAt.MARQUEE }
    val delayMarquee2 = Runnable { itemTitile2.ellipsize = TextUtils.TruncateAt.MARQUEE }
    val delayMarquee3 = Runnable { itemTitile3.ellipsize = TextUtils.TruncateAt.MARQUEE }
    /**
     * Initial focus always goes to the first card, which is visible in every non-empty layout.
     */
    fun requestFocusView(): View {
        return item1
    }

    companion object {
        const val TYPE_ONE = 1
        const val TYPE_TWO = 2
        const val TYPE_THREE = 3
        /**
         * Inflates the row layout with attachToRoot false, since RecyclerView attaches item views
         * itself. vipTopic is not handed to the holder.
         */
        fun create(parent: ViewGroup, showHighlight: Boolean = false, fromSpmid: String = "", vipTopic: Boolean? = false,springCard: Boolean): TopicContentV2VH {
            return TopicContentV2VH(LayoutInflater.from(parent.context).inflate(LayoutIds.recycler_view_item_main_content_topic_v2, parent, false).apply {
                ViewDebugHelper.debugVH(this,"TopicContentV2VH")
            }, showHighlight, fromSpmid, springCard)
        }
    }
}
