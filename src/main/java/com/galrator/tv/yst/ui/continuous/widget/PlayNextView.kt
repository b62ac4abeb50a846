/*
 * Shows prompts over playback: a next-episode or next-page tip, or an auto-play card for the
 * upcoming video, with the card layout chosen by AutoPlayDisplay.videoType. Each prompt sits in a
 * ViewStub that is inflated the first time it is shown and then cached in the fields, so later
 * shows only switch visibility and refill the content. If that prompt is already visible, a show
 * call only makes this view visible and changes nothing else; hideTips turns the prompts off
 * again. Requests to hide other player UI go through the player from setPlayer and are skipped
 * while none is set.
 */
package com.galrator.tv.yst.ui.continuous.widget

import android.content.Context
import android.text.Html
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import bl.IPgcPlayer
import bl.ResId
import bl.ResLayout
import bl.ResString

import com.bilibili.lib.image.ImageLoader
import com.galrator.tv.yst.api.continuous.AutoPlayDisplay

import kotlin.jvm.JvmOverloads

import tv.danmaku.android.log.BLog

/**
 * 播放提示控件.<br/>
 * 出现提示后自动播放下一集/推荐视频(或)跳转下一页 <br/>
 */
class PlayNextView @JvmOverloads constructor(context: Context,
                                             attrs: AttributeSet? = null,
                                             defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Each container stays null until its ViewStub is inflated. A non-null value is what prevents
     * a second inflate, because a ViewStub can be inflated only once.
     */
    private var pgcContainer: View? = null
    private var ugcContainer: View? = null
    private var nextEpContainer: View? = null
    private var pgcCover: ImageView? = null
    private var ugcCover: ImageView? = null
    private var pgcTitle: TextView? = null
    private var ugcTitle: TextView? = null
    private var nextEpTips: TextView? = null

    /**
     * Set through setPlayer. Until then, the show methods send no hide events.
     */
    private var player: IPgcPlayer? = null

    init {
        LayoutInflater.from(context).inflate(ResLayout.layout_play_next, this, true)
    }

    /**
     * Hides only the containers that have been inflated, and leaves this view's own visibility as
     * it is.
     */
    fun hideTips() {
        if (pgcContainer != null) {
            pgcContainer?.visibility = View.GONE
        }

        if (ugcContainer != null) {
            ugcContainer?.visibility = View.GONE
        }

        if (nextEpContainer != null) {
            nextEpContainer?.visibility = View.GONE
        }
    }

    /**
     * isNextEp chooses between the next-episode and next-page texts. number fills the format
     * placeholder, and the result is parsed as HTML, so markup in the string resource renders
     * styled. While the container is visible, a call does not update the text.
     */
    fun showNextEpTips(isNextEp: Boolean, number: Int) {
        visibility = View.VISIBLE
        if (nextEpContainer == null || nextEpContainer?.visibility != View.VISIBLE) {
            if (nextEpContainer == null) {
                val vsNextEp = findViewById<ViewStub>(ResId.cts_fl_next_ep)
                nextEpContainer = vsNextEp?.inflate()
                // The tip text view is looked up in this whole view, not inside the inflated
                // container.
                nextEpTips = findViewById(ResId.cts_tv_next_ep_tips)
            }

            nextEpContainer?.visibility = View.VISIBLE
            if (isNextEp) {
                nextEpTips?.let { tip ->
                    tip.text = Html.fromHtml(String.format(context.getString(ResString.text_next_ep_tips), number))
                }

            } else {
                nextEpTips?.let { tip ->
                    tip.text = Html.fromHtml(String.format(context.getString(ResString.text_next_page_tips), number))
                }
            }
            //展示的时候需要通知外界 一些事件隐藏掉
            player?.sendEvent("BasePlayerEventHideMediaControllers")
            player?.sendEvent("BasePlayerEventHidePlayerMenu")
        }
    }

    fun showAutoPlayTips(autoPlay: AutoPlayDisplay) {
        visibility = View.VISIBLE
        // videoType 1 uses the ugc container with the horizontal image. Every other value goes to
        // the pgc container with the vertical image.
        if (autoPlay.videoType == 1) {
            if (ugcContainer == null || ugcContainer?.visibility != View.VISIBLE) {
                if (ugcContainer == null) {
                    val vsUgc = findViewById<ViewStub>(ResId.cts_cls_ugc)
                    ugcContainer = vsUgc?.inflate()
                    ugcCover = ugcContainer?.findViewById(ResId.cts_iv_ugc)
                    ugcTitle = ugcContainer?.findViewById(ResId.cts_tv_ugc_title)
                    BLog.i("PlayNextView", "showNextUgcTips init")
                }
                ugcContainer?.visibility = View.VISIBLE
                // Falls back to autoPlay.cover when hot, publicity or the URL is null, or the URL
                // is empty. For example, horizontalUrl "" shows cover.
                val coverDisplay: String? = if (autoPlay.hot?.publicity?.horizontalUrl.isNullOrEmpty()) {
                    autoPlay.cover
                } else {
                    autoPlay.hot?.publicity?.horizontalUrl
                }
                ImageLoader.getInstance().displayImage(coverDisplay, ugcCover)
                ugcTitle?.text = autoPlay.title
                //展示的时候需要通知外界 一些事件隐藏掉
                player?.sendEvent("BasePlayerEventHideMediaControllers")
            }
        } else {
            if (pgcContainer == null || pgcContainer?.visibility != View.VISIBLE) {
                if (pgcContainer == null) {
                    val vsPgc = findViewById<ViewStub>(ResId.cts_cls_pgc)
                    pgcContainer = vsPgc?.inflate()
                    pgcCover = pgcContainer?.findViewById(ResId.cts_iv_pgc)
                    pgcTitle = pgcContainer?.findViewById(ResId.cts_tv_pgc_title)
                    BLog.i("PlayNextView", "showNextPgcTips init")
                }
                pgcContainer?.visibility = View.VISIBLE
                // Same fallback as the ugc branch, but it uses verticalUrl.
                val coverDisplay: String? = if (autoPlay.hot?.publicity?.verticalUrl.isNullOrEmpty()) {
                    autoPlay.cover
                } else {
                    autoPlay.hot?.publicity?.verticalUrl
                }
                ImageLoader.getInstance().displayImage(coverDisplay, pgcCover)
                pgcTitle?.text = autoPlay.title
                //展示的时候需要通知外界 一些事件隐藏掉
                player?.sendEvent("BasePlayerEventHideMediaControllers")
            }
        }
    }

    fun setPlayer(player: IPgcPlayer) {
        this.player = player
    }
}
