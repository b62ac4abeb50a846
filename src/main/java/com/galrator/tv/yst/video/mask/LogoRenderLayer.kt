/*
 * Player render layer that shows a brand logo in one of two image views inflated from one layout,
 * a percent view and an absolute view. view() lazily inflates the root and finds both views;
 * setImageUrl picks the active view from isPercent, lets the caller adjust its layout params,
 * loads the url into it, then swaps visibility so the active view shows and the other is hidden.
 * The swap runs at once, or 500 ms later on the root's queue when isVertical is true, and the
 * pending swap is kept in hideTask so a newer call or hideLogos can cancel it. Before view() has
 * run, both image views are null and setImageUrl changes nothing on screen.
 */
package com.galrator.tv.yst.video.mask

import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import app.core.DrawableRes2
import app.core.IdRes3
import app.core.LayoutRes3
import com.bilibili.lib.image2.BiliImageLoader
import com.bilibili.lib.image2.bean.ScaleType
import com.bilibili.lib.image2.view.BiliImageView
import com.vallevan.lib.util.ViewUtil
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.service.IRenderLayer

/**
 * 品牌logo渲染层
 */
class LogoRenderLayer(private val context: Context) : IRenderLayer {

    private var rootView: View? = null
    private var absoluteLogoView: BiliImageView? = null
    private var percentLogoView: BiliImageView? = null

    /**
     * Pending visibility swap posted on rootView, kept only so it can be removed before a new swap
     * or a hide.
     */
    private var hideTask: Runnable? = null

    private var viewPort: Rect = Rect()

    data class VideoSize(val videoWidth: Int, val videoHeight: Int)

    override fun type(): IRenderLayer.Type {
        return IRenderLayer.Type.Normal
    }

    override fun align(): Int {
        return 1
    }

    override fun interruptWhenTypeNotCompatible(): Boolean {
        return false
    }

    override fun onViewPortUpdate(viewPort: Rect, videoWidth: Int, videoHeight: Int) {
        this.viewPort = viewPort
    }

    /**
     * Removal only matters for a delayed post; an immediate swap has already run, and with no root
     * nothing happens.
     */
    private fun cancelHide() {
        hideTask?.let { rootView?.removeCallbacks(it) }
    }

    /**
     * Either argument may be null; each non-null view is changed on its own.
     */
    private fun applyLogoVisibility(
        hideView: BiliImageView?,
        showView: BiliImageView?
    ) {
        hideView?.let { ViewUtil.letInVisible(it) }
        showView?.let { ViewUtil.letVisible(it) }
    }

    override fun view(): View {
        if (rootView == null) {
            // Inflated with a null parent, so the layout root's own layout_ attributes are not
            // applied here.
            rootView = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(LayoutRes3.bili_player_new_player_logo, null).apply {
                    absoluteLogoView = findViewById(IdRes3.logo_img_for_absolute)
                    percentLogoView = findViewById(IdRes3.logo_img_for_percent)
                }
        }
        // Non-null because the branch above assigns it on the first call; later calls reuse the
        // same view.
        return rootView!!
    }

    /**
     * 隐藏所有 logo
     */
    fun hideLogos() {
        // Cancelling first stops an earlier delayed swap from making a logo visible again after
        // this hide.
        cancelHide()
        absoluteLogoView?.let { ViewUtil.letInVisible(it) }
        percentLogoView?.let { ViewUtil.letInVisible(it) }
    }

    /**
     * 加载 logo 图片并切换显示的 logo
     * @param isPercent 是否按照百分比拉伸
     * @param url 图片地址，为空时隐藏所有 logo
     * @param isVertical 为 true 时延迟 500ms 再切换显示
     * @param onLayoutParamsSet 布局参数回调
     */
    fun setImageUrl(
        isPercent: Boolean? = null,
        url: String?,
        isVertical: Boolean,
        onLayoutParamsSet: (RelativeLayout.LayoutParams.() -> Unit)? = null,
        onImageResult: (View.() -> Unit)? = null
    ) {
        BLog.d("logo info", "setImageUrl() called with: isPercent = $isPercent, url = $url")
        // A null or empty url hides both logos and skips loading, so a previous logo does not stay
        // on screen.
        if (url.isNullOrEmpty()) {
            hideLogos()
            return
        }
        // Only isPercent == true selects the percent view; null and false both select the absolute
        // view.
        val activeLogoView = if (isPercent == true) percentLogoView else absoluteLogoView
        val inactiveLogoView = if (isPercent == true) absoluteLogoView else percentLogoView

        //设置图片布局
        if (onLayoutParamsSet != null && activeLogoView != null) {
            // Precondition: the view's params must be RelativeLayout.LayoutParams, or this cast
            // throws.
            val params = activeLogoView.layoutParams as RelativeLayout.LayoutParams
            onLayoutParamsSet.invoke(params)
            // Assigning the params back makes the view request a new layout.
            activeLogoView.layoutParams = params
            // onImageResult runs only when onLayoutParamsSet is also given, and before the image
            // load starts.
            onImageResult?.invoke(activeLogoView)
        }
        activeLogoView?.let {
            // Placeholder and failure both show the watermark drawable; zero fade shows the loaded
            // image at once.
            BiliImageLoader.with(context)
                .url(url)
                .placeholderImageResId(DrawableRes2.watermark)
                .failureImageResId(DrawableRes2.watermark)
                .actualImageScaleType(ScaleType.FIT_XY)
                .fadeDuration(0)
                .into(it)
        }
        rootView?.let { root ->
            cancelHide()
            val task = Runnable { applyLogoVisibility(inactiveLogoView, activeLogoView) }
            hideTask = task
            if (isVertical) {
                root.postDelayed(task, 500L)
            } else {
                task.run()
            }
        }
    }
}
