/*
 * View holder for one feed row. It looks up the child views once, rounds the cover's left corners,
 * pulls the verify badge outward and handles focus and clicks on the whole item view. On focus it
 * passes the description tagged on the row by FeedAdapter to the listener with the adapter
 * position, plays the animation, shades the cover and scales the content up by 5 percent; blur
 * undoes each of these. A click notifies the listener, then sends a click report.
 */
package com.galrator.tv.yst.ui.continuous.adapter

import android.support.constraint.ConstraintLayout
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import bl.AppContextHolder as AppContext
import bl.Colors
import bl.Dimens
import bl.ViewIds
import com.facebook.drawee.generic.RoundingParams
import com.airbnb.lottie.LottieAnimationView
import com.facebook.drawee.view.SimpleDraweeView
import com.galrator.tv.yst.api.feed.FeedContent
import com.galrator.tv.yst.report.ReportHelper
import com.galrator.tv.yst.support.FocusScaleHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.widget.CircleImageView

class FeedCtsVh(itemView: View, private val listener: FeedListener) : RecyclerView.ViewHolder(itemView),
    View.OnFocusChangeListener, View.OnClickListener {

    val portrait: CircleImageView = itemView.findViewById(ViewIds.cts_cv_portrait)
    val verifyIcon: ImageView = itemView.findViewById(ViewIds.cts_iv_verify)
    val tvName: TextView = itemView.findViewById(ViewIds.cts_tv_name)
    val playCount: TextView = itemView.findViewById(ViewIds.cts_tv_play_count)
    val hotTime: TextView = itemView.findViewById(ViewIds.tv_hot_time)
    val timeIcon: View = itemView.findViewById(ViewIds.cts_iv_time)
    val svCover: SimpleDraweeView = itemView.findViewById(ViewIds.cts_sv_cover)
    private val playAnimView: LottieAnimationView = itemView.findViewById(ViewIds.cts_lv_play)
    val tvTitle: TextView = itemView.findViewById(ViewIds.cts_tv_title)
    private val contentLayout: View = itemView.findViewById(ViewIds.cts_cl_content)
    /**
     * Loaded once per holder from the application context and reused on every focus.
     */
    private val coverShade = AppContext.get().resources.getDrawable(Colors.cover_play_shade_color)

    init {
        itemView.onFocusChangeListener = this
        itemView.setOnClickListener(this)
        // The radius goes to top-left and bottom-left only, so the right corners stay square.
        val cornerRadius = TvUtils.getDimensionPixelSize(Dimens.px_8).toFloat()
        svCover.hierarchy?.let { hierarchy ->
            hierarchy.setRoundingParams(RoundingParams.fromCornersRadii(cornerRadius, 0f, 0f, cornerRadius))
        }

        verifyIcon.layoutParams?.let {
            if (it is ConstraintLayout.LayoutParams) {
                // Negative margins shift the badge past its right and bottom anchors by the px_2
                // size.
                val margin = -TvUtils.getDimensionPixelSize(Dimens.px_2)
                it.rightMargin = margin
                it.bottomMargin = margin
            }
        }
    }


    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            val feedDesc = v?.tag
            // Rows bound without a description carry a null tag, so the listener is skipped for
            // them.
            if (feedDesc is FeedContent.FeedDesc) {
                listener.onItemFocus(feedDesc, adapterPosition)
            }
            playAnimView.visibility = View.VISIBLE
            playAnimView.playAnimation()
            svCover.hierarchy.H(coverShade)
        } else {
            playAnimView.visibility = View.GONE
            playAnimView.pauseAnimation()
            svCover.hierarchy.H(null)
        }
        // Runs on both focus and blur, so the scale returns once focus leaves.
        FocusScaleHelper.scaleOnFocus(contentLayout, 1.05f, hasFocus)
        tvName.paint?.isFakeBoldText = hasFocus
        tvTitle.paint?.isFakeBoldText = hasFocus
    }

    override fun onClick(v: View?) {
        listener.onItemClick()
        ReportHelper.reportClick("ott-platform.ott-dynamic.dynamic-list.all.click", mapOf("option" to "3"))
    }
}
