/*
 * Shows one card in a RecyclerView and handles both focus and click on the whole card view. On
 * focus, when the ab166CardEnlarge switch is on, a spring amplifier scales the card up to `scale`,
 * and the titles, corners, padding and text sizes are restyled to match. On click, the card reads
 * the report data and card item stored as view tags. It sends a click report, adds spmid_from and
 * sometimes internal_track_id to the card's jump link, and routes to that link. It then either
 * finishes the hosting activity or clears the whole activity stack, depending on the page value.
 */
package com.galrator.tv.yst.ui.channelReturn

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.core.ReturnChannelReportData
import com.bilibili.lib.blrouter.BLRouter
import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.channelStay.CardItem
import com.galrator.tv.yst.font.toggleStyle
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.support.tracer.ActivityStackManager
import com.galrator.tv.yst.widget.ScalableImageView
import com.galrator.tv.yst.widget.itembinder.utils.SpringCardAmplifier
import com.vallevan.lib.component.CornerMarkView
import com.vallevan.lib.route.RouteHelper
import com.vallevan.lib.route.appendParamForInnerJump
import com.vallevan.lib.tribe.IChannelReturnConfig
import tv.danmaku.android.log.BLog

class ReturnChannelVH(itemView: View) : RecyclerView.ViewHolder(itemView),
    View.OnFocusChangeListener, View.OnClickListener {

    val clTitleBg: ConstraintLayout = itemView.findViewById(R.id.cl_title_bg)
    val img: ScalableImageView = itemView.findViewById(R.id.recycler_view_img)
    val cmvTag = itemView.findViewById<CornerMarkView>(R.id.cmv_tag)
    val title1: TextView = itemView.findViewById(R.id.recycler_view_title1)
    val title2: TextView = itemView.findViewById(R.id.recycler_view_title2)

    /**
     * This is the amplifier's end scale. While focused, sizes are divided by it so they look
     * unchanged once the view is scaled up. For example, if px_28 resolves to 28 pixels, the
     * focused text size is set to 28 / 1.0784 ≈ 25.96 pixels, which scales back to about 28
     * pixels.
     */
    private val scale = 1.0784f

    /**
     * The first lambda applies the animated value to both axes. The second sets elevation only on
     * API 21 and above, where View.elevation exists.
     */
    private val amplifier = SpringCardAmplifier(
        { value -> itemView.apply { scaleX = value; scaleY = value } },
        { elevation ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                itemView.elevation = elevation
            }
        },
        scaleEnd = scale
    )

    /**
     * The holder registers itself for both events, so onClick and onFocusChange below run for the
     * whole card view.
     */
    init {
        itemView.onFocusChangeListener = this
        itemView.setOnClickListener(this)
    }

    companion object {
        /**
         * The item is inflated with attachToRoot false, because RecyclerView attaches it itself.
         */
        fun create(parent: ViewGroup): ReturnChannelVH {
            return ReturnChannelVH(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.recycler_view_item_return_channel,
                    parent, false
                )
            )
        }
    }


    /**
     * Every value is a string, and any null item or zp field becomes "". The location is 1-based,
     * so position 0 is reported as "1".
     */
    private fun buildReportParams(
        position: Int,
        item: CardItem?,
        zp: ReturnChannelReportData?
    ): Map<String, String> {
        val fromPage = zp?.page
        val params = mutableMapOf(
            "internal_link_id" to (zp?.interLinkId ?: ""),
            "copywriting" to (zp?.guideTitle?.text?.toString() ?: ""),
            "avid" to (item?.avid?.toString() ?: ""),
            "cid" to (item?.cid?.toString() ?: ""),
            "season_id" to (item?.seasonId?.toString() ?: ""),
            "epid" to (item?.epid?.toString() ?: ""),
            "playlist_id" to (item?.playlistId?.toString() ?: ""),
            "room_id" to (item?.roomId?.toString() ?: ""),
            "ruid" to (item?.ruid?.toString() ?: ""),
            "area_id" to (item?.areaId?.toString() ?: ""),
            "tag_id" to (item?.tagId?.toString() ?: ""),
            "subarea_id" to (item?.subareaId?.toString() ?: ""),
            "video_type" to (item?.videoType?.toString() ?: ""),
            "retention_card_type" to (item?.retentionCardType?.toString() ?: ""),
            "location" to (position + 1).toString()
        )
        // 处理扩展参数
        if (zp?.page == "1") {
            params["spmid"] = zp.spmid ?: ""
            params["from_spmid"] = zp.fromSpmid ?: ""
        } else if (zp?.page == "6") {
            // On page "6" this overwrites the card's tag_id with zp.tagId, or "" when that is
            // null.
            params["tag_id"] = zp.tagId ?: ""
        }

        return params
    }

    override fun onClick(v: View?) {
        BLRouter.get(IChannelReturnConfig::class.java)?.mIsStayWindowCllick = true
        val wrapper = TvUtils.getWrapperActivity(v?.context)
        // Both values come from view tags set elsewhere. A tag that is missing or of the wrong
        // type becomes null through as?, and the report is still sent with empty fields.
        val zp = v?.getTag(R.id.tag) as? ReturnChannelReportData
        val item = v?.getTag(R.id.item_data) as? CardItem
        IChannelReturnConfig.get()?.mIsFromChannel = false
        NeuronReportHelper.reportClick(
            "ott-platform.login-retention-mutiple-popup.0.card.click",
            buildReportParams(layoutPosition, item, zp)
        )
        try {
            // When videoType is 5, only spmid_from is appended. Any other type, including a null
            // item, also appends internal_track_id from zp.interLinkId.
            val isUgc = item?.videoType == 5L
            val params = if (isUgc) {
                mutableMapOf("spmid_from" to "ott-platform.login-retention-mutiple-popup.0.card.click")
            } else {
                mutableMapOf(
                    "spmid_from" to "ott-platform.login-retention-mutiple-popup.0.card.click",
                    "internal_track_id" to (zp?.interLinkId ?: "")
                )
            }
            //处理跳转
            val nextTarget = item?.jumpLink?.let { it.appendParamForInnerJump(params) }
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(nextTarget))
            intent.apply {
                if (wrapper != null) {
                    setPackage(wrapper.packageName)
                }
            }

            val backRouteHelper = zp?.page
            BLog.i("BackRouteHelper", "from page: $backRouteHelper")
            // Routing uses the appended jump link, or "" when the item or its jumpLink is null.
            RouteHelper(wrapper).handStrUrl(nextTarget ?: "")
            // Page "4" only finishes the wrapper activity. Any other page, including a null zp,
            // kills every activity through ActivityStackManager after routing has started.
            if (backRouteHelper != "4") {
                BLog.i("BackRouteHelper", "kill all activity")
                ActivityStackManager.getInstance().killAllActivity()
            } else {
                wrapper?.finish()
            }
        } catch (e: Exception) {
            // A failure anywhere in the jump is logged and swallowed. By this point the click
            // report has already been sent.
            BLog.e("ReturnChannelItemBinder", "jumpSchemeClick: ${e.message}")
        }
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        BLog.i("ReturnChannelItemBinder", "on focus change")
        // When this switch is off, focus changes are only logged and the card keeps its current
        // look.
        if (TvUtils.ab166CardEnlarge) {
            amplifier.onFocusChange(hasFocus)
            title1.setTextColor(TvUtils.getColor(if (hasFocus) R.color.black_grey_100 else R.color.grey_70))
            title2.setTextColor(TvUtils.getColor(if (hasFocus) R.color.black_grey_70 else R.color.grey_40))
            title1.toggleStyle(hasFocus)
            // While focused, only the top corners are rounded, padding is applied on all four
            // sides, and the text sizes are divided by scale.
            if (hasFocus) {
                img.setRoundRadius(
                    TvUtils.getDimensionPixelSize(R.dimen.px_8).toFloat(),
                    TvUtils.getDimensionPixelSize(R.dimen.px_8).toFloat(),
                    0f,
                    0f
                )
                clTitleBg.setPadding(
                    (TvUtils.getDimensionPixelSize(R.dimen.px_16) / scale).toInt(),
                    (TvUtils.getDimensionPixelSize(R.dimen.px_16) / scale).toInt(),
                    (TvUtils.getDimensionPixelSize(R.dimen.px_16) / scale).toInt(),
                    (TvUtils.getDimensionPixelSize(R.dimen.px_16) / scale).toInt()
                )
                title1.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    TvUtils.getDimensionPixelSize(R.dimen.px_28) / scale
                )
                title2.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    TvUtils.getDimensionPixelSize(R.dimen.px_22) / scale
                )
            } else {
                // While unfocused, all four corners get the px_8 radius again and the text sizes
                // return to the full px_28 and px_22 values.
                img.setRoundRadius(
                    TvUtils.getDimensionPixelSize(R.dimen.px_8).toFloat(),
                    TvUtils.getDimensionPixelSize(R.dimen.px_8).toFloat(),
                    TvUtils.getDimensionPixelSize(R.dimen.px_8).toFloat(),
                    TvUtils.getDimensionPixelSize(R.dimen.px_8).toFloat()
                )
                // Horizontal padding drops to 0, but the vertical padding stays divided by scale,
                // the same value used while focused.
                clTitleBg.setPadding(
                    0,
                    (TvUtils.getDimensionPixelSize(R.dimen.px_16) / scale).toInt(),
                    0,
                    (TvUtils.getDimensionPixelSize(R.dimen.px_16) / scale).toInt()
                )
                title1.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    TvUtils.getDimensionPixelSize(R.dimen.px_28).toFloat()
                )
                title2.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    TvUtils.getDimensionPixelSize(R.dimen.px_22).toFloat()
                )
            }
        }
    }
}
