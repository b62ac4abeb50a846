/*
 * Shows an uploader or a generic recommendation as an avatar, name, verify badge and follower
 * line, and handles the row's clicks and focus. bindData takes the uploader path when dataType is
 * 6 and the cover-and-title path otherwise. It also stores the category that onClick later reads.
 * onClick reads the item from the view tag, navigates, then reports a click whose event id depends
 * on whether the category is the recommend one. Focus starts a delayed marquee on the name and an
 * optional highlight.
 */
package com.galrator.tv.yst.ui.main.content.viewholder

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.LayoutIds
import app.core.ViewIds
import com.bilibili.base.util.HandlerThreads
import com.bilibili.lib.image.TvImageLoader
import com.galrator.tv.yst.api.category.CategoryMeta
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.HighlightUtils
import com.galrator.tv.yst.support.ImageUrlHelper
import com.galrator.tv.yst.support.NumberFormat
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.support.ViewDebugHelper
import com.galrator.tv.yst.ui.gray.ThemeConfigHelper
import com.galrator.tv.yst.ui.main.content.NewSection
import com.galrator.tv.yst.ui.main.content.jump
import com.galrator.tv.yst.widget.CircleImageView
import tv.danmaku.android.log.BLog

class UpperV2VH(itemView: View, private val showHighlight: Boolean = false) :
    RecyclerView.ViewHolder(itemView), View.OnClickListener, View.OnFocusChangeListener {

    companion object {
        fun create(parent: ViewGroup, showHighlight: Boolean = false): UpperV2VH {
            val itemView = LayoutInflater.from(parent.context)
                .inflate(LayoutIds.recycler_view_item_main_upper_v2, parent, false)
            BLog.e("NEW Upper", "NEW Upper VH")
            ViewDebugHelper.debugVH(itemView, "UpperV2VH")
            return UpperV2VH(itemView, showHighlight)
        }
    }

    val img: CircleImageView = itemView.findViewById(ViewIds.img)
    val name: TextView = itemView.findViewById(ViewIds.name)
    val upVerify: ImageView = itemView.findViewById(ViewIds.up_verify)
    val info: TextView = itemView.findViewById(ViewIds.trends)

    /**
     * A single stored Runnable, so the exact instance posted on focus can be removed again when
     * focus leaves.
     */
    val delayMarquee = Runnable {
        name.ellipsize = TextUtils.TruncateAt.MARQUEE
    }

    /**
     * The holder itself listens for clicks and focus on the whole row, registered once per holder.
     */
    init {
        itemView.onFocusChangeListener = this
        itemView.setOnClickListener(this)
    }

    var mCategory: CategoryMeta? = null

    fun bindData(data: MainRecommendV3.Data?, mCategory: CategoryMeta?) {
        // With null data, the previous bind's views and category stay as they were.
        if (data == null) {
            return
        }

        this.mCategory = mCategory

        // The title is set first as a default; the dataType 6 branch replaces it with the uploader
        // name only when upInfo is present.
        name.text = data.title

        if (data.dataType == 6) {
            data.upInfo?.let {
                TvImageLoader.get()
                    .displayImage(ImageUrlHelper.forHeaderAvatarIcon(it.face), img)
                name.text = it.name
                TvUtils.setVerifyIcon(it.officialInfo, upVerify)

                // When the theme switch is on, a formatted follower count is shown with the 粉丝
                // suffix. Otherwise the line is hidden and emptied, so a recycled row shows no
                // stale count.
                if (ThemeConfigHelper.followSwitch) {
                    info.visibility = View.VISIBLE
                    info.text = NumberFormat.format(it.follower) + "粉丝"
                } else {
                    info.visibility = View.GONE
                    info.text = ""
                }

            }

        } else {
            TvImageLoader.get()
                .displayImage(ImageUrlHelper.forHeaderAvatarIcon(data.cover), img)
            name.text = data.title

            upVerify.visibility = View.GONE
        }
    }

    override fun onClick(v: View) {
        // The item comes from the view tag, not from bindData, so the adapter must tag the row
        // with a NewSection or a Data. Any other tag gives null data, which skips the jump but
        // still reports.
        val data = when (val item = v.tag) {
            is NewSection -> item.content
            is MainRecommendV3.Data -> item
            else -> null
        }
        // With no wrapping activity, the method returns before both navigation and reporting.
        var fragmentActivity = TvUtils.getWrapperActivity(v.context) ?: return

        if(null != data){
            // The tid falls back to 0 when no category is bound.
            data.jump(fragmentActivity, mCategory?.tid ?: 0)
        }

        // toString on a null value yields the text "null", so with no category bound the regionid
        // becomes "null".
        val map = mapOf<String, String>(
            "regionid" to mCategory?.tid.toString(),
            "title" to data?.reportTitle.toString(),
            "zoneTitle" to mCategory?.name.toString()
        )
        if (mCategory?.isRecommend == true) {
            NeuronReportHelper.reportClick(
                "ott-platform.ott-home.edition.all.click",
                map
            )
        } else {
            NeuronReportHelper.reportClick(
                "ott-platform.ott-region.edition.all.click",
                map
            )
        }

    }

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            // The marquee starts only after focus has stayed for 1000 ms. Losing focus cancels the
            // pending post and restores end ellipsis.
            HandlerThreads.postDelayed(0, delayMarquee, 1000)

        } else {
            HandlerThreads.remove(0, delayMarquee)
            name.ellipsize = TextUtils.TruncateAt.END
        }
        // A marquee TextView scrolls only while selected, so selection follows focus.
        name.isSelected = hasFocus
        if (hasFocus) {
            // The highlight only runs when the holder was created with showHighlight, which
            // defaults to false.
            if (showHighlight) {
                HighlightUtils.showHighlight(v)
            }
        } else {
            if (showHighlight) {
                HighlightUtils.hideHighlight(v)
            }
        }
    }
}
