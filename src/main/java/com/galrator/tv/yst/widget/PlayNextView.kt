/*
 * Shows a "play next" prompt over playback by lazily inflating one of three view stubs: a shared
 * banner for the next episode or page, or a ugc or pgc card for an auto-play suggestion. Each show
 * method first makes this whole frame visible. It returns early if its target panel is already on
 * screen, and inflates the stub only the first time, caching the resulting views in fields. It
 * then fills in text or a cover and passes event names to the attached player, skipping that step
 * while no player is set.
 */
package com.galrator.tv.yst.widget

import android.content.Context
import android.text.Html
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import bl.ip0

import com.bilibili.droid.k
import com.bilibili.lib.image.ImageLoader
import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.bangumi.uniform.BangumiUniformEpisode
import com.galrator.tv.yst.api.main.AutoPlayDisplay
import com.galrator.tv.yst.api.video.BiliVideoDetail

import tv.danmaku.android.log.BLog

class PlayNextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Panel roots and their children stay null until the matching stub is inflated, so the
     * null-safe calls let hide and show run before any inflation.
     */
    private var clsPgc: View? = null
    private var clsUgc: View? = null
    private var flNextEp: View? = null
    private var ivPgc: ImageView? = null
    private var ivUgc: ImageView? = null
    private var tvNextEp: TextView? = null
    private var tvPgcTitle: TextView? = null
    private var tvUgcTitle: TextView? = null
    /**
     * Receives event-name calls after each show; while null, those calls are skipped.
     */
    private var player: ip0? = null

    init {
        // Attaches the layout holding the three view stubs directly to this frame.
        LayoutInflater.from(context).inflate(R.layout.ui_layout_play_next, this, true)
    }

    /**
     * Hides only the panels and leaves the frame's own visibility as it is; a panel that was never
     * inflated is still null and is skipped.
     */
    fun hideNextTips() {
        clsPgc?.setVisibility(GONE)
        clsUgc?.setVisibility(GONE)
        flNextEp?.setVisibility(GONE)
    }

    fun setPlayer(player: ip0?) {
        this.player = player
    }

    fun showNextEp(index: Int, ep: BangumiUniformEpisode) {
        visibility = VISIBLE
        // An already visible banner means the tip is on screen, so its text is not rewritten and
        // the player events are not sent again.
        if (flNextEp != null && flNextEp?.getVisibility() == VISIBLE) {
            return
        }
        if (flNextEp == null) {
            // A ViewStub can be inflated only once, after which findViewById no longer finds it,
            // so the cached flNextEp is what prevents a second lookup.
            var vs = findViewById<ViewStub>(R.id.fl_next_ep)
            flNextEp = vs?.inflate()
            tvNextEp = findViewById(R.id.tv_next_ep_tips)
        }
        flNextEp?.setVisibility(VISIBLE)
        // Picks one of two format strings depending on k.j applied to the episode index; both take
        // ep.index as their argument.
        if (k.j(ep.index)) {
            // Html.fromHtml renders any markup in the formatted resource string as styled text.
            tvNextEp?.text = Html.fromHtml(
                String.format(
                    context.getString(R.string.text_next_ep_tips),
                    ep.index
                )
            )
        } else {
            tvNextEp?.text = Html.fromHtml(
                String.format(
                    context.getString(R.string.text_next_ep_tips_sample),
                    ep.index
                )
            )
        }
        // Sends two event names to the player once the banner is shown.
        player?.m("BasePlayerEventHideMediaControllers")
        player?.m("BasePlayerEventHidePlayerMenu")
    }

    fun showNextPage(index: Int, page: BiliVideoDetail.Page) {
        visibility = VISIBLE
        if (flNextEp != null && flNextEp?.getVisibility() == VISIBLE) {
            return
        }
        if (flNextEp == null) {
            var vs = findViewById<ViewStub>(R.id.fl_next_ep)
            // Uses the same stub and text view as showNextEp, so whichever method runs first
            // inflates the banner and the other reuses it.
            flNextEp = vs?.inflate()
            tvNextEp = findViewById(R.id.tv_next_ep_tips)
        }
        flNextEp?.setVisibility(VISIBLE)
        tvNextEp?.text =
            Html.fromHtml(String.format(context.getString(R.string.text_next_page_tips), index + 1))
        player?.m("BasePlayerEventHideMediaControllers")
        player?.m("BasePlayerEventHidePlayerMenu")
    }

    fun showNextTips(autoPlay: AutoPlayDisplay) {
        this.setVisibility(View.VISIBLE)
        // A videoType of 1 selects the ugc card, and any other value, including 0, falls through
        // to the pgc card.
        if (autoPlay.videoType == 1) {
            if (clsUgc != null && clsUgc?.getVisibility() == VISIBLE) {
                return
            }
            if (clsUgc == null) {
                // The stub is found on the whole frame, while its children are looked up inside
                // the inflated root.
                clsUgc = findViewById<ViewStub>(R.id.cls_ugc)?.inflate()
                ivUgc = clsUgc?.findViewById(R.id.iv_ugc)
                tvUgcTitle = clsUgc?.findViewById(R.id.tv_ugc_title)
                BLog.i("PlayNextView", "showNextUgcTips init")
            }
            clsUgc?.setVisibility(VISIBLE)
            // The cover and title are refreshed only when the card becomes visible, not while it
            // is already showing.
            ImageLoader.getInstance().displayImage(autoPlay.cover, ivUgc)
            tvUgcTitle?.text = autoPlay.title
            player?.m("BasePlayerEventHideMediaControllers")
        } else {
            if (clsPgc != null && clsPgc?.getVisibility() == VISIBLE) {
                return
            }
            if (clsPgc == null) {
                clsPgc = findViewById<ViewStub>(R.id.cls_pgc)?.inflate()
                ivPgc = clsPgc?.findViewById(R.id.iv_pgc)
                tvPgcTitle = clsPgc?.findViewById(R.id.tv_pgc_title)
                BLog.i("PlayNextView", "showNextPgcTips init")
            }
            clsPgc?.setVisibility(VISIBLE)
            ImageLoader.getInstance().displayImage(autoPlay.cover, ivPgc)
            tvPgcTitle?.text = autoPlay.title
            // Unlike the banner path, only the controller-hide event is sent for the cards.
            player?.m("BasePlayerEventHideMediaControllers")
        }
    }

    fun onEvent(type: Int, vararg datas: Any) {
    }
}
