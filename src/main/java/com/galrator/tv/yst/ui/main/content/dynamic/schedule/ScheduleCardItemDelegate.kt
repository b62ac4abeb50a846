/*
 * Binds schedule cards in a multitype list: onCreateViewHolder inflates the card layout together
 * with its binding class, and the full bind fills the timeline label, cover, corner tag, titles
 * and subscribe button, then sets focus and click listeners. The payload overload handles
 * "schedule_action" by refreshing only the subscribe button, and runs a full bind for any other
 * payload list. Button text and colour depend on the item's subscribed flag and on the button's
 * focus, so a change to subscribed can be shown by notifying with that payload. A corner tag whose
 * badgeType is 2 loads style 2; every other value, including null, loads style 1.
 */
package com.galrator.tv.yst.ui.main.content.dynamic.schedule

import android.content.Context
import android.os.Build
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import app.core.ColorRes
import app.core.DimenRes
import app.core.DrawableResources
import app.core.LayoutIds
import app.core.StringResources
import app.core.StringResources3

import com.bilibili.lib.image.TvImageLoader
import com.drakeet.multitype.ItemViewDelegate
import com.galrator.tv.yst.font.boldStyle
import com.galrator.tv.yst.font.normalStyle
import com.galrator.tv.yst.support.ImageUrlHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.main.content.dynamic.fourpicture.ChoicenessCardItemCallback
import com.galrator.tv.yst.widget.BaseViewHolder
import com.galrator.tv.yst.widget.itembinder.utils.SpringCardAmplifier
import com.vallevan.lib.util.res2Color
import com.vallevan.lib.util.res2Dimension
import com.vallevan.lib.util.res2String
import com.vallevan.lib.util.setStartMargin
import com.vallevan.lib.util.setVisible
import com.vallevan.tab.databinding.YsttabChoicenessCardScheduleItemLayoutBinding

class ScheduleCardItemDelegate(private val mCallback: ChoicenessCardItemCallback? = null) :
    ItemViewDelegate<ScheduleCardViewData, BaseViewHolder<*>>() {

    //设置按钮的样式
    private fun setupButtonTextStyle(view: TextView?, data: ScheduleCardViewData?) {
        // Returns without styling when the view or the data is missing; focus is checked before
        // the subscribed state, so a focused button is always bold black whatever its state.
        if (view == null) return
        if (data == null) return
        if (view.hasFocus()) {
            // 获取焦点时的样式：加粗
            view.boldStyle()
            view.setTextColor(res2Color(ColorRes.black_grey_100))
        } else {
            // 失去焦点时的样式
            if (data.subscribed) {
                // 已预约，正常样式
                view.normalStyle()
                // Unfocused subscribed buttons use the dimmer grey_40, and unsubscribed ones use
                // grey_70.
                view.setTextColor(res2Color(ColorRes.grey_40))
            } else {
                // 未预约，正常样式
                view.normalStyle()
                view.setTextColor(res2Color(ColorRes.grey_70))
            }
        }
    }

    //设置按钮的文字和样式
    private fun setupScheduleButton(view: TextView?, data: ScheduleCardViewData?) {
        if (data == null) return
        if (data.subscribed) {
            // Subscribed items show the button's afterText and the rest show its text; a null raw
            // or button passes null to setText.
            view?.setText(data.raw?.button?.afterText)
        } else {
            view?.setText(data.raw?.button?.text)
        }
        // Styling runs after the text is set, so the colour matches the button's current focus and
        // the new subscribed state.
        setupButtonTextStyle(view, data)
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup
    ): BaseViewHolder<*> {
        // Inflates without attaching, because the list attaches the view itself; the binding class
        // is passed so that holder.binding can be cast to it in both bind methods.
        return BaseViewHolder(
            LayoutInflater.from(context).inflate(
                LayoutIds.ysttab_choiceness_card_schedule_item_layout,
                parent,
                false
            ), YsttabChoicenessCardScheduleItemLayoutBinding::class.java
        )
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder<*>,
        item: ScheduleCardViewData,
        payloads: List<Any>
    ) {
        val binding: YsttabChoicenessCardScheduleItemLayoutBinding? =
            holder.binding as? YsttabChoicenessCardScheduleItemLayoutBinding
        // Matches the payload anywhere in the list, and only the button is updated; the listeners
        // set by the last full bind stay in place.
        if (payloads.contains("schedule_action")) {
            //更新预约按钮的文字和样式
            setupScheduleButton(binding?.btnScheduleSubscribe, item)
        } else {
            // The base delegate's payload overload falls through to the two-argument full bind
            // below.
            super.onBindViewHolder(holder, item, payloads)
        }
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder<*>,
        item: ScheduleCardViewData
    ) {
        val binding: YsttabChoicenessCardScheduleItemLayoutBinding? =
            holder.binding as? YsttabChoicenessCardScheduleItemLayoutBinding

        // Creates a new amplifier on every full bind; it scales the card container up to 1.0784 on
        // focus and applies elevation through the captured binding.
        val mAmplifier = SpringCardAmplifier(scaleUpdateListener = { scale ->
            binding?.run {
                clCardContainer.scaleX = scale
                clCardContainer.scaleY = scale
            }
        }, elevationUpdateListener = { elevation ->
            //5.0以上才有setElevation
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                binding?.clCardContainer?.elevation = elevation
            }
        }, scaleEnd = 1.0784f
        )

        //时间
        if (item.raw?.topTitle.isNullOrEmpty()) {
            binding?.tvScheduleTimeline?.setText(res2String(StringResources3.ysttab_coming_soon))
        } else {
            binding?.tvScheduleTimeline?.setText(item.raw?.topTitle)
        }
        //封面，为空时取最新一集的封面
        var url = item.raw?.cover ?: ""
        // isBlank also treats a whitespace-only cover as missing; when the newest episode has no
        // cover either, the URL stays empty.
        if (url.isBlank())
            url = item.raw?.newEp?.cover ?: ""
        // Requests the image sized to the px_408 by px_230 dimensions.
        val coverUrl = ImageUrlHelper.forCustom(
            url,
            res2Dimension(DimenRes.px_408),
            res2Dimension(DimenRes.px_230)
        )
        TvImageLoader.get().displayImage(coverUrl, binding?.bivCardCover)

        // TAG
        binding?.cmvTag?.loadUrl(
            if (item.raw?.badge?.badgeType == 2) 2 else 1,
            item.raw?.getCornerMarkUrl()
        )

        //标题，副标题
        binding?.tvScheduleTitle?.setText(item.raw?.title)
        binding?.tvScheduleSubtitle?.setText(item.raw?.subTitle)

        //`预约 / 已预约`
        setupScheduleButton(binding?.btnScheduleSubscribe, item)

        //第一项的左侧线条设置起始边距
        if (holder.bindingAdapterPosition == 0) {
            // Only the first position gets a px_9 start margin on the left line; every other
            // position is reset to 0, because recycled views keep the old margin.
            binding?.viewLineLeft?.setStartMargin(res2Dimension(DimenRes.px_9))
        } else {
            binding?.viewLineLeft?.setStartMargin(0)
        }

        //下一项不是预约卡片时隐藏右侧线条
        val nextItem =
            adapter.items.getOrNull(holder.bindingAdapterPosition + 1)
        // getOrNull returns null past the end, so the last card hides its right and tail lines;
        // for example, position 3 of 4 items looks up index 4, gets null and hides them.
        if (nextItem !is ScheduleCardViewData) {
            binding?.viewLineRight?.setVisible(false)
            binding?.viewLineTail?.setVisible(false)
        } else {
            binding?.viewLineRight?.setVisible(true)
            binding?.viewLineTail?.setVisible(true)
        }


        //预约按钮焦点监听
        binding?.btnScheduleSubscribe?.setOnFocusChangeListener { _, _ ->
            setupButtonTextStyle(binding.btnScheduleSubscribe, item)
        }

        //卡片焦点变化：放大及样式调整
        binding?.clCardContainer?.setOnFocusChangeListener { _, hasFocus ->
            if (TvUtils.ab166CardEnlarge) {
                // Focus changes scale and restyle the card only when ab166CardEnlarge is on;
                // otherwise this listener does nothing.
                mAmplifier.onFocusChange(hasFocus)

                //标题、副标题颜色
                binding.tvScheduleTitle.setTextColor(
                    TvUtils.getColor(
                        if (hasFocus) ColorRes.black_grey_100
                        else ColorRes.grey_70
                    )
                )
                binding.tvScheduleSubtitle.setTextColor(
                    TvUtils.getColor(
                        if (hasFocus) ColorRes.black_grey_70
                        else ColorRes.grey_40
                    )
                )
                //按放大倍数调整比例
                if (hasFocus) {
                    //比例调整
                    binding.bivCardCover.setRoundRadius(
                        TvUtils.getDimensionPixelSize(DimenRes.px_8).toFloat(),
                        TvUtils.getDimensionPixelSize(DimenRes.px_8).toFloat(),
                        0f, 0f
                    )
                    // Sizes are divided by the same 1.0784 scale the amplifier applies, so they
                    // look unchanged once the card is enlarged; if px_16 is 16 pixels, 16 / 1.0784
                    // ≈ 14.84, truncated to 14. The cover above keeps only its top corners rounded
                    // while focused.
                    binding.clTitleBg.setPadding(
                        (TvUtils.getDimensionPixelSize(DimenRes.px_16) / 1.0784f).toInt(),
                        (TvUtils.getDimensionPixelSize(DimenRes.px_16) / 1.0784f).toInt(),
                        (TvUtils.getDimensionPixelSize(DimenRes.px_16) / 1.0784f).toInt(),
                        (TvUtils.getDimensionPixelSize(DimenRes.px_16) / 1.0784f).toInt()
                    )
                    // With a 28-pixel px_28, the text is set to about 25.96 pixels, which shows as
                    // about 28 at 1.0784 scale.
                    binding.tvScheduleTitle.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        TvUtils.getDimensionPixelSize(DimenRes.px_28)
                            .toFloat() / 1.0784f
                    )
                    binding.tvScheduleSubtitle.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        (TvUtils.getDimensionPixelSize(DimenRes.px_22) / 1.0784f)
                    )
                } else {
                    //恢复状态
                    binding.bivCardCover.setRoundRadius(
                        TvUtils.getDimensionPixelSize(DimenRes.px_8).toFloat(),
                        TvUtils.getDimensionPixelSize(DimenRes.px_8).toFloat(),
                        TvUtils.getDimensionPixelSize(DimenRes.px_8).toFloat(),
                        TvUtils.getDimensionPixelSize(DimenRes.px_8).toFloat(),
                    )
                    // On focus loss all four cover corners are rounded again and the horizontal
                    // padding returns to 0, but the vertical padding keeps the divided value.
                    binding.clTitleBg.setPadding(
                        0,
                        (TvUtils.getDimensionPixelSize(DimenRes.px_16) / 1.0784f).toInt(),
                        0,
                        (TvUtils.getDimensionPixelSize(DimenRes.px_16) / 1.0784f).toInt()
                    )
                    // Text sizes return to their full unscaled dimensions.
                    binding.tvScheduleTitle.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        TvUtils.getDimensionPixelSize(DimenRes.px_28)
                            .toFloat()
                    )
                    binding.tvScheduleSubtitle.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        TvUtils.getDimensionPixelSize(DimenRes.px_22)
                            .toFloat()
                    )
                }
            }
        }

        // 点击进入详情
        binding?.clCardContainer?.setOnClickListener {
            // The position is read when the click happens, not at bind time, so it follows later
            // moves of the item.
            mCallback?.onItemClick(item, holder.bindingAdapterPosition)
        }
        //预约按钮点击预约
        binding?.btnScheduleSubscribe?.setOnClickListener {
            mCallback?.onItemElementClick(it, item, holder.bindingAdapterPosition)
        }
        //卡片封面、底色
        if (TvUtils.ab166CardEnlarge) {
            //卡片背景色
            binding?.bivCardCover?.setBackgroundColor(TvUtils.getColor(ColorRes.transparent))
            // With enlargement on, the cover background is transparent and the title area takes
            // the selector background.
            binding?.clTitleBg?.setBackgroundResource(DrawableResources.selector_bottom_border_8corner_background_nocover)
        } else {
            // With enlargement off, only the title area is made transparent, and the cover
            // background is left as it is.
            binding?.clTitleBg?.setBackgroundColor(TvUtils.getColor(ColorRes.transparent))
        }
    }
}
