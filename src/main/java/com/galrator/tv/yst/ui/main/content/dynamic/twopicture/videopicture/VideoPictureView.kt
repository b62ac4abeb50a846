/*
 * A picture card that plays a video preview over its cover image while it holds focus. Gaining
 * focus, when the page also has focus, posts a start of playback 500 ms later on HandlerThreads
 * queue 0 and starts a timer that switches the texts to the play style. Losing focus or detaching
 * from the window cancels the pending start and stops the player. Player callbacks swap the
 * visibility of the cover and the video and restore the original texts when playback ends. A click
 * writes the current play progress into the item uri before the superclass handles it.
 */
package com.galrator.tv.yst.ui.main.content.dynamic.twopicture.videopicture

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import app.core.CommonIds
import app.core.Dimens
import app.core.TabIds
import com.alibaba.fastjson.JSON
import com.bilibili.base.util.HandlerThreads
import com.bilibili.lib.ui.BaseFragment
import com.galrator.tv.yst.api.category.CategoryMeta
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.player.facade.data.CommonData
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.support.ad.DynamicCardSharer
import com.galrator.tv.yst.ui.main.content.dynamic.ChoicenessCardItemModel
import com.galrator.tv.yst.ui.main.content.dynamic.fourpicture.ChoicenessItemCallback
import com.galrator.tv.yst.ui.main.content.dynamic.twopicture.TwoPictureHelper
import com.galrator.tv.yst.ui.main.content.dynamic.twopicture.picturecard.PictureCardView
import tv.danmaku.android.log.BLog

/**
 * 支持聚焦播放视频的图片卡片
 */
class VideoPictureView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : PictureCardView(context, attrs, defStyleAttr) {
    /**
     * Set in bindView and used for the ad report data and the card sharer update. It stays 0 until
     * bindView runs.
     */
    private var cardPosition: Int = 0
    private lateinit var videoView: View
    /**
     * Each card has its own player. Its listener is registered in init.
     */
    private val videoPlayer = CardVideoPlayer()
    private var pageCallback: ChoicenessItemCallback? = null

    // 添加视频播放的view
    private fun addVideoView() {
        // The hashCode id is what startPlay later receives as the target view id.
        videoView = RoundVideoView(context).apply {
            id = hashCode()
            setRoundConnerRadius(TvUtils.getDimensionPixelSize(Dimens.px_8))
        }
        val layoutParams = ConstraintLayout.LayoutParams(
            TvUtils.getDimensionPixelSize(Dimens.px_852),
            TvUtils.getDimensionPixelSize(Dimens.px_480)
        ).apply {
            // All four edges are tied to iv_cover and the size is fixed at px_852 by px_480, so
            // the video view is centred on the cover.
            leftToLeft = TabIds.iv_cover
            rightToRight = TabIds.iv_cover
            topToTop = TabIds.iv_cover
            bottomToBottom = TabIds.iv_cover
        }
        // Index 0 makes it the first child drawn, so the title and text views draw on top of the
        // video.
        addView(videoView, 0, layoutParams)
    }

    override fun bindView(
        data: ChoicenessCardItemModel?,
        metaData: CategoryMeta?,
        tabId: String?,
        position: Int,
        pageCallback: ChoicenessItemCallback?
    ) {
        super.bindView(data, metaData, tabId, position, pageCallback)
        cardPosition = position
        this.pageCallback = pageCallback
    }

    private fun delayPlayVideo() {
        // The video view is shown at once, but the cover hides only when onPlayPrepare(true)
        // arrives.
        videoView.visibility = View.VISIBLE
        // 移除上一次的回调
        HandlerThreads.remove(0, videoPlayRunnable)
        val cardModel = getTag(CommonIds.item_data) as? ChoicenessCardItemModel
        // 使用消息队列延迟远程拉流
        videoPlayRunnable.playData = cardModel?.raw
        // Any start still pending is removed before this post, so a quick focus, blur and focus
        // leaves one start 500 ms after the last call.
        HandlerThreads.postDelayed(0, videoPlayRunnable, 500)
    }

    private val videoPlayListener = object : CardVideoPlayer.VideoPlayListener {
        override fun onPlayPrepare(prepare: Boolean) {
            handleVideoShow(prepare)
        }

        override fun onPlayEnd() {
            handleVideoShow(false)
            // setOriginFocusStyle changes the texts only if the card still has focus.
            setOriginFocusStyle()
        }
    }

    private fun handleContentStyle(gainFocus: Boolean) {
        if (gainFocus) {
            val cardModel = getTag(CommonIds.item_data) as? ChoicenessCardItemModel
            // infoFadeTime is in seconds. A missing value gives 3 * 1000 = 3000 ms, and a value of
            // 5 gives 5000 ms.
            val fadeTime = (cardModel?.raw?.playFocus?.infoFadeTime ?: 3L) * 1000L
            HandlerThreads.postDelayed(0, playFocusStyleRunnable, fadeTime)
            // The original texts show right away and stay until the fade timer runs
            // setPlayFocusStyle.
            setOriginFocusStyle()
        } else {
            // Losing focus only cancels the pending switch. It does not restore the texts here.
            HandlerThreads.remove(0, playFocusStyleRunnable)
        }
    }

    private val playFocusStyleRunnable = Runnable { setPlayFocusStyle() }

    // 显示视频播放的view
    private fun handleVideoShow(prepare: Boolean) {
        // The cover and the video always get opposite states. INVISIBLE keeps both views' layout
        // space.
        viewBinding.ivCover.visibility = if (prepare) View.INVISIBLE else View.VISIBLE
        videoView.visibility = if (prepare) View.VISIBLE else View.INVISIBLE
    }

    // 恢复原始的文本显隐控制
    private fun setOriginFocusStyle() {
        if (hasFocus()) {
            viewBinding.apply {
                // When this flag is set, only the "New" views are toggled. The older layout also
                // moves viewFullCover.
                if (TvUtils.ab166CardEnlarge) {
                    viewTitleNew.visibility = View.VISIBLE
                    setOriginTextVisible(tvDescNew)
                    setOriginTextVisible(tvLabelNew)
                    setOriginTextVisible(tvTotalNew)
                } else {
                    // 显示简介 角标
                    setOriginTextVisible(tvDesc)
                    setOriginTextVisible(tvLabel)
                    setOriginTextVisible(tvTotal)

                    // 往下移动 列式附加组件距离顶部距离
                    val layoutParams = viewFullCover.layoutParams as? ConstraintLayout.LayoutParams
                    val topPadding = TvUtils.getDimensionPixelSize(Dimens.px_188)
                    // The margin changes only when it differs, which avoids a relayout on every
                    // focus.
                    if (layoutParams != null && layoutParams.topMargin != topPadding) {
                        layoutParams.topMargin = topPadding
                        requestLayout()
                    }
                    handleTitleMargin()
                }
            }
        }
    }

    private fun setOriginTextVisible(view: View) {
        // A view shows only if its tab_tag_visible tag is exactly true. A missing tag or any other
        // value hides it with GONE.
        if (view.getTag(TabIds.tab_tag_visible) == true) {
            view.visibility = View.VISIBLE
        } else {
            view.visibility = View.GONE
        }
    }

    // 聚焦播放状态显隐控制
    private fun setPlayFocusStyle() {
        viewBinding.apply {
            if (TvUtils.ab166CardEnlarge) {
                viewTitleNew.visibility = View.GONE
                tvDescNew.visibility = View.GONE
                tvLabelNew.visibility = View.GONE
                tvTotalNew.visibility = View.GONE
            } else {
                // 隐藏简介，热度
                tvDesc.visibility = View.GONE
                tvLabel.visibility = View.GONE
                tvTotal.visibility = View.GONE
                // 往上移动附加title组件
                val layoutParams = viewFullCover.layoutParams as? ConstraintLayout.LayoutParams
                // In this style the top margin is px_388, and setOriginFocusStyle sets it back to
                // px_188.
                val topPadding = TvUtils.getDimensionPixelSize(Dimens.px_388)
                if (layoutParams != null && layoutParams.topMargin != topPadding) {
                    layoutParams.topMargin = topPadding
                    requestLayout()
                }
                handleTitleMargin()
            }
        }
    }

    private val videoPlayRunnable = object : Runnable {
        // delayPlayVideo sets this before each post, so the runnable plays the item bound when it
        // was posted.
        var playData: MainRecommendV3.Data? = null

        override fun run() {
            // The run does nothing if a video is already playing or the card left the window
            // during the delay.
            if (!videoPlayer.isPlaying && ViewCompat.isAttachedToWindow(this@VideoPictureView)) {
                videoPlayer.startPlay(
                    context,
                    videoView.id,
                    playData,
                    playData?.serial?.jumpEpType?.toInt(),
                    CommonData.ReportData().apply {
                        spmid = categoryMetaData?.spmid
                        fromSpmid = spmid
                        autoPlay = "6"
                        trackId =
                            JSON.parseObject(playData?.regionSceneCard)?.getString("internal_track_id") ?: ""
                        adReportData = TwoPictureHelper.transformReportData(playData, cardPosition)
                    }
                )
            }
        }
    }

    init {
        // init comes after the property declarations, so videoPlayListener and the runnables are
        // already set when this block runs.
        addVideoView()
        videoPlayer.setVideoPlayListener(videoPlayListener)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // This stops playback and any pending start when the card leaves the window.
        stopPlayVideo()
    }

    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
        // If the page reports no focus, the event changes nothing: no start, no stop and no style
        // change. A null callback lets the event through.
        if (pageCallback?.pageHasFocus() == false) {
            return
        }

        if (gainFocus) {
            delayPlayVideo()
        } else {
            stopPlayVideo()
        }
        handleContentStyle(gainFocus)
    }

    private fun stopPlayVideo() {
        // 移除远程拉流回调
        HandlerThreads.remove(0, videoPlayRunnable)
        // After the player stops, handleVideoShow(false) shows the cover again.
        videoPlayer.stopPlay()
        // 关闭视频
        handleVideoShow(false)
    }

    // 暂停视频播放
    fun pauseVideoPlay(isVisible: Boolean): Boolean {
        // stopPlayVideo is given to pausePlay as its callback. When the pause succeeds and
        // isVisible is true, the video view also becomes GONE.
        return videoPlayer.pausePlay { stopPlayVideo() }.also {
            if (it && isVisible) {
                videoView.visibility = GONE
            }
        }
    }

    // 恢复视频播放
    fun resumeVideoPlay(): Boolean {
        // delayPlayVideo is passed as the resume callback, so a restart goes through the same 500
        // ms delay.
        return videoPlayer.resumePlay { delayPlayVideo() }
    }

    // 视频是否正在播放中
    fun isVideoPlaying(): Boolean {
        return videoPlayer.isPlaying
    }

    fun setPlayerContext(fragment: BaseFragment) {
        videoPlayer.setPlayerContext(fragment)
    }

    fun closeVideoPlay() {
        stopPlayVideo()
    }

    fun activeVideoPlay() {
        delayPlayVideo()
    }
    override fun performClick(): Boolean {
        val cardModel = getTag(CommonIds.item_data) as? ChoicenessCardItemModel
        cardModel?.raw?.apply {
            val itemUri = uri
            // A null or empty uri leaves the item unchanged and goes straight to the superclass
            // click.
            if (!itemUri.isNullOrEmpty()) {
                try {
                    val queryParam = "force_play_progress"
                    var currentPlayUri = itemUri
                    if (!itemUri.contains(queryParam)) {
                        // The flag is appended with '&', which assumes the uri already has a query
                        // part.
                        currentPlayUri = "$itemUri&force_play_progress=true"
                    }
                    // The progress is divided by 1000, so 42000 becomes 42.
                    val currentProgress = (videoPlayer.getPlayProgress() / 1000)
                    val progressKey = "&progress="
                    if (currentPlayUri.contains(progressKey)) {
                        // For "a?x=1&progress=10&y=2", end points at "&y", oldProgress is "10" and
                        // the result holds "&progress=42". With no later '&', the value runs to
                        // the end of the uri.
                        val start = currentPlayUri.indexOf(progressKey)
                        val end = currentPlayUri.indexOf("&", start + 1)
                        val oldProgress = if (end > 0) {
                            currentPlayUri.substring(start + progressKey.length, end)
                        } else {
                            currentPlayUri.substring(start + progressKey.length, currentPlayUri.length)
                        }
                        val replaceOld = "${progressKey}${oldProgress}"
                        val replaceNew = "${progressKey}${currentProgress}"
                        // This writes into the raw item held by the tagged model, so anything that
                        // reads it later sees the new uri.
                        uri = currentPlayUri.replace(replaceOld, replaceNew)

                    } else {
                        uri = "$currentPlayUri$progressKey${currentProgress}"
                    }

                    // The check runs on the uri before the progress was added. The second argument
                    // is true when the player is not playing.
                    if (currentPlayUri.contains("type=26")) {
                        DynamicCardSharer.updateCardData(this, !videoPlayer.isPlaying, cardPosition)
                    }
                } catch (e: Exception) {
                    // Errors are only logged, and the click still goes on to super.performClick.
                    BLog.e("VideoPictureView", "performClick e: $e")
                }
            }
        }
        return super.performClick()
    }
}
