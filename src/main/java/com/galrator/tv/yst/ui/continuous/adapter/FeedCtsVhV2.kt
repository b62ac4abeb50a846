/*
 * Second feed row holder. Unlike FeedCtsVh it attaches focus and click handling to the inner
 * content layout, can hide the author block from construction, and inflates a live badge from a
 * ViewStub only when first shown. On focus it passes the tagged description and adapter position
 * to the listener, allows three title lines with an indented first line, plays the animation and
 * hides the time. Blur restores two lines, the plain title held in the title view's tag, and the
 * time. A click notifies the listener and sends a report.
 */
package com.galrator.tv.yst.ui.continuous.adapter

import android.support.constraint.ConstraintLayout
import android.support.v7.widget.RecyclerView
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.LeadingMarginSpan
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView
import bl.Dimens
import bl.ViewIds
import com.facebook.drawee.generic.RoundingParams
import com.airbnb.lottie.LottieAnimationView
import com.facebook.drawee.view.SimpleDraweeView
import com.galrator.tv.yst.api.feed.FeedContent
import com.galrator.tv.yst.report.ReportHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.widget.CircleImageView
import tv.danmaku.android.log.BLog

class FeedCtsVhV2(itemView: View, private val listener: FeedV2Listener, private val visible: Boolean) :
    RecyclerView.ViewHolder(itemView), View.OnFocusChangeListener, View.OnClickListener {

    private val logTag = "FeedV2"

    val portrait: CircleImageView = itemView.findViewById(ViewIds.cts_cv_portrait)
    val verifyIcon: ImageView = itemView.findViewById(ViewIds.cts_iv_verify)
    val tvName: TextView = itemView.findViewById(ViewIds.cts_tv_name)
    val hotTime: TextView = itemView.findViewById(ViewIds.tv_hot_time)
    val svCover: SimpleDraweeView = itemView.findViewById(ViewIds.cts_sv_cover)
    private val playAnimView: LottieAnimationView = itemView.findViewById(ViewIds.cts_lv_play)
    val tvTitle: TextView = itemView.findViewById(ViewIds.cts_tv_title)
    val contentLayout: View = itemView.findViewById(ViewIds.cts_cl_content)

    /**
     * Null until the badge is first shown, then holds the inflated badge view.
     */
    private var liveBadge: View? = null

    init {
        contentLayout.onFocusChangeListener = this
        contentLayout.setOnClickListener(this)
        val cornerRadius = TvUtils.getDimensionPixelSize(Dimens.px_8).toFloat()
        svCover.hierarchy?.let { hierarchy ->
            hierarchy.setRoundingParams(RoundingParams.fromCornersRadii(cornerRadius, 0f, 0f, cornerRadius))
        }

        verifyIcon.layoutParams?.let {
            if (it is ConstraintLayout.LayoutParams) {
                val margin = -TvUtils.getDimensionPixelSize(Dimens.px_2)
                it.rightMargin = margin
                it.bottomMargin = margin
            }
        }

        // Applies the constructor flag once; setInfoVisible can change it later.
        setInfoVisible(visible)
    }


    /**
     * Only portrait, verify icon and name toggle, and GONE lets the layout reclaim their space.
     */
    fun setInfoVisible(show: Boolean) {
        val visible = if (show) View.VISIBLE else View.GONE
        portrait.visibility = visible
        verifyIcon.visibility = visible
        tvName.visibility = visible
    }

    fun setLiveBadgeVisible(show: Boolean) {
        if (show) {
            // A ViewStub can inflate once, so the result is looked up by ll_live and cached. If
            // that lookup returns null, the next show tries again.
            if (liveBadge == null) {
                itemView.findViewById<ViewStub>(ViewIds.tab_vs_live_badge)?.inflate()
                liveBadge = itemView.findViewById(ViewIds.ll_live)
            }
            liveBadge?.visibility = View.VISIBLE
        } else {
            // Hiding before any show does nothing, because no badge exists yet.
            liveBadge?.visibility = View.GONE
        }
    }

    /**
     * v is the content layout, so the description must be tagged on that view, not on itemView.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        BLog.i(logTag, "right isf=$hasFocus")

        if (hasFocus) {
            val feedDesc = v?.tag
            if (feedDesc is FeedContent.FeedDesc) {
                listener.onItemFocus(feedDesc, adapterPosition)
            }
            tvTitle.maxLines = 3

            playAnimView.visibility = View.VISIBLE
            playAnimView.playAnimation()
            // Indent the first line of the title while focused
            tvTitle.text.let {
                // The span covers the whole title and indents only the first line by px_30. For
                // "Hello" it spans 0 to 5.
                if (it != null && it.isNotEmpty()) {
                    val spanText = SpannableStringBuilder(it)
                    val span = LeadingMarginSpan.Standard(TvUtils.getDimensionPixelSize(Dimens.px_30), 0)
                    spanText.setSpan(span, 0, it.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    tvTitle.text = spanText
                }
            }

            hotTime.visibility = View.GONE
        } else {
            // Blur relies on the tag holding the plain title as a String; a null tag leaves the
            // title empty.
            tvTitle.maxLines = 2
            playAnimView.visibility = View.GONE
            playAnimView.pauseAnimation()
            svCover.hierarchy.H(null)
            // Restore the plain title kept in the tag
            tvTitle.text = tvTitle.tag as String?
            hotTime.visibility = View.VISIBLE
        }
        tvName.paint?.isFakeBoldText = hasFocus
        tvTitle.paint?.isFakeBoldText = hasFocus
    }

    override fun onClick(v: View?) {
        listener.onItemClick()
        // Same event as FeedCtsVh, but the entry key here is option_new.
        ReportHelper.reportClick("ott-platform.ott-dynamic.dynamic-list.all.click", mapOf("option_new" to "3"))
    }
}
