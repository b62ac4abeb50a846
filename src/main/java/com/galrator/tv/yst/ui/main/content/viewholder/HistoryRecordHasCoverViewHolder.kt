/*
 * Shows a home-page history card whose top row holds the first non-empty history entry with its
 * cover, and whose bottom row holds an "all history" link with an icon. onBind fills the texts and
 * wires the focus and click listeners. It then tags the gradient start view with the cover URL and
 * calls loadImageWithGradient. That method loads the cover and, in a coroutine, takes a dominant
 * colour from the decoded bitmap; handleResult paints it as two gradient backgrounds, but only if
 * the tag still matches. getNextItemView and isLastViewFocused move focus vertically between the
 * two rows.
 */
package com.galrator.tv.yst.ui.main.content.viewholder

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.core.ColorRes2
import app.core.DimenRes5
import app.core.LayoutIds
import com.bilibili.lib.image2.BiliImageLoader
import com.bilibili.lib.image2.view.BiliImageView
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.DataSources
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.image.CloseableBitmap
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.galrator.tv.yst.api.category.CategoryMeta
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.widget.BaseViewHolder
import com.vallevan.lib.base.NestedItemActionListener
import com.vallevan.lib.util.YstShapeBuilder
import com.vallevan.lib.util.colorToHsl
import com.vallevan.lib.util.getDominantColor
import com.vallevan.lib.util.orFalse
import com.vallevan.lib.util.res2Color
import com.vallevan.lib.util.res2Dimension
import com.vallevan.tab.databinding.YsttabItemMainOtherHistoryRecordHasCoverBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 有封面历史记录Holder，背景为封面主色到其 L=0.5 色的渐变。
 */
class HistoryRecordHasCoverViewHolder(
    val parent: ViewGroup,
    itemView: View = LayoutInflater.from(parent.context)
        .inflate(LayoutIds.ysttab_item_main_other_history_record_has_cover, parent, false),
    private val mListener: NestedItemActionListener<MainRecommendV3.Data?, MainRecommendV3?>? = null,
) : BaseViewHolder<YsttabItemMainOtherHistoryRecordHasCoverBinding>(
        itemView,
        YsttabItemMainOtherHistoryRecordHasCoverBinding::class.java
    ),
    HistoryItemHolder {

    /**
     * 处理动态渐变背景
     */
    private fun handleResult(
        startStartColor: Int,
        startView: View?,
        endView: View?,
    ) {
        // 1. 计算结束色
        val hsl = colorToHsl(startStartColor)
        // HSLToColor reads index 2 as lightness, so the end colour keeps the hue and saturation
        // but moves to mid lightness. For example, a start lightness of 0.25 becomes 0.5, which is
        // brighter.
        hsl[2] = 0.5f // 设置亮度为 50%
        val endColor = ColorUtils.HSLToColor(hsl)

        // 2. 设置起始View
        // 使用统一的 8px 圆角
        val startDrawable = YstShapeBuilder()
            .setGradientColors(intArrayOf(startStartColor, endColor))
            .setCornerRadius(0, DimenRes5.px_8.res2Dimension())
            .setOrientation(GradientDrawable.Orientation.LEFT_RIGHT)
            .build()
        // The start view runs from the dominant colour to the end colour, left to right, with the
        // shared 8px corner radius.
        startView?.background = startDrawable

        // 3. 设置结束View
        val endDrawable = YstShapeBuilder()
            .setGradientColors(intArrayOf(endColor, Color.TRANSPARENT))
            .setOrientation(GradientDrawable.Orientation.LEFT_RIGHT)
            .build()
        // The end view picks up at the end colour and fades to transparent, so the two views read
        // as one continuous strip.
        endView?.background = endDrawable
    }

    private fun loadImageWithGradient(
        biv: BiliImageView?,
        url: String?,
        gradientStart: View?,
        gradientEnd: View?,
    ) {
        // Without an image view, neither the cover nor the gradient is loaded.
        if (biv == null) return
        // Clearing the backgrounds first keeps a recycled holder from showing the previous cover's
        // gradient while the new colour is computed.
        gradientStart?.background = null
        gradientEnd?.background = null
        // The gradient is only computed when the context is a FragmentActivity; otherwise the
        // cover still loads below, but with no background.
        val activity = itemView.context as? FragmentActivity
        activity?.lifecycleScope?.launch(Dispatchers.Main) {
            // This suspends while the IO work runs, then resumes on Main, so handleResult touches
            // views on the main thread.
            val startColor = getStartColorFromUrl(url)
            // 仅当 View 仍绑定同一封面时才应用渐变
            val isOnDataSet = gradientStart?.tag == url
            // If the holder was rebound to another cover during the fetch, the tag differs and the
            // stale colour is dropped.
            if (isOnDataSet) {
                handleResult(startColor, gradientStart, gradientEnd)
            }
        }
        // The image load runs independently of the colour coroutine; a null URL is passed as an
        // empty string.
        BiliImageLoader.with(itemView.context)
            .url(url.orEmpty())
            .into(biv)
    }

    // 统一处理图标焦点状态颜色
    private fun setIconByFocusState(hasFocus: Boolean) {
        // The icon is tinted one colour when the bottom row is focused and another when it is not.
        val iconColor = if (hasFocus) {
            ColorRes2.black_grey_100.res2Color()
        } else {
            ColorRes2.grey_white.res2Color()
        }

        binding?.bivHasCoverHistoryIcon?.apply {
            setColorFilter(iconColor)
            // When unfocused, the icon is also dimmed to 70% opacity.
            alpha = if (hasFocus) 1f else 0.7f
        }
    }

    /**
     * 获取Item 的下一级View
     *
     * @param type : 导航事件类型
     * @return 下一级将会获取焦点的View
     */
    override fun getNextItemView(type: Int): View? = when (type) {
        // Horizontal moves never target a child, so focus leaves the item.
        View.FOCUS_LEFT, View.FOCUS_RIGHT -> null
        // Entering from outside (nothing focused inside) going up lands on the bottom row; from
        // inside, it goes to the top row.
        View.FOCUS_UP -> when (itemView.findFocus()) {
            null -> binding?.llHasCoverBottomRecord
            else -> binding?.clHasCoverTopRecord
        }
        // This mirrors FOCUS_UP: entering downward lands on the top row, and from inside it goes
        // to the bottom row.
        View.FOCUS_DOWN -> when (itemView.findFocus()) {
            null -> binding?.clHasCoverTopRecord
            else -> binding?.llHasCoverBottomRecord
        }
        else -> null
    }

    /**
     * 判断对应导航事件下，当前item是否已为最后一个focus View。
     */
    override fun isLastViewFocused(type: Int): Boolean = when (type) {
        // A move is final when focus already sits on the edge row in that direction; any other
        // direction always counts as final.
        View.FOCUS_UP -> itemView.findFocus() == binding?.clHasCoverTopRecord
        View.FOCUS_DOWN -> itemView.findFocus() == binding?.llHasCoverBottomRecord
        else -> true
    }

    override fun onBind(
        data: MainRecommendV3.Data?,
        meta: CategoryMeta?,
        pageTypeId: Int,
        v: MainRecommendV3?,
    ) {
        // 拿到第一个非空历史记录条目
        val firstHistoryData = data?.subItems?.filterNot { it.isEmpty() }?.getOrNull(0)

        binding?.tvHasCoverTopRecordTitle?.text = firstHistoryData?.title
        // Both a blank and a missing subtitle fall back to the "看至0%" default.
        binding?.tvHasCoverTopRecordSubtitle?.text =
            firstHistoryData?.subtitle?.ifBlank { "看至0%" } ?: "看至0%"

        binding?.bivHasCoverHistoryIcon?.let { biv ->
            BiliImageLoader
                .with(itemView.context)
                .url(data?.overImg)
                .into(biv)
        }

        // A blank or missing title falls back to "全部历史".
        binding?.tvHasCoverAllHistory?.text = data?.title?.ifBlank { "全部历史" } ?: "全部历史"

        // 焦点处理
        val focusEndItem = binding?.llHasCoverBottomRecord?.hasFocus().orFalse()
        setIconByFocusState(focusEndItem)

        // 监听器
        binding?.clHasCoverTopRecord?.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                // Focus starts the title marquee after a 500 ms delay.
                binding!!.tvHasCoverTopRecordTitle.setMarqueeDelay(500L)
                binding!!.tvHasCoverTopRecordTitle.setEllipsizeStyle(TextUtils.TruncateAt.MARQUEE)
            } else {
                // Losing focus cancels any pending marquee start and restores end ellipsis.
                binding!!.tvHasCoverTopRecordTitle.removeDelayRunnable()
                binding!!.tvHasCoverTopRecordTitle.setEllipsizeStyle(TextUtils.TruncateAt.END)
            }
        }

        binding?.llHasCoverBottomRecord?.setOnFocusChangeListener { _, hasFocus ->
            setIconByFocusState(hasFocus)
        }

        // Both rows send the same callback with -1; the clicked view is what tells them apart.
        binding?.clHasCoverTopRecord?.setOnClickListener { view ->
            mListener?.onItemChildClick(
                view,
                data,
                bindingAdapterPosition,
                v,
                -1
            )
        }

        binding?.llHasCoverBottomRecord?.setOnClickListener { view ->
            mListener?.onItemChildClick(
                view,
                data,
                bindingAdapterPosition,
                v,
                -1
            )
        }
        // This tag must be set before loadImageWithGradient, because its coroutine compares it
        // with the URL.
        binding?.viewGradientStart?.tag = firstHistoryData?.cover
        loadImageWithGradient(
            binding?.bivHasCoverRecordCover,
            firstHistoryData?.cover,
            binding?.viewGradientStart,
            binding?.viewGradientEnd
        )

        // Margins depend on the page type.
        HistoryItemHandler.setMargin(pageTypeId, this)
    }

    /**
     * Returns black when the URL is null, the fetch fails, or the result is not a bitmap.
     */
    private suspend fun getStartColorFromUrl(url: String?): Int = withContext(Dispatchers.IO) {
        if (url == null) return@withContext Color.BLACK

        val request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url)).build()
        val dataSource = Fresco.getImagePipeline().fetchDecodedImage(request, this)

        // waitForFinalResult blocks this IO thread until decoding finishes; any exception yields a
        // null result.
        val result = try {
            DataSources.waitForFinalResult(dataSource)
        } catch (e: Exception) {
            null
        }

        // The lambda edits the colour's HSL array: saturation is capped at 0.6 and lightness
        // clamped to 0.2–0.3. For example, lightness 0.9 becomes 0.3.
        val color = (result?.get() as? CloseableBitmap)?.underlyingBitmap.getDominantColor(Color.BLACK) {
            it[1] = it[1].coerceAtMost(0.6f)
            it[2] = it[2].coerceIn(0.2f, 0.3f)
        }
        // The bitmap reference and the data source are released only after the colour has been
        // read; closeSafely accepts a null result.
        CloseableReference.closeSafely(result)
        dataSource.close()
        color
    }
}
