/*
 * A FrameLayout overlay that shows one of four states over a screen: a loading spinner, an error
 * image with a tip, an empty-data image, or nothing once loading completes. Each state method
 * resets the child views it touches and records a status code. The isLoad* queries read that code,
 * while isErrorOrNothing and isRefreshing read child visibility instead. attachTo builds one, can
 * give it a TV background for the loading state, and adds it to a parent so it fills that parent.
 * Child views are looked up once in initView, so every one is nullable and used null-safely.
 */
package com.galrator.tv.yst.ui.base

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.core.DimenRes2
import app.core.DrawableIds8
import app.core.IdRes3
import app.core.LayoutRes3
import app.core.StringRes2
import com.bilibili.lib.image2.BiliImageLoader
import com.bilibili.lib.image2.BiliImageLoaderHelper
import com.bilibili.lib.image2.view.BiliImageView
import com.galrator.tv.yst.support.TvUtils
import com.vallevan.lib.util.setVisible

class LoadingImageView : FrameLayout {
    private var imageContent: LinearLayout? = null
    private var progressBar: View? = null
    private var errorImage: BiliImageView? = null
    private var emptyImage: ImageView? = null
    /**
     * Read only by setRefreshing, and only when backgroundRes is 0; the default 0 is a fully
     * transparent color.
     */
    private var backgroundColor: Int = 0
    /**
     * Set by attachTo when useTvBackground is true; when nonzero, setRefreshing uses it instead of
     * backgroundColor.
     */
    @DrawableRes
    private var backgroundRes: Int = 0
    private var tipText: TextView? = null
    private var subtitleText: TextView? = null
    private var subtitleText1: TextView? = null
    /**
     * setRefreshComplete, setRefreshNothing and setRefreshing hide it, while setRefreshError and
     * showCustomError leave its visibility as it was.
     */
    var okView: LinearLayout? = null
    private var extraFlag = false
    private var topPaddingEnabled = false
    private var bottomPaddingEnabled = false
    /**
     * Starts at 0, which matches no status constant, so every isLoad* query returns false until a
     * state method runs.
     */
    private var statusCode: Int = 0

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        extraFlag: Boolean = false,
        topPaddingEnabled: Boolean = false,
        bottomPaddingEnabled: Boolean = false
    ) : super(context, attrs, defStyleAttr) {
        this.extraFlag = extraFlag
        this.topPaddingEnabled = topPaddingEnabled
        this.bottomPaddingEnabled = bottomPaddingEnabled
        // Must come after the flags are stored, because initView reads topPaddingEnabled and
        // bottomPaddingEnabled.
        initView(context)
    }

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int,
        defStyleRes: Int,
        extraFlag: Boolean = false,
        topPaddingEnabled: Boolean = false,
        bottomPaddingEnabled: Boolean = false
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        this.extraFlag = extraFlag
        this.topPaddingEnabled = topPaddingEnabled
        this.bottomPaddingEnabled = bottomPaddingEnabled
        initView(context)
    }

    fun initView(context: Context) {
        // With a non-null root, inflate attaches the layout to this view and returns the root, so
        // contentView is this view and the padding below applies to it.
        val contentView = LayoutInflater.from(context).inflate(LayoutRes3.layout_loading_view, this)
        if (topPaddingEnabled) {
            // Keeps the current top padding, sets the right padding to px_363, and sets the left
            // and bottom padding to 0.
            contentView.setPadding(
                0,
                contentView.paddingTop,
                TvUtils.getDimensionPixelSize(DimenRes2.px_363),
                0
            )
        }
        // Runs after the block above and replaces all four sides, so when both flags are true only
        // this bottom padding remains.
        if (bottomPaddingEnabled) {
            contentView.setPadding(
                0,
                0,
                0,
                TvUtils.getDimensionPixelSize(DimenRes2.px_145)
            )
        }
        // When isBaoFengTv is true the stub is never inflated and progressBar stays null, so
        // setRefreshing shows no spinner and isRefreshing always returns false.
        if (!TvUtils.isBaoFengTv()) {
            progressBar = findViewById<ViewStub>(IdRes3.loading)?.inflate()?.findViewById(IdRes3.progress_bar)
        }
        imageContent = findViewById(IdRes3.image_content)
        errorImage = findViewById(IdRes3.biv_error)
        emptyImage = findViewById(IdRes3.nothing)
        tipText = findViewById(IdRes3.text)
        subtitleText = findViewById(IdRes3.loading_view_subtitle)
        subtitleText1 = findViewById(IdRes3.loading_view_subtitle1)
        okView = findViewById(IdRes3.ok_view)
        if (isInEditMode) return
    }

    /**
     * Shows the overlay and the tip with all of the tip's margins cleared. It leaves statusCode
     * and every other child as they were.
     */
    fun justShowEmptyTips(@StringRes resId: Int) {
        visibility = VISIBLE
        tipText?.setText(resId)
        tipText?.visibility = VISIBLE
        tipText?.layoutParams?.apply {
            if (this is ViewGroup.MarginLayoutParams) {
                topMargin = 0
                bottomMargin = 0
                leftMargin = 0
                rightMargin = 0
                // Assigning the params back makes the cleared margins take effect in the next
                // layout.
                tipText?.layoutParams = this
            }
        }
    }

    /**
     * Shows the error image with a drawable loaded through its resource URI, falling back to
     * load_error if the load fails. It does not change statusCode or the overlay's visibility.
     */
    fun setImageResource(resId: Int) {
        errorImage?.run {
            visibility = View.VISIBLE
            BiliImageLoader.with(context)
                .url(BiliImageLoaderHelper.resourceToUri(resId = resId))
                .failureImageResId(DrawableIds8.load_error)
                .fadeDuration(0)
                .into(this)
        }
    }

    /**
     * 完成
     */
    fun setRefreshComplete() {
        // Clears any background that setRefreshing applied.
        imageContent?.setBackgroundResource(0)
        progressBar?.visibility = View.GONE
        tipText?.visibility = View.GONE
        subtitleText?.visibility = View.GONE
        subtitleText1?.visibility = View.GONE
        okView?.visibility = View.GONE
        errorImage?.run {
            visibility = View.GONE
            setBackgroundResource(0)
        }
        emptyImage?.run {
            visibility = View.GONE
            setBackgroundResource(0)
        }
        visibility = View.GONE
        statusCode = COMPLETE_STATUS
    }

    /**
     * 出错
     */
    @JvmOverloads
    fun setRefreshError(refresh: Boolean = true, tips: String? = null) {
        // The subtitles and okView are left as they were, so text shown earlier by showSubEmptyTip
        // stays visible.
        imageContent?.setBackgroundResource(0)
        progressBar?.visibility = View.GONE
        errorImage?.run {
            //错误图标显示
            visibility = View.VISIBLE
            BiliImageLoader.with(context)
                .url(BiliImageLoaderHelper.resourceToUri(resId = DrawableIds8.load_error))
                .failureImageResId(DrawableIds8.load_error)
                .fadeDuration(0)
                .into(this)
        }
        emptyImage?.run {
            visibility = View.GONE
            setBackgroundResource(0)
        }
        // A non-blank tips is shown as given; otherwise refresh picks the error string shown with
        // the retry prompt and false picks the plain error string.
        if (!tips.isNullOrBlank()) {
            showEmptyTips(tips)
        } else if (refresh) {
            showEmptyTips(StringRes2.loading_error_show_ok)
        } else {
            showEmptyTips(StringRes2.loading_error)
        }
        visibility = View.VISIBLE
        statusCode = ERROR_STATUS
    }

    /**
     * 没有数据
     */
    fun setRefreshNothing(hideBiliocns: Boolean = false) {
        // tipText is not touched here, so a tip from an earlier error stays on screen with the
        // empty image.
        imageContent?.setBackgroundResource(0)
        progressBar?.visibility = View.GONE
        errorImage?.run {
            visibility = View.GONE
            setBackgroundResource(0)
        }
        emptyImage?.run {
            // When true, the empty image is hidden, so isErrorOrNothing returns false even though
            // statusCode is EMPTY_STATUS.
            if (hideBiliocns) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                setBackgroundResource(DrawableIds8.load_nothing)
            }
        }
        okView?.visibility = View.GONE
        visibility = View.VISIBLE
        statusCode = EMPTY_STATUS
    }

    /**
     * 正在加载
     */
    fun setRefreshing() {
        // A background resource takes precedence. Without one, the color field is used, which
        // gives a transparent background unless that field has been changed.
        if (backgroundRes != 0) {
            imageContent?.setBackgroundResource(backgroundRes)
        } else {
            imageContent?.setBackgroundColor(backgroundColor)
        }
        progressBar?.visibility = View.VISIBLE
        tipText?.visibility = View.GONE
        subtitleText?.visibility = View.GONE
        subtitleText1?.visibility = View.GONE
        okView?.visibility = View.GONE
        errorImage?.run {
            visibility = View.GONE
            setBackgroundResource(0)
        }
        emptyImage?.run {
            visibility = View.GONE
            setBackgroundResource(0)
        }
        visibility = View.VISIBLE
        statusCode = REFRESH_STATUS
    }

    /**
     * 自定义错误tip和错误图片
     * 注意：此时，重试提示不显示
     */
    @JvmOverloads
    fun showCustomError(tips: String? = null, imageUri: String? = null) {
        // With a blank tip, the call falls back to the plain error string and the default error
        // image, so any imageUri passed in is ignored.
        if (tips.isNullOrBlank()) {
            setRefreshError(false)
            return
        }
        imageContent?.setBackgroundResource(0)
        progressBar?.visibility = View.GONE
        errorImage?.run {
            //错误图标显示
            setVisible(true)
            // A null or blank imageUri falls back to the URI of the load_error drawable.
            val imageUrl: String =
                imageUri.takeIf { !it.isNullOrBlank() }
                    ?: BiliImageLoaderHelper.resourceToUri(resId = DrawableIds8.load_error)
            BiliImageLoader.with(context)
                .url(imageUrl)
                .failureImageResId(DrawableIds8.load_error)
                .fadeDuration(0)
                .into(this)
        }
        emptyImage?.run {
            visibility = View.GONE
            setBackgroundResource(0)
        }
        showEmptyTips(tips)
        visibility = VISIBLE
        statusCode = ERROR_STATUS
    }

    /**
     * Shows whatever text the tip already holds, without setting new text.
     */
    fun showEmptyTips() {
        tipText?.visibility = View.VISIBLE
    }

    fun showSubEmptyTip(subTitle: String, subTitle1: String) {
        subtitleText?.text = subTitle
        subtitleText1?.text = subTitle1
        subtitleText?.visibility = View.VISIBLE
        subtitleText1?.visibility = View.VISIBLE
    }

    fun showEmptyTips(@StringRes resId: Int) {
        tipText?.setText(resId)
        tipText?.visibility = View.VISIBLE
    }

    fun showEmptyTips(tips: String?) {
        tipText?.text = tips
        tipText?.visibility = View.VISIBLE
    }

    fun hideEmptyTips() {
        tipText?.visibility = View.GONE
    }

    /**
     * 当前是正在显示错误或者没有更多数据
     */
    fun isErrorOrNothing(): Boolean = errorImage?.visibility == View.VISIBLE || emptyImage?.visibility == View.VISIBLE

    fun isLoadEmpty(): Boolean = statusCode == EMPTY_STATUS
    fun isLoadError(): Boolean = statusCode == ERROR_STATUS
    fun isLoadErrorOrComplete(): Boolean = statusCode == ERROR_STATUS || statusCode == COMPLETE_STATUS
    fun isLoading(): Boolean = statusCode == REFRESH_STATUS
    /**
     * Depends only on spinner visibility and returns false whenever progressBar is null.
     */
    fun isRefreshing(): Boolean = progressBar?.visibility == View.VISIBLE
    /**
     * setRefreshNothing resets this background to load_nothing, so call this after it for the
     * custom image to stay.
     */
    fun setRefreshNothingImg(drawableId: Int) {
        emptyImage?.setBackgroundResource(drawableId)
    }

    /**
     * Status values stored in statusCode by setRefreshing, setRefreshComplete, setRefreshError or
     * showCustomError, and setRefreshNothing respectively.
     */
    companion object {
        const val REFRESH_STATUS = 1
        const val COMPLETE_STATUS = 2
        const val ERROR_STATUS = 3
        const val EMPTY_STATUS = 4

        fun attachTo(root: ViewGroup, extraFlag: Boolean = false, useTvBackground: Boolean = false, topPaddingEnabled: Boolean = false, bottomPaddingEnabled: Boolean = false): LoadingImageView {
            val ctx = root.context
            // Passes no attributes and a style of 0, so only the flags shape the view.
            val loadingImageView = LoadingImageView(ctx, null, 0, extraFlag, topPaddingEnabled, bottomPaddingEnabled)
            // Inside a FrameLayout the overlay fills the parent and is centered. Any other parent
            // gets plain match-parent params.
            val layoutParams =
                if (root is FrameLayout) {
                    FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT).apply {
                        gravity = Gravity.CENTER
                    }
                } else {
                    ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                }
            if (useTvBackground) {
                loadingImageView.backgroundRes = DrawableIds8.background_tv
            }
            loadingImageView.layoutParams = layoutParams
            // Makes the overlay itself neither a focus target nor a click target.
            loadingImageView.isFocusable = false
            loadingImageView.isClickable = false
            // Appended as the last child, so inside a FrameLayout it draws above the views already
            // there.
            root.addView(loadingImageView)
            return loadingImageView
        }
    }
}
