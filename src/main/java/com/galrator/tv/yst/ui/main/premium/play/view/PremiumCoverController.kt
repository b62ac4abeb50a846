/*
 * Shows a full-size cover overlay inside a host FrameLayout, with a banner image, titles and
 * labels, and can hide its banner or title area at once or after a delay. Callers set the
 * container and data first. show() then inflates the layout once, attaches it to the container,
 * binds the data and brings it to the front. It also cancels pending delayed hides, so a late hide
 * cannot blank a fresh show.
 */
package com.galrator.tv.yst.ui.main.premium.play.view

import android.content.Context
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.os.HandlerCompat
import app.core.AutoPlayCardHolder
import app.core.AutoPlayCardInfo
import app.core.LayoutIds
import app.core.OneShotFlag
import com.bilibili.lib.image2.BiliImageLoader
import com.galrator.tv.yst.widget.itembinder.utils.loadUrlWithHeight
import com.vallevan.lib.binding.bindView
import com.vallevan.lib.util.getSize
import com.vallevan.lib.util.setVisible
import com.vallevan.tab.databinding.YsttabLayoutPremiumCoverTitleComponentBinding

class PremiumCoverController {

    /**
     * Its context and handler drive inflation and delayed hides: without it, show() returns early
     * and delayed hides are never posted.
     */
    private var container: FrameLayout? = null
    /**
     * Inflated on the first show() and reused after that; binding stays tied to this view.
     */
    private var coverView: View? = null
    /**
     * Only AutoPlayCardInfo values get bound; any other holder leaves the views showing their
     * previous content.
     */
    private var data: AutoPlayCardHolder? = null
    private var binding: YsttabLayoutPremiumCoverTitleComponentBinding? = null
    /**
     * Created on first use and kept for the controller's lifetime, so the guide appears once per
     * controller, not once per card.
     */
    private val keyGuideHelper = lazy { OneShotFlag() }

    private fun hideTitleNow(onHidden: (() -> Unit)? = null) {
        binding?.clTitleArea?.setVisible(false)
        onHidden?.invoke()
    }

    private fun bindContent() {
        val data = data as? AutoPlayCardInfo ?: return
        binding?.bivBannerCover?.let {
            BiliImageLoader.with(it.context).url(data.card?.horizontalUrl)
                .sizeFallback(1).into(it)
        }
        binding?.bivGroupIcon?.let {
            if (data.subtitle.isNullOrEmpty()) {
                it.visibility = View.GONE
            } else {
                it.visibility = View.VISIBLE
                BiliImageLoader.with(it.context).url(data.subtitle).into(it)
            }
        }

        binding?.tvGroupTitle?.text = data.title
        binding?.tvTitle?.text = data.card?.title

        binding?.bivVideoLabel?.let {
            // A style 2 label supplies the badge image and a style 1 label the description. For
            // example, labels [style 1 text "A", style 2 cover u] show badge u and description
            // "A"; with no style 2 label the badge is hidden.
            val url = data.card?.labels?.firstOrNull { it.style == 2 }?.cover
            if (url.isNullOrEmpty()) {
                it.setVisible(false)
            } else {
                it.setVisible(true)
                it.loadUrlWithHeight(url, it.getSize().second)
            }
        }
        val linkType = data.card?.labels?.firstOrNull { it.style == 1 }?.text
        binding?.tvVideoDesc?.text = linkType
        binding?.bivArrowDown?.let {
            BiliImageLoader.with(it.context).url(data.coverUrl).into(it)
        }

        binding?.tvKeyDownGuide?.text = data.linkUrl
    }

    fun hideCover(delay: Long) {
        val r = Runnable {
            hideCoverNow()
        }
        // A delay of zero or less hides synchronously on the calling thread. Otherwise the hide is
        // posted under a token that show() removes.
        if (delay <= 0) {
            r.run()
        } else {
            getHandler()?.let { HandlerCompat.postDelayed(it, r, "delayHideCover", delay) }
        }
    }

    private fun hideCoverNow() {
        // Only the banner is hidden; the title area and the overlay view itself stay in place.
        binding?.bivBannerCover?.setVisible(false)
    }

    fun hideTitleDelayed(delay: Long = 0L, onHidden: (() -> Unit)? = null) {
        val r = Runnable {
            hideTitleNow(onHidden)
        }
        if (delay <= 0) {
            r.run()
        } else {
            getHandler()?.let { HandlerCompat.postDelayed(it, r, "delayHideTitle", delay) }
        }
    }

    fun show() {
        val context = getHostContext() ?: return
        getHandler()?.removeCallbacksAndMessages("delayHideTitle")
        getHandler()?.removeCallbacksAndMessages("delayHideCover")
        if (coverView == null) {
            coverView = LayoutInflater.from(context)
                .inflate(LayoutIds.ysttab_layout_premium_cover_title_component, null)
            binding = bindView(coverView, YsttabLayoutPremiumCoverTitleComponentBinding::class.java)
        }
        // If the container changed since the last show, the view is detached from its old parent,
        // because a view may have only one parent.
        if (coverView?.parent != container) {
            coverView?.also {
                (it.parent as? ViewGroup)?.removeView(it)
            }
        }
        if (coverView?.parent == null) {
            container?.addView(
                coverView, ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            )
        }
        bindContent()
        coverView?.bringToFront()
        binding?.bivBannerCover?.setVisible(true)
        binding?.clTitleArea?.setVisible(true)
        // The first show displays the key-down guide and sets the flag; every later show hides the
        // guide.
        if (!getKeyGuideHelper().isSet) {
            binding?.llKeyDownGuide?.setVisible(true)
            getKeyGuideHelper().markSet()
        } else {
            binding?.llKeyDownGuide?.setVisible(false)
        }
    }

    private fun getHostContext(): Context? {
        return container?.context
    }

    private fun getHandler(): Handler? {
        return container?.handler
    }

    private fun getKeyGuideHelper(): OneShotFlag {
        return keyGuideHelper.value
    }

    fun setContainer(container: FrameLayout?) {
        this.container = container
    }

    fun setData(data: AutoPlayCardHolder) {
        this.data = data
    }
}
