/*
 * Binds one avatar card in a content row on a TV and reacts to it. bindData fills the card from
 * the uploader info when dataType is 6, or otherwise from the item's own cover and title, and
 * keeps the category for later. A click reads the item back from the view's tag, jumps with the
 * category id and sends one of two click reports. Focus changes start or cancel a delayed marquee
 * on the name and toggle the highlight, bold text and scaling.
 */
package com.galrator.tv.yst.ui.main.content.viewholder

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bilibili.droid.thread.HandlerThreads
import com.bilibili.lib.image.TvImageLoader
import com.galrator.tv.yst.api.category.CategoryMeta
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.HighlightUtils
import com.galrator.tv.yst.support.ImageUrlHelper
import com.galrator.tv.yst.support.ScaleUtils
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.support.ViewDebugHelper
import com.galrator.tv.yst.ui.main.content.NewSection
import com.galrator.tv.yst.ui.main.content.jump
import com.galrator.tv.yst.widget.CircleImageView
import com.vallevan.lib.R

import tv.danmaku.android.log.BLog

/**
 * Milliseconds a focused card waits before its name starts scrolling.
 */
private const val DELAY_MARQUEE_TIME = 1000L

class UpperVH(itemView: View, private val showHighlight: Boolean = false) : RecyclerView.ViewHolder(itemView),
    View.OnClickListener, View.OnFocusChangeListener {

    companion object {
        fun create(parent: ViewGroup, showHighlight: Boolean = false): UpperVH =
            LayoutInflater.from(parent.context).inflate(R.layout.item_upper, parent, false)
                .also { view -> ViewDebugHelper.debugVH(view, "UpperVH") }
                .let {
                    UpperVH(it, showHighlight = showHighlight)
                }
    }

    var mCategory: CategoryMeta? = null
    val img: CircleImageView = itemView.findViewById(R.id.img)
    val name: TextView = itemView.findViewById(R.id.name)
    val upVerify: ImageView = itemView.findViewById(R.id.up_verify)
    val info: TextView = itemView.findViewById(R.id.trends)
    /**
     * Posted on focus and removed on focus loss, so the name scrolls only after staying focused
     * for the full delay.
     */
    val delayMarquee = Runnable {
        name.ellipsize = TextUtils.TruncateAt.MARQUEE
    }
    init {
        itemView.onFocusChangeListener = this
        itemView.setOnClickListener(this)
    }

    fun bindData(data: MainRecommendV3.Data?, category: CategoryMeta?) {
        if (data == null) return
        mCategory = category
        name.text = data.title
        // When dataType is 6 and upInfo is null, only the title is shown, and the image and verify
        // icon are left as they were.
        if (data.dataType == 6) {
            data.upInfo?.let { upInfo ->
                TvImageLoader.get()
                    .displayImage(ImageUrlHelper.forHeaderAvatarIcon(upInfo.face), img)
                name.text = upInfo.name
                TvUtils.setVerifyIcon(upInfo.officialInfo, upVerify)
                info.text = upInfo.officialInfo?.title
            }
        } else {
            TvImageLoader.get().displayImage(ImageUrlHelper.forHeaderAvatarIcon(data.cover), img)
            name.text = data.title
            upVerify.visibility = View.GONE
        }
    }

    override fun onClick(v: View) {
        // The tag may hold either a NewSection or a Data; anything else gives null. In that case
        // no jump happens, but the report is still sent with "null" fields.
        val data = (v.tag as? NewSection)?.content ?: (v.tag as? MainRecommendV3.Data)
        // Without a wrapper activity, the click returns before both the jump and the report.
        val act = TvUtils.getWrapperActivity(v.context) ?: return

        data?.apply {
            jump(act, mCategory?.tid ?: 0)
        }
        val reportParams = mapOf(
            "regionid" to "${mCategory?.tid}",
            "title" to "${data?.reportTitle}",
            "zoneTitle" to "${mCategory?.name}"
        )
        if (mCategory?.isRecommend == true) {
            NeuronReportHelper.reportClick("ott-platform.ott-home.edition.all.click", reportParams)
        } else {
            NeuronReportHelper.reportClick("ott-platform.ott-region.edition.all.click", reportParams)
        }
    }

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            BLog.e("UpperVH", "UpViewHolder hasFocus=$hasFocus")
            HandlerThreads.postDelayed(0, delayMarquee, DELAY_MARQUEE_TIME)
        } else {
            BLog.e("UpperVH", "UpViewHolder hasFocus=$hasFocus")
            HandlerThreads.remove(0, delayMarquee)
            name.ellipsize = TextUtils.TruncateAt.END
        }
        if (hasFocus) {
            if (showHighlight) HighlightUtils.showHighlight(v)
        } else {
            if (showHighlight) HighlightUtils.hideHighlight(v)
        }
        name.paint?.isFakeBoldText = hasFocus
        // Selection is what lets a marquee-ellipsized TextView scroll when the text view itself
        // does not hold focus.
        name.isSelected = hasFocus
        ScaleUtils.onScaleViewWithFocus(v, hasFocus)
    }
}
