/*
 * Binds one EgDetail to a list card: title, date row and top margin, a state label and optional
 * start time, then reports an exposure event whose button type comes from booking data, jump
 * target or the computed game state. bindCommonData must run before focus changes matter, because
 * handleGameState stores the item in currentEgDetail, which onFocusChange reads to recolor tvTime
 * for booking items. Focus starts the title marquee after a 1000 ms delay and cancels it on loss;
 * clicks and focus changes are passed with adapterPosition to the AdapterListener held through a
 * WeakReference.
 */
package com.galrator.tv.yst.widget

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.core.R
import com.bilibili.base.util.HandlerThreads
import com.galrator.tv.yst.api.eg.EgDetail
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TimeUtils
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.main.content.esport.EgUtils
import com.galrator.tv.yst.widget.itembinder.AdapterListener
import com.vallevan.lib.report.CheckConfig
import java.lang.ref.WeakReference

/**
 * The listener is held weakly, so once it is collected clicks and focus changes are no longer
 * forwarded.
 */
open class EgItemViewHolder constructor(itemView: View, listener: WeakReference<AdapterListener>? = null) :
    RecyclerView.ViewHolder(itemView), View.OnClickListener, View.OnFocusChangeListener {

    val tvTitle: TextView = itemView.findViewById(R.id.tv_title)
    val tvData: TextView = itemView.findViewById(R.id.tv_data)
    val tvStateText: TextView = itemView.findViewById(R.id.tv_state_text)
    val tvTime: TextView =itemView.findViewById(R.id.tv_time)
    val leftLine1: View = itemView.findViewById(R.id.left_line1)
    val clCardContainer: View = itemView.findViewById(R.id.cl_card_container)
    /**
     * Pixel sizes for the card's top margin: px30 - px9 when the date row shows, px15 - px9 when
     * it is hidden.
     */
    private val px15 = TvUtils.getDimensionPixelSize(R.dimen.px_15)
    private val px30 = TvUtils.getDimensionPixelSize(R.dimen.px_30)
    private val px9 = TvUtils.getDimensionPixelSize(R.dimen.px_9)
    //记录当前绑定的数据，用于判断是否为预约类数据
    private var currentEgDetail: EgDetail? = null
    open val listener: WeakReference<AdapterListener>? = listener

    /**
     * The holder itself handles clicks and focus for the whole item view.
     */
    init {
        itemView.setOnClickListener(this)
        itemView.onFocusChangeListener = this
    }

    private fun generateReportMap(
        competitionTypeId: Int,
        competitionTypeName: String,
        competitionId: Long,
        competitionName: String,
        buttonTypeId: Int,
        buttonTypeName: String,
        subscribeId: Int?
    ): Map<String, String> {
        // All values are sent as strings; a null subscribeId becomes an empty string.
        return mapOf(
            "competition_type_id" to competitionTypeId.toString(),
            "competition_type_name" to competitionTypeName,
            "competition_id" to competitionId.toString(),
            "competition_name" to competitionName,
            "button_type_id" to buttonTypeId.toString(),
            "button_type_name" to buttonTypeName,
            "subscribe_id" to (subscribeId?.toString() ?: "")
        )
    }

    /**
     * Posted 1000 ms after focus is gained and removed on focus loss, so the title only scrolls
     * while the card stays focused.
     */
    val delayMarquee = Runnable {
        // 将textView的ellipsize属性设置为MARQUEE，开始跑马灯效果
        tvTitle.ellipsize = TextUtils.TruncateAt.MARQUEE
    }

    /**
     * 处理比赛状态和时间显示
     */
    private fun handleGameState(egDetail: EgDetail) {
        // Kept so onFocusChange can tell booking items from others.
        currentEgDetail = egDetail
        val modConStat = egDetail.modConStat
        val book = egDetail.bookingExt
        // Hidden up front; only the modConStat branch with contestStatus 1 shows it again.
        tvTime.setVisibility(View.GONE)
        // 1. 优先处理 modConStat 状态
        if (modConStat != null) {
            // 有预约数据设置预约数据，否则使用 modConStat 数据
            if (book != null) {
                // Booking text overrides modConStat.statMsg when both exist.
                if (book.booked) {
                    tvStateText.setText("已预约")
                    tvStateText.setTextColor(Color.parseColor("#66eeeeee"))
                } else {
                    tvStateText.setText("按OK键预约")
                    tvStateText.setTextColor(Color.parseColor("#EEEEEE"))
                }
            } else {
                // 非预约游戏使用的数据
                tvStateText.setText(modConStat.statMsg)
                // Status 3 with neither replay nor collection is greyed; otherwise jumpTo 1 or 2
                // makes it pink, and any other jumpTo is grey.
                if (egDetail.contestStatus == 3 && egDetail.replay == 0L && egDetail.collection == 0L) {
                    tvStateText.setTextColor(TvUtils.getColor(R.color.grey_40))
                } else if (modConStat.jumpTo == 1 || modConStat.jumpTo == 2) {
                    tvStateText.setTextColor(TvUtils.getColor(R.color.pink))
                } else {
                    tvStateText.setTextColor(TvUtils.getColor(R.color.grey_40))
                }
            }
            // 3. 显示开始时间：比赛即将开始时(1)
            if (egDetail.contestStatus == 1) {
                tvTime.setVisibility(View.VISIBLE)
                // Room start time is multiplied by 1000 before formatting, the same scaling
                // bindCommonData uses for the date.
                var contestStartTime = egDetail.getRoomStartTime() * 1000

                val formatJapanTime =
                    TimeUtils.formatDateOnlyTime(contestStartTime)
                val formatTime = String.format("%s开始", formatJapanTime)
                tvTime.setText(formatTime)
            } else {
                tvTime.setVisibility(View.GONE)
            }
        } else if (book != null) {
            // 2. modConStat 缺失时使用预约数据
            if (book.booked) {
                tvStateText.setText("已预约")
                tvStateText.setTextColor(Color.parseColor("#66eeeeee"))
            } else {
                tvStateText.setText("按OK键预约")
                tvStateText.setTextColor(Color.parseColor("#EEEEEE"))
            }
        } else {
            // modConStat 与预约数据均缺失时，根据比赛时间计算状态
            tvStateText.setText(
                EgUtils.getGameStateStr(
                    egDetail.getRoomStartTime(),
                    egDetail.etime,
                    egDetail.liveRoom,
                    egDetail.collection,
                    egDetail.replay
                )
            )
            // Color follows the returned text: only "直播中" is pink.
            if (tvStateText.text == "直播中") {
                tvStateText.setTextColor(TvUtils.getColor(R.color.pink))
            } else {
                tvStateText.setTextColor(TvUtils.getColor(R.color.grey_40))
            }
        }
    }

    /**
     * 核心上报逻辑封装
     */
    private fun reportBookingShow(
        competitionTypeId: Int,
        competitionTypeName: String,
        competitionId: Long,
        competitionName: String,
        buttonTypeId: Int,
        buttonTypeName: String,
        subscribeId: Int?,
        lambda: ((CheckConfig) -> Unit)? = null
    ) {
        val map = generateReportMap(
            competitionTypeId,
            competitionTypeName,
            competitionId,
            competitionName,
            buttonTypeId,
            buttonTypeName,
            subscribeId
        )
        NeuronReportHelper.reportExposure("ott-platform.index-competition.list.all.show", map, lambda)
    }

    /**
     * 绑定通用数据并上报曝光
     */
    fun bindCommonData(item: EgDetail) {
        tvTitle.text = item.getFullTitle()
        // A zero stime shows "待定"; otherwise the date comes from the room start time.
        val dateStr = if (item.stime == 0L) "待定" else
            TimeUtils.formatDateMonthDay(item.getRoomStartTime() * 1000)

        //更新上边距
        val layoutParams =
            clCardContainer.layoutParams as? ConstraintLayout.LayoutParams
        tvData.text = dateStr
        if (item.hasDate) {
            tvData.visibility = View.VISIBLE
            leftLine1.visibility = View.VISIBLE
            layoutParams?.topMargin = px30 - px9
        } else {
            tvData.visibility = View.GONE
            leftLine1.visibility = View.GONE
            layoutParams?.topMargin = px15 - px9
        }
        if (layoutParams != null) {
            // Assigning the params back makes the view apply the changed margin.
            clCardContainer.layoutParams = layoutParams
        }

        handleGameState(item)
        //标记当前ViewHolder的预约状态
        val buttonTypeId = if (item.bookingExt != null){
            if (item.bookingExt.booked) 5 else 4
        }else{
            if (item.modConStat?.jumpTo == 3){
                8
            }else {
                getButtonTypeId(
                    EgUtils.getGameStateStr(
                        item.stime,
                        item.etime,
                        item.liveRoom,
                        item.collection,
                        item.replay
                    )
                )
            }
        }
        // The name is looked up from the same id, so 0 is reported as "敬请期待".
        reportBookingShow(
            competitionTypeId = item.gid,
            competitionTypeName = item.gameTitle,
            competitionId = item.cid,
            competitionName = item.seasonTitle,
            buttonTypeId,
            buttonTypeName = getButtonName(buttonTypeId),
            subscribeId = item.bookingExt?.bookingId,
            {
                //非预约数据时为 subscribe_id 设置检查参数
                if (item.bookingExt == null) {
                    // Only items without booking data, whose subscribe_id is sent empty, get this
                    // setParam call on the CheckConfig.
                    it.setParam("subscribe_id", true)
                }
            },
        )
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            // Only an unbooked booking item switches tvTime to the more opaque #b3eeeeee on focus.
            if (currentEgDetail?.bookingExt != null && !currentEgDetail!!.bookingExt.booked) {
                val color = Color.parseColor("#b3eeeeee")
                tvTime.setTextColor(color)
            }
            HandlerThreads.postDelayed(0, delayMarquee, 1000L)
        } else {
            // 如果是预约数据的话tvTime的color就改成color，这里是包含预约和非预约的
            if (currentEgDetail?.bookingExt != null){
                // On focus loss every booking item, booked or not, resets tvTime to #66eeeeee.
                currentEgDetail?.run {
                    val color = Color.parseColor("#66eeeeee")
                    tvTime.setTextColor(color)
                }
            }
            // Cancels a marquee still pending if focus left within 1000 ms, and restores end
            // ellipsizing.
            HandlerThreads.remove(0, delayMarquee)
            tvTitle.ellipsize = TextUtils.TruncateAt.END
        }
        // adapterPosition can be RecyclerView.NO_POSITION when the holder has no current position.
        listener?.get()?.onFocusChange(adapterPosition, v, hasFocus)
    }

    /**
     * 获取按钮类型名称
     */
    private fun getButtonName(id: Int): String = when (id) {
        // Ids 1 to 8 have names; 0 and any other id fall back to "敬请期待", matching
        // getButtonTypeId's default.
        1 -> "未开始"
        2 -> "直播中"
        3 -> "回放"
        4 -> "预约"
        5 -> "已预约"
        6 -> "集锦"
        7 -> "已结束"
        8 -> "竞猜"
        else -> "敬请期待"
    }

    /**
     * 根据状态文本获取按钮类型
     */
    private fun getButtonTypeId(statText: String): Int = when (statText) {
        "直播中" -> 2
        "回放" -> 3
        "集锦" -> 6
        "已结束" -> 7
        "未开始" -> 1
        "敬请期待" -> 0
        else -> 0
    }

    override fun onClick(v: View?) {
        // Clicks are only forwarded; the holder does not act on them itself.
        listener?.get()?.onItemClick(adapterPosition, v)
    }
}
