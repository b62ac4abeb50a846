/*
 * Shows a bottom bar in the player with a horizontally scrolling marquee text. Callers control it
 * by sending configurations. VisibilityConfiguration shows or hides the bar. TextConfiguration
 * sets the text and shows the bar, or hides it when the text is null. When the marquee reports
 * that scrolling is complete, the bar is hidden. Text updates and the visibility changes that come
 * from TextConfiguration are posted to the main thread.
 */
package com.galrator.tv.yst.video.ui.widgets

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.core.LayoutIds
import app.core.ViewIds
import com.bilibili.base.MainThread
import com.bilibili.lib.media.resource.MediaResource
import com.galrator.tv.yst.video.service.helpers.MarqueeHorizontalTextView
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.widget.AbsFunctionWidget

class BottomFlyWidget(context: Context) : AbsFunctionWidget(context), MarqueeHorizontalTextView.OnMarqueeCompleteListener {
    private var playerContainer: PlayerContainer? = null
    private var mediaResource: MediaResource? = null
    private var flyView: View? = null
    private var tvScroll: MarqueeHorizontalTextView? = null

    override fun bindPlayerContainer(playerContainer: PlayerContainer) {
        this.playerContainer = playerContainer
        mediaResource = playerContainer.playerCoreService.mediaResource
    }

    override fun createContentView(context: Context): View {
        flyView = LayoutInflater.from(context).inflate(LayoutIds.player_unite_bottom_fly_live_bar, null)
        // The cast requires tv_scroll in the inflated layout to be a MarqueeHorizontalTextView. If
        // the lookup returns null or another type, the cast throws.
        tvScroll = flyView?.findViewById<TextView>(ViewIds.tv_scroll) as MarqueeHorizontalTextView
        tvScroll?.setOnMarqueeCompleteListener(this)
        return flyView!!
    }

    override fun onConfigurationChanged(configuration: Configuration) {
        super.onConfigurationChanged(configuration)
        // Unlike the text path, this visibility change is applied directly on the calling thread.
        if (configuration is VisibilityConfiguration) {
            if (configuration.visible) {
                flyView?.visibility = View.VISIBLE
            } else {
                flyView?.visibility = View.GONE
            }
        }
        if (configuration is TextConfiguration) {
            if (configuration.text != null) {
                // setText posts its own main-thread task before the show task below, so the new
                // text is set before the bar becomes visible.
                setText(configuration.text)
                //show
                playerContainer?.context
                MainThread.runOnMainThread {
                    val bottomFlyView = getBottomFlyView()
                    bottomFlyView?.visibility = View.VISIBLE
                }
            } else {
                //hide
                playerContainer?.context
                MainThread.runOnMainThread {
                    val bottomFlyView = getBottomFlyView()
                    bottomFlyView?.visibility = View.GONE
                }
            }
        }
    }

    override fun onWidgetDismiss() {
        super.onWidgetDismiss()
        BLog.i(
            tag,
            "has been dismissed"
        )
    }

    override fun onWidgetShow() {
        super.onWidgetShow()
        BLog.i(
            tag,
            "is showing"
        )
    }

    override fun onRelease() {}
    fun setText(text: String?) {
        MainThread.runOnMainThread {
            if (text != null) {
                val flyView1 = getBottomFlyView()
                // Looks up tv_scroll again from the bar's root. This finds the same view that
                // tvScroll caches.
                val tvScroll1 = flyView1?.findViewById<TextView>(ViewIds.tv_scroll)
                tvScroll1?.setText(text)
                BLog.i(tag, "set text successful")
            } else {
                BLog.i(tag, "text is null")
            }
        }
    }

    /**
     * Hides the bar after the marquee finishes. It becomes visible again through a later
     * TextConfiguration with text or a VisibilityConfiguration(true).
     */
    override fun onMarqueeComplete() {
        flyView?.visibility = View.GONE
    }

    class VisibilityConfiguration(val visible: Boolean) : Configuration() {
        /**
         * Reports a difference against any other configuration, even one with the same value, so a
         * repeated visibility setting is not treated as unchanged.
         */
        override fun different(other: Configuration): Boolean {
            return true
        }
    }

    class TextConfiguration(val text: String?) : Configuration() {
        /**
         * Returns true for any other configuration, so sending the same text again is not treated
         * as unchanged.
         */
        override fun different(other: Configuration): Boolean {
            return true
        }
    }

    override fun getTag(): String {
        return "BottomFlyWidget"
    }

    fun getBottomFlyView(): View? {
        return flyView
    }
}
