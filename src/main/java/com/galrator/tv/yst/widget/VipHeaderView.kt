/*
 * Builds the header of a VIP page from one VipInfo: a background picture, a name with a tip line,
 * three buttons with picture backgrounds, a coupon badge and an auto-playing banner. init inflates
 * the layout and caches the child views once. refreshVipState then fills them and can be called
 * again with new data. The banner plays only while the view is attached to a window, and the three
 * focus helpers let the host choose which button takes focus.
 */
package com.galrator.tv.yst.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.core.BannerImageLoader
import app.core.ColorRes
import app.core.DimenRes
import app.core.DrawableResources
import app.core.IdRes
import app.core.LayoutIds
import app.core.PageTransformers
import com.bilibili.lib.image.TvImageLoader
import com.facebook.drawee.view.SimpleDraweeView
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.support.ImageUrlHelper
import com.galrator.tv.yst.support.TvUtils
import com.youth.banner.Banner

class VipHeaderView : FrameLayout {
    private var headerBg: SimpleDraweeView? = null
    private var mLoginBg: ScalableImageView? = null
    private var mCouponBg: ScalableImageView? = null
    private var mPrivilegeBg: ScalableImageView? = null
    private var tvName: TextView? = null
    private var tvTip: TextView? = null
    private var btnLogin: TextView? = null
    private var btnCoupon: TextView? = null
    private var btnPrivilege: TextView? = null
    private var tvCouponNum: TextView? = null
    private var mBanner: Banner? = null

    /**
     * Pixel sizes are resolved once per view and passed to ImageUrlHelper.forCustom, so each
     * requested picture is sized for its slot.
     */
    private val px496 = TvUtils.getDimensionPixelSize(DimenRes.px_496)
    private val px408 = TvUtils.getDimensionPixelSize(DimenRes.px_408)
    private val px348 = TvUtils.getDimensionPixelSize(DimenRes.px_348)
    private val px160 = TvUtils.getDimensionPixelSize(DimenRes.px_160)
    private val px60 = TvUtils.getDimensionPixelSize(DimenRes.px_60)

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        init(context)
    }

    private fun init(context: Context) {
        // Inflates straight into this FrameLayout, so each findViewById below searches the
        // inflated children.
        LayoutInflater.from(context).inflate(LayoutIds.layout_vip_header, this)
        headerBg = findViewById(IdRes.vip_header_bg)
        tvName = findViewById(IdRes.vip_name)
        tvTip = findViewById(IdRes.vip_tip)
        btnLogin = findViewById(IdRes.login)
        btnCoupon = findViewById(IdRes.vip_header_coupon_bt)
        btnPrivilege = findViewById(IdRes.vip_header_privilege_bt)
        tvCouponNum = findViewById(IdRes.vip_header_coupon_bubble)
        mLoginBg = findViewById(IdRes.iv_login_bg)
        mCouponBg = findViewById(IdRes.iv_coupon_bg)
        mPrivilegeBg = findViewById(IdRes.iv_privilege_bg)
        mBanner = findViewById(IdRes.banner)
    }

    /**
     * Auto-play runs only while the view is attached, and a detached header stops turning pages.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        mBanner?.startAutoPlay()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mBanner?.stopAutoPlay()
    }

    fun refreshVipState(vipInfo: MainRecommendV3.VipInfo?) {
        // A null VipInfo leaves every view as the previous call or the layout left it.
        if (vipInfo == null) {
            return
        }
        val bgUrl = vipInfo.bottomPicUrl
        TvImageLoader.get().displayImage(ImageUrlHelper.forCustom(bgUrl, px408, px496), headerBg)

        // The focused or plain icon is chosen by focus at the moment of this call only. A missing
        // picture becomes an empty URL.
        TvImageLoader.get().displayImage(
            ImageUrlHelper.forCustom(
                (if (btnLogin?.hasFocus() == true) vipInfo.iconPicFocus else vipInfo.iconPic) ?: "",
                px348,
                px60
            ),
            mLoginBg
        )

        TvImageLoader.get().displayImage(
            ImageUrlHelper.forCustom(
                (if (btnCoupon?.hasFocus() == true) vipInfo.subIconPicFocus else vipInfo.subIconPic) ?: "",
                px160,
                px60
            ),
            mCouponBg
        )

        TvImageLoader.get().displayImage(ImageUrlHelper.forCustom((if (btnPrivilege?.hasFocus() == true) vipInfo.vipIconPicFocus else vipInfo.vipIconPic) ?: "", px160, px60), mPrivilegeBg)

        // The name falls back to subTitle only when userName is null. The tip is hidden when
        // userName is null or empty, so a null userName shows subTitle once, in the name slot.
        tvName?.text = vipInfo.userName ?: vipInfo.subTitle
        tvName?.setTextColor(TvUtils.getColor(if (vipInfo.isHighLight()) ColorRes.pink else ColorRes.grey_70))
        if (TextUtils.isEmpty(vipInfo.userName)) {
            tvTip?.visibility = View.GONE
        } else {
            tvTip?.visibility = View.VISIBLE
        }
        tvTip?.text = vipInfo.subTitle
        btnLogin?.text = vipInfo.iconText
        btnCoupon?.text = vipInfo.subIconText
        btnPrivilege?.text = vipInfo.vipIconText

        // The badge text is capped: 150 becomes "99+", while 42 stays "42". The text is set even
        // when the badge is then hidden.
        tvCouponNum?.text = if (vipInfo.couponNum > 99) "99+" else vipInfo.couponNum.toString()
        if (vipInfo.couponNum > 0) {
            val params = tvCouponNum?.layoutParams
            // Width and background follow the number of digits. A count above 99 uses the hundreds
            // size, 10 to 99 the tens size, and 1 to 9 the ones size.
            if (vipInfo.couponNum > 99) {
                params?.width = TvUtils.getDimensionPixelSize(DimenRes.px_48)
                tvCouponNum?.background = TvUtils.getDrawable(DrawableResources.coupon_bage_bg_hundred)
            } else if (vipInfo.couponNum > 9) {
                params?.width = TvUtils.getDimensionPixelSize(DimenRes.px_37)
                tvCouponNum?.background = TvUtils.getDrawable(DrawableResources.coupon_bage_bg_tens)
            } else {
                params?.width = TvUtils.getDimensionPixelSize(DimenRes.px_32)
                tvCouponNum?.background = TvUtils.getDrawable(DrawableResources.coupon_bage_bg_ones)
            }
            // Assigning layoutParams again is what makes the new width take effect.
            tvCouponNum?.layoutParams = params
            tvCouponNum?.visibility = View.VISIBLE
        } else {
            tvCouponNum?.visibility = View.GONE
        }
        // Without pictures from the server, the banner shows four local drawables. MyLoader
        // accepts both these Int ids and String URLs.
        val images =
            if (vipInfo.vipScroll.isNullOrEmpty()) arrayListOf(
                DrawableResources.bg_vip_banner_1,
                DrawableResources.bg_vip_banner_2,
                DrawableResources.bg_vip_banner_3,
                DrawableResources.bg_vip_banner_4
            ) else vipInfo.vipScroll!!
        mBanner?.setBannerStyle(1)
        mBanner?.setImageLoader(MyLoader())
        mBanner?.setImages(images)
        mBanner?.setBannerAnimation(PageTransformers.defaultTransformer)
        // Pages change every 3000 ms. start is called after all the settings above, and it runs
        // again on each refresh.
        mBanner?.setDelayTime(3000)
        mBanner?.setIndicatorGravity(6)
        mBanner?.start()
    }

    /**
     * Loads banner pages into SimpleDraweeView instances. A path that is neither an Int nor a
     * String leaves its view unchanged.
     */
    private class MyLoader : BannerImageLoader() {
        override fun createImageView(context: Context?): ImageView? {
            return SimpleDraweeView(context)
        }

        override fun displayImage(context: Context, path: Any, imageView: ImageView) {
            if (path is Int) {
                TvImageLoader.get().displayImage(path, imageView)
            } else if (path is String) {
                // URL pictures are requested at the px_408 by px_74 size, while Int drawables load
                // as they are.
                val imageUrl = ImageUrlHelper.forCustom(path, TvUtils.getDimensionPixelSize(DimenRes.px_408), TvUtils.getDimensionPixelSize(DimenRes.px_74))
                TvImageLoader.get().displayImage(imageUrl, imageView)
            }
        }
    }

    /**
     * The login button is the default focus target. requestDefault gives focus to it, and
     * requestFromBottom gives focus to the coupon button instead.
     */
    fun getDefaultFocus(): View? {
        return btnLogin
    }

    fun requestDefault() {
        btnLogin?.requestFocus()
    }

    fun requestFromBottom() {
        btnCoupon?.requestFocus()
    }
}
