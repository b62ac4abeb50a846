/*
 * A persistent player overlay for a pause-time ad. It shows an ad cover, an ad mark label and a
 * shrinking "positive" container that holds the current video's cover, a continue-play text and a
 * tip. onWidgetShow stores the PauseAdEntity and binds the mark, and onConfigurationChanged then
 * drives the stages by the config's state number. createContentView must run before the other
 * methods, because every view field stays null until it does. bindPlayerContainer supplies the
 * current video card and lifecycle. The positive cover loads once per instance and then resizes
 * after layout, either at once or through a 500 ms animation.
 */
package app.core

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import com.bilibili.lib.image2.BiliImageLoader
import com.bilibili.lib.image2.bean.ImageInfo
import com.bilibili.lib.image2.bean.ImageLoadingListener
import com.bilibili.lib.image2.view.BiliImageView
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.entity.PauseAdEntity
import com.galrator.tv.yst.support.TopSpeedHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.video.util.setMixTextIcon
import com.galrator.tv.yst.widget.BoldTextView
import com.vallevan.lib.util.ViewUtil

import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.service.FunctionWidgetConfig
import tv.danmaku.biliplayerv2.widget.AbsFunctionWidget

class PauseAdWidget(context: Context) : AbsFunctionWidget(context) {

    /**
     * Set in bindPlayerContainer. Before that, no card URL or lifecycle can be read, so the
     * positive cover is not requested.
     */
    private var mPlayerContainer: PlayerContainer? = null
    private var mTipView: TextView? = null
    /**
     * This is the entity from the last show or config change. State 4, or a config that is not a
     * PauseAdConfig, sets it to null. After that, showPositiveState and showTipExitTexts find no
     * buttons and hide their texts.
     */
    private var mPauseAdEntity: PauseAdEntity? = null
    private var mAdMarkView: BoldTextView? = null
    private val mWidgetContext: Context
    private var mPositiveContainer: FrameLayout? = null
    private var mPositiveCover: BiliImageView? = null
    private var mContinuePlayView: TextView? = null
    /**
     * Set to true by the first loadPositiveCover and never cleared. Later stages therefore skip
     * the load and resize.
     */
    private var mCoverLoaded = false
    private var mAdCover: BiliImageView? = null
    private var mPositiveMask: View? = null

    /**
     * These are the end targets of the resize: MAX_WIDTH by MIN_HEIGHT, with full left and bottom
     * margins once the ratio reaches 1.
     */
    private val MAX_WIDTH = TvUtils.getDimensionPixelSize(R.dimen.px_574)
    private val MIN_HEIGHT = TvUtils.getDimensionPixelSize(R.dimen.px_330)
    private val MARGIN_LEFT = TvUtils.getDimensionPixelSize(R.dimen.px_81)
    private val MARGIN_BOTTOM = TvUtils.getDimensionPixelSize(R.dimen.px_31)

    companion object

    /**
     * state selects the handler in onConfigurationChanged. Because this is not a data class, !=
     * compares references, so any new instance counts as different.
     */
    class PauseAdConfig(val data: PauseAdEntity, val state: Int) : Configuration() {

        override fun different(other: Configuration): Boolean {
            return this != other
        }
    }

    init {
        mWidgetContext = context
    }

    override fun bindPlayerContainer(playerContainer: PlayerContainer) {
        mPlayerContainer = playerContainer
    }

    override fun getFunctionWidgetConfig() =
        FunctionWidgetConfig.Builder().persistent(true).build()

    override fun getTag() = "SyVideoPauseAdWidget"

    /**
     * Caches each child view once. Later methods reach them through safe calls, so anything called
     * before inflation does nothing to the views.
     */
    override fun createContentView(context: Context): View {
        val layout = View.inflate(context, R.layout.video_layout_pause_ad_for_fullscreen, null)
        mAdMarkView = layout.findViewById(R.id.tv_ad_mark)
        mPositiveContainer = layout.findViewById(R.id.fl_positive)
        mPositiveCover = layout.findViewById(R.id.iv_positive_cover)
        mContinuePlayView = layout.findViewById(R.id.tv_continue_play)
        mTipView = layout.findViewById(R.id.tv_pausead_tip)
        mAdCover = layout.findViewById(R.id.iv_ad_cover)
        mPositiveMask = layout.findViewById(R.id.v_positive_mask)
        return layout
    }

    override fun onWidgetShow(configuration: Configuration?) {
        super.onWidgetShow(configuration)
        // A configuration of any other type leaves the entity null, and then the ad mark is not
        // bound.
        mPauseAdEntity = (configuration as? PauseAdConfig)?.data
        BLog.i(tag, "onWidgetShow: $mPauseAdEntity")
        mPauseAdEntity?.let {
            bindAdMark(it)
        }
    }

    override fun onWidgetDismiss() {
        super.onWidgetDismiss()
        BLog.i(tag, "onWidgetDismiss: ")
    }

    override fun onConfigurationChanged(configuration: Configuration) {
        val config = configuration as? PauseAdConfig
        mPauseAdEntity = config?.data
        // Maps 1 to preparing, 2 to playing, 3 to the fallback cover and 4 to clearing the entity.
        // Any other value, or a non-PauseAdConfig, only replaces the entity.
        when (config?.state) {
            1 -> onPreparing(config.data)
            2 -> onPlaying(config.data)
            3 -> showCover2(config.data)
            4 -> release()
        }
    }

    override fun onRelease() {
    }

    private fun release() {
        mPauseAdEntity = null
    }

    private fun onPreparing(data: PauseAdEntity) {
        // 准备就绪
        BLog.i(tag, "preparing() called with: data = $data")
        // On the first call, loadPositiveCover ends in showPositiveState, which already refreshes
        // the tip. Later calls therefore only refresh the tip text.
        if (!mCoverLoaded) {
            loadPositiveCover()
        } else {
            showTipExitTexts()
        }
        // A missing first-frame URL becomes "". loadCover then shows the cover view without
        // loading a new image.
        loadCover(data.videoInfo?.firsti ?: "", data)
    }

    private fun onPlaying(data: PauseAdEntity) {
        // 开始播放
        BLog.i(tag, "playing() called with: data = $data")
        // Playing hides only the ad cover. The positive container keeps its size and texts.
        mAdCover?.visibility = View.GONE
    }

    private fun showCover2(data: PauseAdEntity) {
        BLog.i(tag, "showCover() called with: data = $data")

        // Unlike onPreparing, this does not refresh the tip text when the positive cover has
        // already loaded.
        if (!mCoverLoaded) {
            loadPositiveCover()
        }
        loadCover(
            data.videoInfo?.fallbackCover
                ?: "",
            data
        )
    }

    /**
     * The view is made visible even for an empty URL, so it keeps whatever image it last held.
     * Load failures are only logged.
     */
    private fun loadCover(coverUrl: String, data: PauseAdEntity) {
        mAdCover?.visibility = View.VISIBLE
        if (coverUrl.isNotEmpty()) {
            BiliImageLoader.with(mContext)
                .url(coverUrl)
                .enableAutoPlayAnimation(true)
                .enableAnimate(true, null, true)
                .imageLoadingListener(object : ImageLoadingListener {
                    override fun onImageLoadFailed(throwable: Throwable?) {
                        BLog.e(tag, "onImageLoadFailed: 视频封面图加载问题：$coverUrl, ${throwable?.message ?: ""}")
                    }

                }).into(mAdCover!!)
        }
    }

    private fun bindAdMark(data: PauseAdEntity) {
        // A null or empty adMark falls back to the string resource.
        val adMark = data.adMark
        if (adMark.isNullOrEmpty()) {
            mAdMarkView?.setText(R.string.ad_mark)
        } else {
            mAdMarkView?.text = adMark
        }
    }

    private fun loadPositiveCover() {
        // The flag is set before the card check. Even with no card or no URL, the resize still
        // runs and no retry happens.
        mCoverLoaded = true
        // The card is the current video's extra only when that extra is an AutoPlayCard. Otherwise
        // it is null and no image is requested.
        val card: AutoPlayCard? =
            mPlayerContainer?.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard

        val horizontalUrl = card?.horizontalUrl
        if (mPositiveCover != null && !horizontalUrl.isNullOrEmpty()) {
            BiliImageLoader.with(mContext)
                .url(horizontalUrl)
                .imageLoadingListener(object : ImageLoadingListener {
                    override fun onImageSet(imageInfo: ImageInfo?) {
                        BLog.i(tag, "onImageSet: ")
                    }

                    override fun onImageLoadFailed(throwable: Throwable?) {
                        BLog.i(tag, "onImageLoadFailed: ${throwable?.message}")
                    }

                }).into(mPositiveCover!!)
        }
        // Posting waits until the container has been measured, so the resize starts from its
        // laid-out size. A missing container gives 0.
        mPositiveContainer?.post {
            val width = mPositiveContainer?.measuredWidth ?: 0
            val height = mPositiveContainer?.measuredHeight ?: 0
            // In either speed mode the animation is skipped and the final state is applied at
            // once.
            if (TopSpeedHelper.isSuperSpeedTakeEffect() || TopSpeedHelper.isTopSpeed()) {
                showPositiveState(width, height)
            } else {
                animateResize(width, height)
            }
        }
    }

    private fun animateResize(width: Int, height: Int) {
        // The animated value runs from 0 to 1 and is fed to applySize. At 0 the container keeps
        // its measured size with no margins; at 1 it reaches the targets.
        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.duration = 500
        animator.addUpdateListener {
            // 默认1f，最小值0f
            val radio = it.animatedValue as? Float ?: 1f
            applySize(width, height, radio)
        }
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {
            }

            // Clearing the listeners stops the animator from holding this widget. A cancelled
            // animation never reaches showPositiveState.
            override fun onAnimationEnd(animation: Animator?) {
                animator.removeAllUpdateListeners()
                animator.removeAllListeners()
                showPositiveState(width, height)
            }

            override fun onAnimationCancel(animation: Animator?) {
            }

            override fun onAnimationStart(animation: Animator?) {
            }
        })
        animator.start()
    }

    /**
     * Applies the final size and the frame and mask backgrounds, and makes both text views
     * visible. The button texts below may then hide them again.
     */
    private fun showPositiveState(width: Int, height: Int) {
        applySize(width, height, 1f)
        mPositiveContainer?.setBackgroundResource(R.drawable.video_bg_white_rectangle_frame)
        mContinuePlayView?.visibility = View.VISIBLE
        mTipView?.visibility = View.VISIBLE
        mPositiveMask?.setBackgroundResource(R.drawable.video_pausead_positive_bg_masking)
        // 初始文字
        mPauseAdEntity?.buttons?.firstOrNull {
            return@firstOrNull it.belong == 1
        }?.exitTexts?.let {
            mContinuePlayView?.run {
                ViewUtil.letVisible(this)
                val lifecycle = mPlayerContainer?.playerParams?.playerLifecycleOwner?.lifecycle
                setMixTextIcon(
                    lifecycle,
                    it
                )
            }
        } ?: mContinuePlayView?.let {
            ViewUtil.letGone(it)
        }
        showTipExitTexts()
    }

    /**
     * Interpolates linearly from the measured size to the targets, and toInt truncates the result.
     * For example, with width 1920, MAX_WIDTH 574 and radio 0.5: 1920 - 1346 * 0.5 = 1247. Sizes
     * change only when the layout params are MarginLayoutParams.
     */
    private fun applySize(width: Int, height: Int, radio: Float) {
        mPositiveContainer?.also {
            val marginParams = (it.layoutParams as? ViewGroup.MarginLayoutParams)?.also { params ->
                params.width = (width - (width - MAX_WIDTH) * radio).toInt()
                params.height = (height - (height - MIN_HEIGHT) * radio).toInt()
                params.leftMargin = (MARGIN_LEFT * radio).toInt()
                params.bottomMargin = (MARGIN_BOTTOM * radio).toInt()
            }
            it.layoutParams = marginParams
        }
    }

    /**
     * Uses the first button whose belong is 2. The tip view is hidden when there is no such button
     * or it has no exitTexts.
     */
    private fun showTipExitTexts() {
        mPauseAdEntity?.buttons?.firstOrNull {
            return@firstOrNull it.belong == 2
        }?.exitTexts?.let {
            mTipView?.run {
                ViewUtil.letVisible(this)
                val lifecycle = mPlayerContainer?.playerParams?.playerLifecycleOwner?.lifecycle
                setMixTextIcon(
                    lifecycle,
                    it
                )
            }
        } ?: mTipView?.let {
            ViewUtil.letGone(it)
        }
    }

}
