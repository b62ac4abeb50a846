/*
 * Binds one vertical schedule card in a row. onBind sets the timeline connector margins from the
 * card's position in the list held by v, then fills the cover, the corner mark, the title, the
 * subtitle and the button text. It sends cover and button clicks to the listener given at
 * construction, then installs focus listeners so the timeline label scrolls while either view has
 * focus.
 */
package com.galrator.tv.yst.ui.main.content.svip

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.core.DimenRes
import app.core.LayoutIds
import app.core.StringResources3
import com.bilibili.lib.image2.BiliImageLoader
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.widget.BaseViewHolder
import com.vallevan.lib.base.NestedItemActionListener
import com.vallevan.lib.util.ViewUtil
import com.vallevan.lib.util.res2Dimension
import com.vallevan.lib.util.res2String
import com.vallevan.lib.util.setEndMargin
import com.vallevan.lib.util.setStartMargin
import com.vallevan.tab.databinding.TabVerticalCalendarItemLayoutBinding

class VerticalCalendarVH(
    val parent: ViewGroup,
    itemView: View = LayoutInflater.from(parent.context).inflate(LayoutIds.tab_vertical_calendar_item_layout, parent, false),
    private val listener: NestedItemActionListener<MainRecommendV3.Data?, MainRecommendV3?>? = null,
) : BaseViewHolder<TabVerticalCalendarItemLayoutBinding>(itemView, TabVerticalCalendarItemLayoutBinding::class.java) {


    /**
     * Read once per holder, this is the right line's end margin on the last real card.
     */
    val px18 = TvUtils.getDimensionPixelSize(DimenRes.px_18)

    /**
     * Both views share one lambda. Each bind replaces the listeners rather than adding more,
     * because onFocusChangeListener holds a single listener. Returns early when there is no
     * binding.
     */
    private fun setupTimelineFocusListener() {
        // 统一处理 timeLine 的滚动逻辑

        val timeLine = binding?.tvScheduleTimeline ?: return
        val viewCoverBg = binding?.viewCoverBg
        val btnSubscribe = binding?.btnScheduleSubscribe

        // 统一更新跑马灯
        val updateMarquee: (Boolean) -> Unit = { hasFocus ->
            if (hasFocus) {
                timeLine.ellipsize = android.text.TextUtils.TruncateAt.MARQUEE
                // Selection is what makes a MARQUEE TextView scroll without holding focus itself.
                timeLine.isSelected = true
            } else {
                timeLine.ellipsize = android.text.TextUtils.TruncateAt.END
                timeLine.isSelected = false
            }
        }

        // 给封面图设置是否获取焦点再触发滚动
        viewCoverBg?.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            updateMarquee(hasFocus)
        }

        // 给按钮设置是否获取焦点再触发滚动
        btnSubscribe?.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            updateMarquee(hasFocus)
        }
    }

    fun onBind(data: MainRecommendV3.Data?, v: MainRecommendV3?) {
        // Only the first card gets a left inset. Other positions reset it to 0, since recycled
        // holders keep old margins.
        if (bindingAdapterPosition == 0) {
            binding?.viewLineLeft?.setStartMargin(DimenRes.px_9.res2Dimension())
        } else {
            binding?.viewLineLeft?.setStartMargin(0)
        }
        val size = v?.data?.size ?: 0
        // If the list's last entry has dataType 19, the last real card sits one slot earlier. For
        // example, with size 5 and a type 19 tail, position 3 gets px18. Without that tail,
        // position 4 gets it.
        val adData = v?.data?.get(size - 1)

        if (adData?.dataType == 19 && bindingAdapterPosition == size - 2) {
            binding?.viewLineRight?.setEndMargin(px18)
        } else if (adData?.dataType != 19 && bindingAdapterPosition == size - 1) {
            binding?.viewLineRight?.setEndMargin(px18)
        } else {
            binding?.viewLineRight?.setEndMargin(0)
        }

        // A null or empty topTitle falls back to the coming-soon string.
        if (data?.topTitle.isNullOrEmpty()) {
            binding?.tvScheduleTimeline?.text = StringResources3.ysttab_coming_soon.res2String()
        } else {
            binding?.tvScheduleTimeline?.text  = data?.topTitle
        }

        binding?.bivCardCover?.let {
            BiliImageLoader.with(itemView.context).url(data?.verticalCover).into(it)
        }

        binding?.cmvTag?.let {
            // badgeType 2 passes mode 2 to loadUrl; anything else, including null, passes 1.
            it.loadUrl(if (data?.badge?.badgeType == 2) 2 else 1, data?.getCornerMarkUrl())
        }
        // Status 1 shows afterText. Any other status, or a null button, shows text.
        val isShowCheck = data?.button?.status == 1L

        if (isShowCheck) {
            binding?.btnScheduleSubscribe?.text = data?.button?.afterText
        } else {
            binding?.btnScheduleSubscribe?.text = data?.button?.text
        }


        binding?.tvScheduleTitle?.text = data?.title

        binding?.tvScheduleSubtitle?.text = data?.subTitle

        binding?.tvScheduleSubtitle?.let {
            if (data?.subTitle.isNullOrEmpty()) {
                // 为空，隐藏
                ViewUtil.letGone(it)
            } else {
                // 不为空，显示
                ViewUtil.letVisible(it)
            }
        }


        // The position is read inside the click lambda, so it reflects the position at click time.
        binding?.viewCoverBg?.setOnClickListener {
            listener?.onItemChildClick(it, data, bindingAdapterPosition, v, -1)
        }

        binding?.btnScheduleSubscribe?.setOnClickListener {
            listener?.onItemChildClick(it, data, bindingAdapterPosition, v, -1)
        }

        // 绑定数据后立即设置 FocusListener
        setupTimelineFocusListener()

    }


}
