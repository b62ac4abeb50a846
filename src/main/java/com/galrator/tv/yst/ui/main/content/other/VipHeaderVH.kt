/*
 * Binds the VIP header row of a TV RecyclerView: a strip of three account buttons (login, coupon,
 * privilege) plus seven video cards, laid out as one big card, two right cards and four bottom
 * cards. setData must run first. It stores the header's vipInfo and up to seven videos, fills each
 * card's cover, badge or corner mark and title, tags each card with its video, and reports
 * exposure events. Clicks read those tags and the vipInfo URLs to report and route. Focus changes
 * swap button images and drive title marquees and spring scaling, while onKey hard-wires D-pad
 * moves between the ten views and scrolls the parent list when focus drops onto the bottom row.
 */
package com.galrator.tv.yst.ui.main.content.other

import android.app.Activity
import android.net.Uri
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.core.ColorRes
import app.core.DimenRes
import app.core.DrawableIds
import app.core.IdRes
import app.core.LayoutIds
import app.core.ResourceIds
import com.ChoicenessBusinesses
import com.airbnb.lottie.LottieAnimationView
import com.bilibili.base.util.HandlerThreads
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.image.TvImageLoader
import com.facebook.drawee.view.SimpleDraweeView
import com.galrator.tv.yst.api.category.CategoryMeta
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.font.toggleStyle
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.HighlightUtils
import com.galrator.tv.yst.support.ImageUrlHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.account.AccountHelper
import com.galrator.tv.yst.ui.main.content.NewSection
import com.galrator.tv.yst.ui.main.content.jump
import com.galrator.tv.yst.ui.main.content.VipTabFragment
import com.galrator.tv.yst.widget.BadgeView
import com.galrator.tv.yst.widget.ScalableImageView
import com.galrator.tv.yst.widget.VipHeaderView
import com.galrator.tv.yst.widget.itembinder.utils.loadUrlWithWrapContent
import com.galrator.tv.yst.widget.itembinder.utils.SpringCardAmplifier
import com.vallevan.lib.route.RouteHelper
import com.vallevan.lib.util.getTopInAncestor
import tv.danmaku.android.log.BLog
import java.lang.ref.WeakReference

/**
 * Holds the views of a single header row. type becomes the item view's plain tag, and regionid is
 * sent with every report. The parent reference is weak and is read only when scrolling on D-pad
 * down, where it is cast to RecyclerView.
 */
class VipHeaderVH constructor(
    itemView: View,
    val type: Int,
    val regionid: String,
    private val showHighlight: Boolean = false,
    private val parent: WeakReference<ViewGroup>
) : RecyclerView.ViewHolder(itemView),
    View.OnClickListener,
    View.OnFocusChangeListener,
    View.OnKeyListener {
    /**
     * Pixel sizes passed to ImageUrlHelper.forCustom: px852 by px496 for the big cover, px408 by
     * px230 for the six small covers, and px348 or px160 by px60 for the login button and the two
     * smaller button backgrounds.
     */
    private val px852 = TvUtils.getDimensionPixelSize(DimenRes.px_852)
    private val px496 = TvUtils.getDimensionPixelSize(DimenRes.px_496)
    private val px408 = TvUtils.getDimensionPixelSize(DimenRes.px_408)
    private val px230 = TvUtils.getDimensionPixelSize(DimenRes.px_230)
    private val px348 = TvUtils.getDimensionPixelSize(DimenRes.px_348)
    private val px160 = TvUtils.getDimensionPixelSize(DimenRes.px_160)
    private val px60 = TvUtils.getDimensionPixelSize(DimenRes.px_60)

    /**
     * End scales for the spring animations: scale for the six small cards and scaleBig for the big
     * card. focusToTitleMarqueen also divides the focused title text size by the same value.
     */
    val scale = 1.0784f
    val scaleBig = 1.049f

    /**
     * Background images behind the three buttons; onFocusChange reloads them with the focused or
     * unfocused picture from vipInfo.
     */
    val mLoginBg: ScalableImageView = itemView.findViewById(IdRes.iv_login_bg)
    val mCouponBg: ScalableImageView = itemView.findViewById(IdRes.iv_coupon_bg)
    val mPrivilegeBg: ScalableImageView = itemView.findViewById(IdRes.iv_privilege_bg)

    /**
     * Views are grouped by slot. The Big suffix is video index 0, suffixes 1 and 2 are the right
     * column, and 3 to 6 are the bottom row, matching the indices used in setData.
     */
    var mImageBig: ImageView = itemView.findViewById(IdRes.iv_img_big)
    var mImage1: ImageView = itemView.findViewById(IdRes.img1)
    var mImage2: ImageView = itemView.findViewById(IdRes.img2)
    var mImage3: ImageView = itemView.findViewById(IdRes.img3)
    var mImage4: ImageView = itemView.findViewById(IdRes.img4)
    var mImage5: ImageView = itemView.findViewById(IdRes.img5)
    var mImage6: ImageView = itemView.findViewById(IdRes.img6)

    /**
     * Each slot has a static marker, a Lottie marker and a BadgeView, and setData leaves exactly
     * one of the three visible in every slot it fills.
     */
    var mIvMarker: SimpleDraweeView = itemView.findViewById(IdRes.iv_marker)
    var mIvMarker1: SimpleDraweeView = itemView.findViewById(IdRes.iv_marker1)
    var mIvMarker2: SimpleDraweeView = itemView.findViewById(IdRes.iv_marker2)
    var mIvMarker3: SimpleDraweeView = itemView.findViewById(IdRes.iv_marker3)
    var mIvMarker4: SimpleDraweeView = itemView.findViewById(IdRes.iv_marker4)
    var mIvMarker5: SimpleDraweeView = itemView.findViewById(IdRes.iv_marker5)
    var mIvMarker6: SimpleDraweeView = itemView.findViewById(IdRes.iv_marker6)
    var mTitleBig: TextView = itemView.findViewById(IdRes.title_big)
    var mTitle1: TextView = itemView.findViewById(IdRes.title1)
    var mTitle2: TextView = itemView.findViewById(IdRes.title2)
    var mTitle3: TextView = itemView.findViewById(IdRes.title3)
    var mTitle4: TextView = itemView.findViewById(IdRes.title4)
    var mTitle5: TextView = itemView.findViewById(IdRes.title5)
    var mTitle6: TextView = itemView.findViewById(IdRes.title6)

    var mBadgeBig: BadgeView = itemView.findViewById(IdRes.tv_badge_big)
    var mBadge1: BadgeView = itemView.findViewById(IdRes.tv_badge_1)
    var mBadge2: BadgeView = itemView.findViewById(IdRes.tv_badge_2)
    var mBadge3: BadgeView = itemView.findViewById(IdRes.tv_badge_3)
    var mBadge4: BadgeView = itemView.findViewById(IdRes.tv_badge_4)
    var mBadge5: BadgeView = itemView.findViewById(IdRes.tv_badge_5)
    var mBadge6: BadgeView = itemView.findViewById(IdRes.tv_badge_6)

    /**
     * Card containers: these receive focus, clicks and keys, and they carry the bound
     * MainRecommendV3.Data as their plain tag.
     */
    var mLayoutBig: View = itemView.findViewById(IdRes.image_big_layout)
    var mLayoutRight1: View = itemView.findViewById(IdRes.image_layout1)
    var mLayoutRight2: View = itemView.findViewById(IdRes.image_layout2)
    var mBottomLayout1: View = itemView.findViewById(IdRes.image_layout3)
    var mBottomLayout2: View = itemView.findViewById(IdRes.image_layout4)
    var mBottomLayout3: View = itemView.findViewById(IdRes.image_layout5)
    var mBottomLayout4: View = itemView.findViewById(IdRes.image_layout6)

    /**
     * One amplifier per card, built by the private SpringCardAmplifier helper below. They animate
     * only when TvUtils.ab166CardEnlarge is on, because focusToTitleMarqueen calls onFocusChange
     * on them only in that case.
     */
    val springCardAmplifierBig = SpringCardAmplifier(mLayoutBig, scaleBig)
    val springCardAmplifier1 = SpringCardAmplifier(mLayoutRight1, scale)
    val springCardAmplifier2 = SpringCardAmplifier(mLayoutRight2, scale)
    val springCardAmplifier3 = SpringCardAmplifier(mBottomLayout1, scale)
    val springCardAmplifier4 = SpringCardAmplifier(mBottomLayout2, scale)
    val springCardAmplifier5 = SpringCardAmplifier(mBottomLayout3, scale)
    val springCardAmplifier6 = SpringCardAmplifier(mBottomLayout4, scale)

    /**
     * Title containers; when ab166CardEnlarge is on, init gives them the bottom-border selector
     * background.
     */
    var mLayoutTitleBig: FrameLayout = itemView.findViewById(IdRes.layout_title_big)
    var mLayoutTitle1: FrameLayout = itemView.findViewById(IdRes.layout_title_1)
    var mLayoutTitle2: FrameLayout = itemView.findViewById(IdRes.layout_title_2)
    var mLayoutTitle3: FrameLayout = itemView.findViewById(IdRes.layout_title_3)
    var mLayoutTitle4: FrameLayout = itemView.findViewById(IdRes.layout_title_4)
    var mLayoutTitle5: FrameLayout = itemView.findViewById(IdRes.layout_title_5)
    var mLayoutTitle6: FrameLayout = itemView.findViewById(IdRes.layout_title_6)

    /**
     * Lottie marker views, shown instead of the static marker when the slot's mark URL contains
     * .json.
     */
    var mMarkerDynamic: LottieAnimationView = itemView.findViewById(IdRes.iv_marker_dynamic)
    var mMarkerDynamic1: LottieAnimationView = itemView.findViewById(IdRes.iv_marker_dynamic1)
    var mMarkerDynamic2: LottieAnimationView = itemView.findViewById(IdRes.iv_marker_dynamic2)
    var mMarkerDynamic3: LottieAnimationView = itemView.findViewById(IdRes.iv_marker_dynamic3)
    var mMarkerDynamic4: LottieAnimationView = itemView.findViewById(IdRes.iv_marker_dynamic4)
    var mMarkerDynamic5: LottieAnimationView = itemView.findViewById(IdRes.iv_marker_dynamic5)
    var mMarkerDynamic6: LottieAnimationView = itemView.findViewById(IdRes.iv_marker_dynamic6)

    /**
     * Account strip: the header view and the three buttons, whose click targets come from
     * vipInfo.jumpUrl, subJumpUrl and vipJumpUrl respectively.
     */
    var mVipHeaderView: VipHeaderView = itemView.findViewById(IdRes.vip_header)
    var mVipLogin: TextView = itemView.findViewById(IdRes.login)
    var mVipCoupon: TextView = itemView.findViewById(IdRes.vip_header_coupon_bt)
    var mVipPrivilege: TextView = itemView.findViewById(IdRes.vip_header_privilege_bt)

    /**
     * Bound videos, with capacity seven to match the slots. The list is replaced only when the
     * header carries a non-null data list, so a header without data keeps the previous videos.
     */
    private val mVideos = ArrayList<MainRecommendV3.Data>(7)
    /**
     * Weak reference to the owning fragment, used for go2Top on D-pad up and for the scmid report
     * field. When the reference is cleared, go2Top is skipped and scmid becomes empty.
     */
    var mFragment: WeakReference<VipTabFragment>? = null

    /**
     * Category of the tab; on card clicks its tid (0 when absent) and its spmid are passed to
     * video.jump.
     */
    var mCategory: CategoryMeta? = null

    /**
     * Header VIP info from the last setData. Every button image, report field and button jump
     * reads it, and all of those reads tolerate null.
     */
    private var vipInfo: MainRecommendV3.VipInfo? = null
    val vipLoginBg = itemView.findViewById<View>(IdRes.iv_login_bg)
    val vipCouponContainer = itemView.findViewById<View>(IdRes.vip_header_coupon_fl)

    /**
     * Scene names for the card click report. setData can set them to null, so onClick passes them
     * through orEmpty.
     */
    var regionScenePage: String? = ""
    var regionSceneModule: String? = ""

    /**
     * Registers this holder as the click, key and focus listener of all seven cards and all three
     * buttons, so onClick, onKey and onFocusChange decide per view what happens.
     */
    init {
        mLayoutRight1.setOnClickListener(this)
        mLayoutRight2.setOnClickListener(this)
        mBottomLayout1.setOnClickListener(this)
        mBottomLayout2.setOnClickListener(this)
        mBottomLayout3.setOnClickListener(this)
        mBottomLayout4.setOnClickListener(this)
        mLayoutBig.setOnClickListener(this)

        mVipLogin.setOnClickListener(this)
        mVipCoupon.setOnClickListener(this)
        mVipPrivilege.setOnClickListener(this)

        // Positions 1 to 7 are stored under IdRes.position, separate from the plain tag that
        // setData uses for the video; the big card gets 7 although it shows video index 0.
        mLayoutRight1.setTag(IdRes.position, 1)
        mLayoutRight2.setTag(IdRes.position, 2)
        mBottomLayout1.setTag(IdRes.position, 3)
        mBottomLayout2.setTag(IdRes.position, 4)
        mBottomLayout3.setTag(IdRes.position, 5)
        mBottomLayout4.setTag(IdRes.position, 6)
        mLayoutBig.setTag(IdRes.position, 7)

        mLayoutRight1.setOnKeyListener(this)
        mLayoutRight2.setOnKeyListener(this)
        mBottomLayout1.setOnKeyListener(this)
        mBottomLayout2.setOnKeyListener(this)
        mBottomLayout3.setOnKeyListener(this)
        mBottomLayout4.setOnKeyListener(this)
        mLayoutBig.setOnKeyListener(this)

        mVipLogin.setOnKeyListener(this)
        mVipCoupon.setOnKeyListener(this)
        mVipPrivilege.setOnKeyListener(this)

        mLayoutRight1.onFocusChangeListener = this
        mLayoutRight2.onFocusChangeListener = this
        mBottomLayout1.onFocusChangeListener = this
        mBottomLayout2.onFocusChangeListener = this
        mBottomLayout3.onFocusChangeListener = this
        mBottomLayout4.onFocusChangeListener = this
        mVipCoupon.onFocusChangeListener = this
        mVipPrivilege.onFocusChangeListener = this
        mVipLogin.onFocusChangeListener = this
        mLayoutBig.onFocusChangeListener = this

        // With ab166CardEnlarge on, the card containers become transparent and the border selector
        // moves to the title strips instead.
        if (TvUtils.ab166CardEnlarge) {
            mLayoutBig.setBackgroundColor(TvUtils.getColor(ResourceIds.transparent))
            mLayoutRight1.setBackgroundColor(TvUtils.getColor(ResourceIds.transparent))
            mLayoutRight2.setBackgroundColor(TvUtils.getColor(ResourceIds.transparent))
            mBottomLayout1.setBackgroundColor(TvUtils.getColor(ResourceIds.transparent))
            mBottomLayout2.setBackgroundColor(TvUtils.getColor(ResourceIds.transparent))
            mBottomLayout3.setBackgroundColor(TvUtils.getColor(ResourceIds.transparent))
            mBottomLayout4.setBackgroundColor(TvUtils.getColor(ResourceIds.transparent))

            mLayoutTitleBig.setBackgroundResource(DrawableIds.selector_bottom_border_8corner_background)
            mLayoutTitle1.setBackgroundResource(DrawableIds.selector_bottom_border_8corner_background)
            mLayoutTitle2.setBackgroundResource(DrawableIds.selector_bottom_border_8corner_background)
            mLayoutTitle3.setBackgroundResource(DrawableIds.selector_bottom_border_8corner_background)
            mLayoutTitle4.setBackgroundResource(DrawableIds.selector_bottom_border_8corner_background)
            mLayoutTitle5.setBackgroundResource(DrawableIds.selector_bottom_border_8corner_background)
            mLayoutTitle6.setBackgroundResource(DrawableIds.selector_bottom_border_8corner_background)
        }
    }

    companion object {
        /**
         * Inflates the header layout without attaching it to parent, and wraps parent in a
         * WeakReference for later scrolling.
         */
        fun create(parent: ViewGroup, type: Int, regionid: String, showHighlight: Boolean = false): VipHeaderVH {
            val view = LayoutInflater.from(parent.context).inflate(LayoutIds.recycler_view_item_vip_header, parent, false)
            return VipHeaderVH(view, type, regionid, showHighlight, WeakReference(parent))
        }
    }

    // 为卡片创建焦点缩放动画
    private fun SpringCardAmplifier(view: View, scale: Float): SpringCardAmplifier {
        // The enclosing helper is a member function named like the class; this inner call has a
        // different parameter list, so it resolves to the real constructor. The first lambda
        // writes one value to both scaleX and scaleY so the card grows evenly, the second writes
        // elevation, and scaleEnd is the focused scale.
        return SpringCardAmplifier(
            { value: Float ->
                view.scaleX = value
                view.scaleY = value
            },
            { view.elevation = it },
            scaleEnd = scale
        )
    }

    /**
     * Must run before any click or focus on the header, since those read the vipInfo, tags and
     * scene names stored here. A null section leaves vipInfo and mVideos as they were, so the
     * cards are redrawn from the videos already held.
     */
    fun setData(mFragment: WeakReference<VipTabFragment>?, section: NewSection?, mCategory: CategoryMeta?) {
        this.mFragment = mFragment
        this.mCategory = mCategory
        regionScenePage = section?.regionScenePage
        regionSceneModule = section?.header?.regionSceneModule
        section?.header?.let { header ->
            vipInfo = header.vipInfo
            mVipHeaderView.refreshVipState(header.vipInfo)
            if (header.data != null) {
                mVideos.clear()
                mVideos += header.data
            }
            // button_type is the type query parameter of the main jump URL. A jumpUrl ending in
            // ?type=2 reports "2", and a URL without that parameter reports an empty string.
            val type = Uri.parse(vipInfo?.jumpUrl.orEmpty()).getQueryParameter("type") ?: ""
            // login_type and vip_status use "1" for yes and "2" for no, the same coding as the
            // click report in onClick.
            NeuronReportHelper.reportExposure("ott-platform.ott-region.member-purchase.all.show", mapOf(
                "internal_track_id" to vipInfo?.internalTrackId.orEmpty(),
                "button_type" to type,
                "login_type" to if (BiliAccount.get(FoundationAlias.getFapp()).isLogin) "1" else "2",
                "regionid" to regionid,
                "vip_status" to if (AccountHelper.isTvVip()) "1" else "2"
            ))
            // Sends one property exposure for each button text that is present, so zero to two
            // events depending on which of subIconText and vipIconText are non-null.
            listOf(header.vipInfo?.subIconText, header.vipInfo?.vipIconText).forEach { text ->
                text?.let {
                    NeuronReportHelper.reportExposure("ott-platform.ott-region.property-vip.all.show", mapOf(
                        "regionid" to regionid,
                        "login_type" to if (BiliAccount.get(FoundationAlias.getFapp()).isLogin) "1" else "2",
                        "button_name" to it
                    ))
                }
            }
        }

        // The plain item tag is the row type as text, and the section is stored under
        // sub_content_tag.
        itemView.setTag(type.toString())
        itemView.setTag(IdRes.sub_content_tag, section)
        // Each block below fills its slot only if the list is long enough. With three videos, for
        // example, indices 0 to 2 fill the big card and both right cards, and the four bottom
        // cards keep their earlier content.
        mVideos.takeIf { it.size > 0 }?.let { videos ->
            TvImageLoader.get().displayImage(
                ImageUrlHelper.forCustom(videos[0].horizontalCover ?: "", px852, px496),
                mImageBig
            )
            // With no corner mark URL, the text badge is shown from dataType and badge. Otherwise
            // setVipHeadCornerMark picks the image marker or the Lottie marker.
            if (videos[0].getCornerMarkUrl().isNullOrEmpty()) {
                mIvMarker.visibility = View.INVISIBLE
                mBadgeBig.visibility = View.VISIBLE
                mMarkerDynamic.visibility = View.INVISIBLE
                mBadgeBig.setBadge(videos[0].dataType, videos[0].badge)
            } else {
                setVipHeadCornerMark(videos, 0, mBadgeBig, mIvMarker, mMarkerDynamic)
            }

            // This tag is the video that onClick reads to report and jump.
            mLayoutBig.tag = videos[0]
            if (!videos[0].title.isNullOrBlank()) {
                mTitleBig.text = videos[0].title
                mTitleBig.visibility = View.VISIBLE
            } else {
                mTitleBig.visibility = View.GONE
            }
        }
        // Slots 1 to 6 repeat the same steps with the smaller px408 by px230 cover size.
        mVideos.takeIf { it.size > 1 }?.let { videos ->
            TvImageLoader.get().displayImage(
                ImageUrlHelper.forCustom(videos[1].horizontalCover ?: "", px408, px230),
                mImage1
            )
            if (videos[1].getCornerMarkUrl().isNullOrEmpty()) {
                mIvMarker1.visibility = View.INVISIBLE
                mBadge1.visibility = View.VISIBLE
                mMarkerDynamic1.visibility = View.INVISIBLE
                mBadge1.setBadge(videos[1].dataType, videos[1].badge)
            } else {
                setVipHeadCornerMark(videos, 1, mBadge1, mIvMarker1, mMarkerDynamic1)
            }

            if (!videos[1].title.isNullOrBlank()) {
                mTitle1.text = videos[1].title
                mTitle1.visibility = View.VISIBLE
            } else {
                mTitle1.visibility = View.GONE
            }
            mLayoutRight1.tag = videos[1]
        }
        mVideos.takeIf { it.size > 2 }?.let { videos ->
            TvImageLoader.get().displayImage(
                ImageUrlHelper.forCustom(videos[2].horizontalCover ?: "", px408, px230),
                mImage2
            )
            if (videos[2].getCornerMarkUrl().isNullOrEmpty()) {
                mIvMarker2.visibility = View.INVISIBLE
                mBadge2.visibility = View.VISIBLE
                mMarkerDynamic2.visibility = View.INVISIBLE
                mBadge2.setBadge(videos[2].dataType, videos[2].badge)
            } else {
                setVipHeadCornerMark(videos, 2, mBadge2, mIvMarker2, mMarkerDynamic2)
            }

            if (!videos[2].title.isNullOrBlank()) {
                mTitle2.text = videos[2].title
                mTitle2.visibility = View.VISIBLE
            } else {
                mTitle2.visibility = View.GONE
            }
            mLayoutRight2.tag = videos[2]
        }
        mVideos.takeIf { it.size > 3 }?.let { videos ->
            TvImageLoader.get().displayImage(
                ImageUrlHelper.forCustom(videos[3].horizontalCover ?: "", px408, px230),
                mImage3
            )
            if (videos[3].getCornerMarkUrl().isNullOrEmpty()) {
                mIvMarker3.visibility = View.INVISIBLE
                mBadge3.visibility = View.VISIBLE
                mMarkerDynamic3.visibility = View.INVISIBLE
                mBadge3.setBadge(videos[3].dataType, videos[3].badge)
            } else {
                setVipHeadCornerMark(videos, 3, mBadge3, mIvMarker3, mMarkerDynamic3)
            }
            if (!videos[3].title.isNullOrBlank()) {
                mTitle3.text = videos[3].title
                mTitle3.visibility = View.VISIBLE
            } else {
                mTitle3.visibility = View.GONE
            }
            mBottomLayout1.tag = videos[3]
        }
        mVideos.takeIf { it.size > 4 }?.let { videos ->
            TvImageLoader.get().displayImage(
                ImageUrlHelper.forCustom(videos[4].horizontalCover ?: "", px408, px230),
                mImage4
            )
            if (videos[4].getCornerMarkUrl().isNullOrEmpty()) {
                mIvMarker4.visibility = View.INVISIBLE
                mBadge4.visibility = View.VISIBLE
                mMarkerDynamic4.visibility = View.INVISIBLE
                mBadge4.setBadge(videos[4].dataType, videos[4].badge)
            } else {
                setVipHeadCornerMark(videos, 4, mBadge4, mIvMarker4, mMarkerDynamic4)
            }
            if (!videos[4].title.isNullOrBlank()) {
                mTitle4.text = videos[4].title
                mTitle4.visibility = View.VISIBLE
            } else {
                mTitle4.visibility = View.GONE
            }
            mBottomLayout2.tag = videos[4]
        }
        mVideos.takeIf { it.size > 5 }?.let { videos ->
            TvImageLoader.get().displayImage(
                ImageUrlHelper.forCustom(videos[5].horizontalCover ?: "", px408, px230),
                mImage5
            )
            if (videos[5].getCornerMarkUrl().isNullOrEmpty()) {
                mIvMarker5.visibility = View.INVISIBLE
                mBadge5.visibility = View.VISIBLE
                mMarkerDynamic5.visibility = View.INVISIBLE
                mBadge5.setBadge(videos[5].dataType, videos[5].badge)
            } else {
                setVipHeadCornerMark(videos, 5, mBadge5, mIvMarker5, mMarkerDynamic5)
            }
            if (!videos[5].title.isNullOrBlank()) {
                mTitle5.text = videos[5].title
                mTitle5.visibility = View.VISIBLE
            } else {
                mTitle5.visibility = View.GONE
            }
            mBottomLayout3.tag = videos[5]
        }
        mVideos.takeIf { it.size > 6 }?.let { videos ->
            TvImageLoader.get().displayImage(
                ImageUrlHelper.forCustom(videos[6].horizontalCover ?: "", px408, px230),
                mImage6
            )

            if (videos[6].getCornerMarkUrl().isNullOrEmpty()) {
                mIvMarker6.visibility = View.INVISIBLE
                mBadge6.visibility = View.VISIBLE
                mMarkerDynamic6.visibility = View.INVISIBLE
                mBadge6.setBadge(videos[6].dataType, videos[6].badge)
            } else {
                setVipHeadCornerMark(videos, 6, mBadge6, mIvMarker6, mMarkerDynamic6)
            }

            if (!videos[6].title.isNullOrBlank()) {
                mTitle6.text = videos[6].title
                mTitle6.visibility = View.VISIBLE
            } else {
                mTitle6.visibility = View.GONE
            }
            mBottomLayout4.tag = videos[6]
        }
    }

    /**
     * Hides the badge, then shows a Lottie marker when the URL contains .json and a static image
     * otherwise. A mark URL ending in mark.json goes to ChoicenessBusinesses.setupMarkView with
     * both marker views, while one ending in .png is loaded into mIvMarker with
     * loadUrlWithWrapContent. Callers reach here only with a non-empty URL, but an empty one would
     * take the static branch.
     */
    private fun setVipHeadCornerMark(
        videos: ArrayList<MainRecommendV3.Data>,
        index: Int,
        badgeView: View,
        mIvMarker: SimpleDraweeView?,
        mMarkerDynamic: LottieAnimationView?
    ) {
        badgeView.visibility = View.INVISIBLE
        val markerUrl = videos[index].getCornerMarkUrl()
        // Logs every mark URL under the vipHeadVh1 tag.
        BLog.i("vipHeadVh1", "str is: $markerUrl")
        if (!markerUrl.isNullOrEmpty() && markerUrl.contains(".json")) {
            mIvMarker?.visibility = View.INVISIBLE
            mMarkerDynamic?.visibility = View.VISIBLE
            ChoicenessBusinesses.setupMarkView(mIvMarker to mMarkerDynamic, markerUrl)
        } else {
            mIvMarker?.visibility = View.VISIBLE
            mMarkerDynamic?.visibility = View.INVISIBLE
            mIvMarker?.loadUrlWithWrapContent(videos[index].getCornerMarkUrl())
        }
    }

    /**
     * Focus handler shared by all seven cards. On focus it posts the slot's marquee runnable
     * through HandlerThreads with a delay of 1000. On blur it removes that runnable and sets end
     * ellipsis again, so passing quickly over a card never starts the marquee. Selecting the
     * TextView is what lets Android run a marquee.
     */
    fun focusToTitleMarqueen(tv: TextView, runnable: Runnable, hasFocus: Boolean, springCardAmplifier: SpringCardAmplifier, scale: Float) {
        if (hasFocus) {
            HandlerThreads.postDelayed(0, runnable, 1000)
        } else {
            HandlerThreads.remove(0, runnable)
            tv.ellipsize = TextUtils.TruncateAt.END
        }
        tv.isSelected = hasFocus
        // Only with ab166CardEnlarge on does focus change the title colour and size and start the
        // spring scale.
        if (TvUtils.ab166CardEnlarge) {
            tv.setTextColor(
                TvUtils.getColor(
                    if (hasFocus) {
                        ColorRes.black_grey_100
                    } else {
                        ColorRes.white
                    }
                )
            )
            // The focused size is divided by the card scale because the card itself grows by that
            // factor. If px_28 resolves to 28 px, a small card sets about 25.96 px, and scaling by
            // 1.0784 draws it at about 28 px again.
            if (hasFocus) {
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, TvUtils.getDimensionPixelSize(DimenRes.px_28) / scale)
            } else {
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, TvUtils.getDimensionPixelSize(DimenRes.px_28).toFloat())
            }
            springCardAmplifier.onFocusChange(hasFocus)
        }
    }

    /**
     * Runnables that focusToTitleMarqueen posts. They are fields so the same instance can be
     * removed on blur.
     */
    val delayMarquee1 = Runnable { mTitle1.ellipsize = TextUtils.TruncateAt.MARQUEE }
    val delayMarquee2 = Runnable { mTitle2.ellipsize = TextUtils.TruncateAt.MARQUEE }
    val delayMarquee3 = Runnable { mTitle3.ellipsize = TextUtils.TruncateAt.MARQUEE }
    val delayMarquee4 = Runnable { mTitle4.ellipsize = TextUtils.TruncateAt.MARQUEE }
    val delayMarquee5 = Runnable { mTitle5.ellipsize = TextUtils.TruncateAt.MARQUEE }
    val delayMarquee6 = Runnable { mTitle6.ellipsize = TextUtils.TruncateAt.MARQUEE }
    val delayMarqueeBig = Runnable { mTitleBig.ellipsize = TextUtils.TruncateAt.MARQUEE }

    /**
     * Dispatches the three buttons by view id and the cards by tag. Nothing happens when no
     * Activity can be resolved from the view's context.
     */
    override fun onClick(view: View?) {
        val activity = TvUtils.getWrapperActivity(view?.context) ?: return

        when (view?.id) {
            IdRes.login -> {
                // Uses the same fields and coding as the exposure event in setData.
                val type = Uri.parse(vipInfo?.jumpUrl.orEmpty()).getQueryParameter("type") ?: ""
                NeuronReportHelper.reportClick(
                    "ott-platform.ott-region.member-purchase.all.click", mapOf(
                        "button_type" to type,
                        "internal_track_id" to vipInfo?.internalTrackId.orEmpty(),
                        "regionid" to regionid,
                        "login_type" to if (BiliAccount.get(FoundationAlias.getFapp()).isLogin) "1" else "2",
                        "vip_status" to if (AccountHelper.isTvVip()) "1" else "2"
                    )
                )
                jumpWithScheme(activity, vipInfo?.jumpUrl)
            }
            IdRes.vip_header_coupon_bt -> {
                // button_name is the button's current text.
                NeuronReportHelper.reportClick(
                    "ott-platform.ott-region.property-vip.all.click", mapOf(
                        "regionid" to regionid,
                        "login_type" to if (BiliAccount.get(FoundationAlias.getFapp()).isLogin) "1" else "2",
                        "button_name" to (view as? TextView)?.text?.toString().orEmpty()
                    )
                )
                jumpWithScheme(activity, vipInfo?.subJumpUrl)
            }
            IdRes.vip_header_privilege_bt -> {
                NeuronReportHelper.reportClick(
                    "ott-platform.ott-region.property-vip.all.click", mapOf(
                        "regionid" to regionid,
                        "login_type" to if (BiliAccount.get(FoundationAlias.getFapp()).isLogin) "1" else "2",
                        "button_name" to (view as? TextView)?.text?.toString().orEmpty()
                    )
                )
                // Each button routes through its own vipInfo URL; a missing URL makes
                // jumpWithScheme do nothing after the report.
                jumpWithScheme(activity, vipInfo?.vipJumpUrl)
            }
            else -> {
                (view?.tag as? MainRecommendV3.Data)?.let { video ->
                    reportCardClickOrShow(regionScenePage.orEmpty(),
                        regionSceneModule.orEmpty(),
                        video.regionSceneCard)
                    // Category tid falls back to 0 and spmid to an empty string when no category
                    // was set.
                    video.jump(
                        activity,
                        mCategory?.tid ?: 0,
                        false,
                        mCategory?.spmid.orEmpty()
                    )
                }
            }
        }
    }

    /**
     * Handles buttons and cards alike. It sets button backgrounds and text colour, then selection
     * and highlight for ViewGroups, then the card-specific marquee and scaling.
     */
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (view == mVipLogin) {
            (view as TextView).toggleStyle(hasFocus)

            // Images are chosen from view.hasFocus(). The login button uses the px348 by px60
            // size, and the other two use px160 by px60.
            TvImageLoader.get().displayImage(
                ImageUrlHelper.forCustom(
                    if (view.hasFocus()) {
                        vipInfo?.iconPicFocus.orEmpty()
                    } else {
                        vipInfo?.iconPic.orEmpty()
                    },
                    px348,
                    px60
                ),
                mLoginBg
            )
        } else if (view == mVipCoupon) {
            TvImageLoader.get().displayImage(
                ImageUrlHelper.forCustom(
                    if (view.hasFocus()) {
                        vipInfo?.subIconPicFocus.orEmpty()
                    } else {
                        vipInfo?.subIconPic.orEmpty()
                    },
                    px160,
                    px60

                ),
                mCouponBg
            )
        } else if (view == mVipPrivilege) {
            TvImageLoader.get().displayImage(
                ImageUrlHelper.forCustom(
                    if (view.hasFocus()) {
                        vipInfo?.vipIconPicFocus.orEmpty()
                    } else {
                        vipInfo?.vipIconPic.orEmpty()
                    },
                    px160,
                    px60
                ),
                mPrivilegeBg
            )
        }
        // All three buttons share one colour rule: white_text when focused, grey_70 otherwise.
        if (view == mVipLogin || view == mVipCoupon || view == mVipPrivilege) {
            (view as TextView).setTextColor(
                ContextCompat.getColor(
                    view.context,
                    if (view.hasFocus()) {
                        ColorRes.white_text
                    } else {
                        ColorRes.grey_70
                    }
                )
            )
        }
        // Only ViewGroup views are selected and highlighted here; the three buttons are TextViews
        // and skip this block.
        if (view is ViewGroup) {
            view.isSelected = hasFocus
            if (hasFocus) {
                (view.parent as ViewGroup).invalidate()
                if (showHighlight) {
                    HighlightUtils.showHighlight(view, 0f, TvUtils.ab166CardEnlarge)
                }
            } else {
                if (showHighlight) {
                    HighlightUtils.hideHighlight(view)
                }
            }
        }

        // Each card maps to its own title, runnable and amplifier. The big card uses scaleBig both
        // for its amplifier and for the text size division.
        if (view === mLayoutRight1) {
            focusToTitleMarqueen(mTitle1, delayMarquee1, hasFocus, springCardAmplifier1, scale)
        } else if (view === mLayoutRight2) {
            focusToTitleMarqueen(mTitle2, delayMarquee2, hasFocus, springCardAmplifier2, scale)
        } else if (view === mBottomLayout1) {
            focusToTitleMarqueen(mTitle3, delayMarquee3, hasFocus, springCardAmplifier3, scale)
        } else if (view === mBottomLayout2) {
            focusToTitleMarqueen(mTitle4, delayMarquee4, hasFocus, springCardAmplifier4, scale)
        } else if (view === mBottomLayout3) {
            focusToTitleMarqueen(mTitle5, delayMarquee5, hasFocus, springCardAmplifier5, scale)
        } else if (view === mBottomLayout4) {
            focusToTitleMarqueen(mTitle6, delayMarquee6, hasFocus, springCardAmplifier6, scale)
        } else if (view === mLayoutBig) {
            focusToTitleMarqueen(mTitleBig, delayMarqueeBig, hasFocus, springCardAmplifierBig, scaleBig)
        }

        (view?.parent as? ViewGroup)?.invalidate()
    }

    /**
     * Returns false for ACTION_UP, so only key-down events or a null event move focus. Every
     * handled direction returns true, which consumes the key even in branches that do nothing. For
     * example, RIGHT on a right-column card or LEFT on the login button leaves focus where it is.
     * Views not listed fall back to default focus search.
     */
    override fun onKey(view: View?, keyCode: Int, event: KeyEvent?): Boolean {
        if (event != null && event.action == KeyEvent.ACTION_UP) return false

        when (keyCode) {
            KeyEvent.KEYCODE_DPAD_UP -> {
                // UP from the top edge (login, big card, first right card) asks the fragment to
                // go2Top. Everything else follows a fixed map: bottom card 1 goes to the coupon
                // button, and bottom cards 2 and 3 both go to the big card.
                if (view == mVipLogin || view == mLayoutBig || view == mLayoutRight1) {
                    mFragment?.get()?.go2Top()
                } else if (view == mVipCoupon) {
                    mVipLogin.requestFocus()
                } else if (view == mVipPrivilege) {
                    mVipLogin.requestFocus()
                } else if (view == mLayoutRight2) {
                    mLayoutRight1.requestFocus()
                } else if (view == mBottomLayout1) {
                    mVipCoupon.requestFocus()
                } else if (view == mBottomLayout2) {
                    mLayoutBig.requestFocus()
                } else if (view == mBottomLayout3) {
                    mLayoutBig.requestFocus()
                } else if (view == mBottomLayout4) {
                    mLayoutRight2.requestFocus()
                } else {
                    return false
                }
                return true
            }
            KeyEvent.KEYCODE_DPAD_DOWN -> {
                // Moves into the bottom row also scroll the list so the target card is centred.
                // Login to coupon and right card 1 to right card 2 stay in the top area and do not
                // scroll.
                if (view == mVipLogin) {
                    mVipCoupon.requestFocus()
                } else if (view == mVipCoupon || view == mVipPrivilege) {
                    mBottomLayout1.requestFocus()
                    handleScrollOnBottomCardFocused(mBottomLayout1)
                } else if (view == mLayoutBig) {
                    mBottomLayout2.requestFocus()
                    handleScrollOnBottomCardFocused(mBottomLayout2)
                } else if (view == mLayoutRight2) {
                    mBottomLayout4.requestFocus()
                    handleScrollOnBottomCardFocused(mBottomLayout4)
                } else if (view == mLayoutRight1) {
                    mLayoutRight2.requestFocus()
                } else {
                    // 底部卡片不拦截向下按键
                    return false
                }
                return true
            }
            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                // Login and privilege lead into the big card, coupon leads to privilege, and the
                // big card leads to right card 1. The bottom row steps right until bottom card 4,
                // where the key is swallowed.
                if (view == mVipLogin || view == mVipPrivilege) {
                    mLayoutBig.requestFocus()
                } else if (view == mVipCoupon) {
                    mVipPrivilege.requestFocus()
                } else if (view == mLayoutRight1 || view == mLayoutRight2) {
                } else if (view == mBottomLayout1) {
                    mBottomLayout2.requestFocus()
                } else if (view == mBottomLayout2) {
                    mBottomLayout3.requestFocus()
                } else if (view == mBottomLayout3) {
                    mBottomLayout4.requestFocus()
                } else if (view == mBottomLayout4) {
                } else if (view == mLayoutBig) {
                    mLayoutRight1.requestFocus()
                } else {
                    return false
                }
                return true
            }
            KeyEvent.KEYCODE_DPAD_LEFT -> {
                // LEFT from the big card hands focus back to the header view through
                // go2VipHeaderView(false). Coupon, login and bottom card 1 are left edges and keep
                // focus.
                if (view == mLayoutBig) {
                    go2VipHeaderView(false)
                } else if (view == mVipCoupon) {
                } else if (view == mVipLogin) {
                } else if (view == mVipPrivilege) {
                    mVipCoupon.requestFocus()
                } else if (view == mLayoutRight1 || view == mLayoutRight2) {
                    mLayoutBig.requestFocus()
                } else if (view == mBottomLayout1) {
                } else if (view == mBottomLayout2) {
                    mBottomLayout1.requestFocus()
                } else if (view == mBottomLayout3) {
                    mBottomLayout2.requestFocus()
                } else if (view == mBottomLayout4) {
                    mBottomLayout3.requestFocus()
                } else {
                    return false
                }
                return true
            }
            else -> return false
        }
    }

    /**
     * Passes the choice on to VipHeaderView; onKey calls this with false, which reaches
     * requestDefault.
     */
    private fun go2VipHeaderView(isGoBottom: Boolean) {
        if (isGoBottom) {
            mVipHeaderView.requestFromBottom()
        } else {
            mVipHeaderView.requestDefault()
        }
    }

    /**
     * Scrolls the parent RecyclerView so the target card's centre lines up with the list's centre.
     * With a top of 900, a card height of 300 and a list height of 1080, the offset is 900 + 150 -
     * 540 = 510, a downward scroll of 510 px; a negative offset scrolls up. Does nothing when the
     * target is null or the parent has been collected.
     */
    private fun handleScrollOnBottomCardFocused(realTarget: View?) {
        if (realTarget == null) return
        val parent = parent.get() ?: return
        val recyclerView = parent as RecyclerView
        val offset = getTopInAncestor(realTarget, recyclerView) + realTarget.height / 2 - recyclerView.height / 2
        recyclerView.smoothScrollBy(0, offset)
    }

    /**
     * Null or empty URLs are ignored; otherwise RouteHelper handles the string. Any exception
     * thrown while routing is caught, so the click then does nothing.
     */
    private fun jumpWithScheme(activity: Activity, jumpUrl: String?) {
        jumpUrl?.takeIf { it.isNotEmpty() }?.let {
            try {
                RouteHelper(activity).handStrUrl(it)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Sends one card click event with the scene names and the fragment's scmid, which is empty
     * when the fragment is gone.
     */
    private fun reportCardClickOrShow(regionPageName: String, regionModuleName: String, regionCard: String) {
        NeuronReportHelper.reportClick(
            "ott-platform.ott-region.card.all.click",
            mapOf(
                "region_scene_page" to regionPageName,
                "region_scene_module" to regionModuleName,
                "region_scene_card" to regionCard,
                "scmid" to (mFragment?.get()?.scmid ?: "")
            )
        )
    }
}
