/*
 * Shows a preview thumbnail and a time label that follow a seek bar's position. The player sends a
 * ThumbnailConfiguration to onConfigurationChanged, which stores the seek bar and calls
 * updateThumbnailInfo. That method posts the work to a handler: it applies the bottom margin,
 * reads thumbnail info from the ThumbnailPreviewFeature service bound in onWidgetShow, places the
 * preview over the seek position and asks a loader for the frame. The loader replies through
 * onBitmap, which sets the image on the main thread. Before the service is bound, the info read is
 * null and the preview is hidden.
 */
package com.galrator.tv.yst.video.widget.function.seek

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView

import app.core.ThumbnailPreviewFeature
import app.core.SizeChangeListener
import app.core.DrawableRes2
import app.core.IdRes3
import app.core.LayoutRes3
import app.core.ThumbnailInfo

import com.bilibili.base.MainThread
import com.bilibili.base.util.HandlerThreads
import com.galrator.tv.yst.player.utils.TimeFormater

import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.service.FunctionWidgetConfig
import tv.danmaku.biliplayerv2.service.PlayerServiceManager
import tv.danmaku.biliplayerv2.widget.AbsFunctionWidget

class SeekThumbnailWidget : AbsFunctionWidget, SizeChangeListener, ThumbnailLoader.IndexCallback {
    private var seekBarWidth = 0
    private var seekBarOffset: Int = 0
    private var initialized = false
    private var currentPosition: Int = 0
    private var seekBar: SeekBar? = null

    private lateinit var playerContainer: PlayerContainer

    private var contentView: View? = null
    private var previewLayout: View? = null
    private var focusImage: ImageView? = null
    private var focusTime: TextView? = null
    private var thumbInfo: ThumbnailInfo? = null
    private var hasThumbnail = false
    private var seekTip: TextView? = null

    private var lastWidth: Int? = 0

    private val statsContentContainer = PlayerServiceManager.Client<ThumbnailPreviewFeature>()

    /**
     * The argument is multiplied by 1000 before the fragment lookup, and forwardDuration is
     * divided by 1000, so it is compared as whole seconds. For example, 130 inside a fragment with
     * forwardDuration 120000 gives 10. With no fragment, the value is returned unchanged.
     */
    override fun toIndex(progress: Int): Int {
        val fragment = playerContainer.playerCoreService.getFragmentByPosition(progress * 1000)
                ?: return progress
        return progress - fragment.forwardDuration / 1000
    }

    /**
     * The seek tip is hidden at once. Layout and image work runs later on handler 0, so it sees
     * the latest seekBar but not necessarily a measured layout.
     */
    fun updateThumbnailInfo(progress: Int, max: Int, bottomMargin: Int, forceUpdate: Boolean) {
        seekTip?.visibility = View.GONE
        HandlerThreads.getHandler(0).post {
            applyBottomMargin(bottomMargin)
            //刷新缩列图信息
            applyThumbnailInfo(statsContentContainer.service?.getThumbnailInfo())
            // Placement needs seekBarWidth and seekBarOffset, which applyBottomMargin can only
            // measure once a seek bar is known.
            if (seekBar != null) {
                previewLayout?.x = computeThumbX(progress, max)
                refreshFocusImage(progress)
                focusTime?.text = TimeFormater.formatTimeWithHour(progress.toLong())
            }
        }
    }


    constructor(context: Context) : super(context)

    override fun getTag(): String {
        return "SeekThumbnailFunctionWidgetV3"
    }

    override fun bindPlayerContainer(playerContainer: PlayerContainer) {
        this.playerContainer = playerContainer
    }

    override fun createContentView(context: Context): View {
        val contentView = LayoutInflater.from(context).inflate(LayoutRes3.bili_app_player_seek_thumbnail_v3, null)
        this.contentView = contentView
        previewLayout = contentView.findViewById(IdRes3.ll_preview_layout)
        focusImage = contentView.findViewById(IdRes3.thumnail_focus)
        focusTime = contentView.findViewById(IdRes3.focusTime)
        seekTip = contentView.findViewById(IdRes3.tv_seek_tip)
        return contentView
    }

    override fun onSizeChanged(width: Int, height: Int) {
        lastWidth = width
    }

    override fun onConfigurationChanged(configuration: AbsFunctionWidget.Configuration) {
        if (configuration !is ThumbnailConfiguration) return
        // Hiding leaves the previous seekBar in place, shows the border drawable and skips any
        // update.
        if (configuration.hideThumbnail) {
            focusImage?.setImageResource(DrawableRes2.thumnail_border_shap)
            return
        }
        seekBar = configuration.seekBar
        //新增或者修改缩略图
        updateThumbnailInfo(configuration.progress, configuration.max, configuration.bottomMargin, configuration.forceUpdate)
    }

    override fun getFunctionWidgetConfig(): FunctionWidgetConfig {
        return FunctionWidgetConfig.Builder()
                .dismissWhenActivityStop(true)
                .dismissWhenScreenModeChange(true)
                .dismissWhenVideoCompleted(true)
                .persistent(true)
                .launchType(2)
                .setPriority(-1)
                .build()
    }

    override fun onWidgetShow() {
        super.onWidgetShow()
        currentPosition = playerContainer.playerCoreService.getCurrentPosition()
        playerContainer.playerServiceManager.bindService(
                PlayerServiceManager.ServiceDescriptor.obtain(ThumbnailPreviewFeature::class.java), statsContentContainer)
        // This throws if binding did not supply a service. The observer is added only after
        // binding.
        val contentContainer = statsContentContainer.service!!
        contentContainer.addObserver(this)
    }

    override fun onWidgetDismiss() {
        super.onWidgetDismiss()
        // The service reference is taken before unbinding so this widget can still be removed as
        // an observer afterwards.
        val contentContainer = statsContentContainer.service
        playerContainer.playerServiceManager.unbindService(
                PlayerServiceManager.ServiceDescriptor.obtain(ThumbnailPreviewFeature::class.java), statsContentContainer)
        contentContainer!!.removeObserver(this)
    }

    override fun onRelease() {

    }

    private fun resetThumbnail() {
    }

    private fun applyBottomMargin(bottomMargin: Int) {
        // The seek bar width is measured only once. The offset centres the progress drawable
        // inside the content view. For example, a content width of 1920 and a drawable width of
        // 1600 give an offset of 160.
        if (!initialized && seekBar != null) {
            initialized = true
            seekBarWidth = seekBar!!.progressDrawable.bounds.width()
            seekBarOffset = ((contentView?.width ?: 0) - seekBarWidth) / 2
        }
        val params = previewLayout?.layoutParams as? LinearLayout.LayoutParams
        // A layout pass is requested only when the margin actually changes, or when the params are
        // not LinearLayout params.
        if (params == null || params.bottomMargin != bottomMargin) {
            params?.bottomMargin = bottomMargin
            previewLayout?.requestLayout()
        }
    }

    private fun computeThumbX(progress: Int, max: Int): Float {
        // The preview is centred on the progress point and then clamped so it stays within the
        // seek bar span. With offset 160, width 1600, progress 30000 of 60000 and a preview 200
        // wide, posX is 160 + 800 - 100 = 860, inside the range 160 to 1560. Half the preview
        // width uses integer division.
        var posX = seekBarOffset + progress.toFloat() / max * seekBarWidth - (previewLayout?.width ?: 0) / 2
        val minX = seekBarOffset.toFloat()
        val maxX = (contentView?.width ?: 0) - seekBarOffset - (previewLayout?.width ?: 0).toFloat()
        if (posX < minX) {
            posX = minX
        } else if (posX > maxX) {
            posX = maxX
        }
        return posX
    }

    private fun refreshFocusImage(progress: Int) {
        var info = thumbInfo
        val hasAd = playerContainer.playerCoreService.hasAd()
        // 无广告且未启用新策略时使用整段缩略图，否则按分段取缩略图
        val thumbnailLoader = if (!hasAd && !ThumbnailCache.isNewThumbStrategy()) {
            ThumbnailLoader.getInstance()!!
        } else {
            val order = getFragmentOrder(progress)
            BLog.v("ThumbnailFunctionWidget", "refreshFocusImage() called with: progress = $progress, order = $order")
            info = getThumbnailInfoByOrder(order)
            ThumbnailPreviewManager.getInstance()
        }
        if (info == null) {
            focusImage?.setImageResource(DrawableRes2.thumnail_border_shap)
            return
        }
        // This changes the shared thumbInfo object (or its split entry) so the loader knows
        // whether ads split the timeline.
        info.split = hasAd
        // The progress is divided by 1000 so the loader gets whole seconds.
        thumbnailLoader.loadThumbnail(info, progress / 1000, this)
    }

    override fun onBitmap(success: Boolean, index: Int, bitmap: Bitmap?) {
        // The callback thread is not assumed. A null or recycled bitmap falls back to the border
        // drawable, and success and index are not read.
        MainThread.runOnMainThread {
            if (bitmap == null || bitmap.isRecycled) {
                focusImage?.setImageResource(DrawableRes2.thumnail_border_shap)
            } else {
                focusImage?.setImageBitmap(bitmap)
            }
        }
    }

    private fun getFragmentOrder(progress: Int): Int {
        // When no fragment contains the position, order 0 is used.
        return playerContainer.playerCoreService.getFragmentByPosition(progress)?.order ?: 0
    }

    private fun getThumbnailInfoByOrder(order: Int): ThumbnailInfo? {
        // Without split infos, the whole info serves every order. An order past the end returns
        // null, so the caller shows the border drawable.
        if (thumbInfo?.splitThumbnailInfos.isNullOrEmpty()) {
            return thumbInfo
        }
        return thumbInfo?.splitThumbnailInfos?.getOrNull(order)
    }

    private fun applyThumbnailInfo(thumbnailInfo: ThumbnailInfo?) {
        val previous = thumbInfo
        // Only a change of cid between two non-null infos calls resetThumbnail.
        if (previous != null && thumbnailInfo != null) {
            if (thumbnailInfo.cid != previous.cid) {
                resetThumbnail()
            }
        }
        thumbInfo = thumbnailInfo
        // INVISIBLE keeps the preview's layout space, so its width stays available to
        // computeThumbX. isEnable decides visibility only when info exists.
        if (thumbnailInfo == null) {
            hasThumbnail = false
            previewLayout?.visibility = View.INVISIBLE
        } else {
            hasThumbnail = true
            previewLayout?.visibility = if (thumbnailInfo.isEnable) View.VISIBLE else View.INVISIBLE
        }
    }

    class ThumbnailConfiguration : AbsFunctionWidget.Configuration() {
        var enabled = false
        var progress = 0
        var seekBar: SeekBar? = null
        var max = 0
        var changed = false
        var bottomMargin = 0
        var hideThumbnail = false
        var forceUpdate = false
        var hasHighEnergy = false
        /**
         * Always returning true makes every configuration count as changed, so each one reaches
         * onConfigurationChanged.
         */
        override fun different(other: AbsFunctionWidget.Configuration): Boolean = true
    }

    companion object
}
