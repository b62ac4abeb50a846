/*
 * Binds one ranking card in a RecyclerView. The views are looked up once when the holder is built,
 * and bindChildTopVH fills them from a MainRecommendV3.Data item each time the holder is reused.
 * While the cover loads, a bitmap transformation reduces the decoded bitmap to a single hue with
 * fixed saturation and lightness. It then launches a coroutine on the view tree's lifecycle scope
 * that tints the bottom panel with that colour. A click opens the item's target, then either runs
 * the caller's callback or sends a click report.
 */
package com.galrator.tv.yst.ui.main.content.viewholder

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import app.core.ColorRes
import app.core.DimenRes
import app.core.DrawableResources
import app.core.IdRes
import app.core.LayoutIds

import com.bilibili.lib.image2.BiliImageLoader
import com.bilibili.lib.image2.bean.BitmapTransformation
import com.bilibili.lib.image2.bean.RoundingParams
import com.bilibili.lib.image2.view.BiliImageView
import com.galrator.tv.yst.api.category.CategoryMeta
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.event.toEvent
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.main.content.jump
import com.galrator.tv.yst.widget.itembinder.utils.loadUrlWithHeight
import com.vallevan.lib.base.NestedItemActionListener
import com.vallevan.lib.util.TAG
import com.vallevan.lib.util.setVisible

import kotlin.math.sqrt

import kotlinx.coroutines.launch

import tv.danmaku.android.log.BLog

class ChildTopChartItemVH(
    itemView: View,
    private val mListener: NestedItemActionListener<MainRecommendV3.Data?, MainRecommendV3?>? = null,
) : RecyclerView.ViewHolder(itemView), View.OnFocusChangeListener {

    var mCardBottom: View
    var mRankingCardCover: BiliImageView
    var mBivTag: BiliImageView
    var mRankingTitle: TextView
    var mRankingSubTitle: TextView
    var mRankingCount: BiliImageView

    companion object {
        /**
         * Inflates with attachToRoot false, because RecyclerView attaches the item view itself.
         */
        fun create(
            parent: ViewGroup,
            listener: NestedItemActionListener<MainRecommendV3.Data?, MainRecommendV3?>? = null,
        ): ChildTopChartItemVH {
            return ChildTopChartItemVH(
                LayoutInflater.from(parent.context).inflate(
                    LayoutIds.tab_recycler_view_item_child_ranking_card_item,
                    parent,
                    false
                ), listener
            )
        }
    }

    init {
        itemView.setOnFocusChangeListener(this)
        mCardBottom = itemView.findViewById(IdRes.cl_ranking_card_content)
        mRankingCardCover = itemView.findViewById(IdRes.biv_ranking_card_cover)
        mBivTag = itemView.findViewById(IdRes.biv_tag)
        mRankingTitle = itemView.findViewById(IdRes.tv_ranking_card_title)
        mRankingSubTitle = itemView.findViewById(IdRes.tv_ranking_card_subtitle)
        mRankingCount = itemView.findViewById(IdRes.biv_ranking_content_number)

    }

    /**
     * Euclidean distance over the red, green and blue channels, ignoring alpha. For example, black
     * against (30, 30, 0) gives sqrt(900 + 900) = 42, which is just over the tolerance of 40 used
     * below.
     */
    private fun colorDistance(c1: Int, c2: Int): Int {
        val rDiff = Color.red(c1) - Color.red(c2)
        val gDiff = Color.green(c1) - Color.green(c2)
        val bDiff = Color.blue(c1) - Color.blue(c2)
        return sqrt((rDiff * rDiff + gDiff * gDiff + bDiff * bDiff).toDouble()).toInt()
    }

    // 提取封面的平均颜色
    private fun tryGetAverageBitmapColor(bitmap: Bitmap?): Int? {
        // A recycled bitmap would throw on getPixel, so it is rejected here along with null.
        if (bitmap == null || bitmap.isRecycled) return null
        return try {
            // 缩放为更小尺寸进行处理
            val scaledBitmap = Bitmap.createScaledBitmap(bitmap, 40, 40, false)

            // 定义需要排除的四角颜色
            val edgeColors = listOf(
                scaledBitmap.getPixel(2, 2),     // 左上
                scaledBitmap.getPixel(37, 2),    // 右上
                scaledBitmap.getPixel(2, 37),    // 左下
                scaledBitmap.getPixel(37, 37)    // 右下
            )

            var r = 0L  // 使用Long避免溢出
            var g = 0L
            var b = 0L
            // Counts the kept pixels, from 0 to 400, since the sampled block is 20 by 20.
            var count = 0

            // 只采样中间区域，跳过边缘区域
            for (x in 10 until 30) {
                // Together with the outer loop, this covers pixels 10 to 29 on both axes, the
                // middle quarter of the 40 by 40 copy. The corner samples at 2 and 37 also fall
                // inside 0 to 39.
                for (y in 10 until 30) {
                    val pixel = scaledBitmap.getPixel(x, y)

                    // 颜色相似度检测：跳过与边缘颜色接近的像素
                    val isEdgeColor = edgeColors.any {
                        // A pixel is dropped if it lies within 40 of any of the four corner
                        // samples. This keeps a flat border or background colour out of the
                        // average.
                        colorDistance(pixel, it) < 40 // 容差阈值
                    }

                    if (!isEdgeColor) {
                        r += Color.red(pixel)
                        g += Color.green(pixel)
                        b += Color.blue(pixel)
                        count++
                    }
                }
            }

            // The scaled copy is freed once sampling ends. The fallback below reads from the
            // original bitmap instead.
            scaledBitmap.recycle()

            // 有效像素太少时改用原图中心像素的颜色
            if (count < 10) {
                // This also prevents division by zero when every centre pixel matched a corner
                // colour. Only the hue of the original's centre pixel survives.
                return bitmap.getPixel(bitmap.width / 2, bitmap.height / 2)
                    .let { color ->
                        // 创建 HSL 数组 [色相, 饱和度, 亮度]
                        val hsl = FloatArray(3)
                        // 分解原始颜色为 HSL
                        ColorUtils.colorToHSL(color, hsl)

                        // Only the hue comes from the cover. For example, a grey centre has hue 0,
                        // so it becomes a dark red.
                        hsl[1] = 0.75f
                        hsl[2] = 0.25f
                        BLog.d("CoverColor", "均值 饱和: ${hsl[1]} 亮度 ${hsl[2]}")
                        ColorUtils.HSLToColor(hsl)
                    }
            }

            // 计算平均值并固定饱和度与亮度
            val avgR = (r / count).toInt()
            // Long division truncates, so each channel average is rounded down.
            val avgG = (g / count).toInt()
            val avgB = (b / count).toInt()

            // 原始颜色
            val originalColor = Color.rgb(avgR, avgG, avgB)
            // 创建 HSL 数组 [色相, 饱和度, 亮度]
            val hsl = FloatArray(3)
            // 分解原始颜色为 HSL
            ColorUtils.colorToHSL(originalColor, hsl)
            BLog.d("CoverColor", "原饱和: ${hsl[1]} 亮度 ${hsl[2]}")
            // Saturation 0.75 and lightness 0.25 give every card a dark, strong colour of the
            // cover's hue, whatever the original brightness was.
            hsl[1] = 0.75f
            hsl[2] = 0.25f
            BLog.d("CoverColor", "新饱和: ${hsl[1]} 亮度 ${hsl[2]}\n")
            // 转换回 RGB
            return ColorUtils.HSLToColor(hsl)
        } catch (e: Exception) {
            // Any failure is logged and gives null, so the panel keeps the grey background set
            // during binding.
            BLog.e(TAG, "tryGetAverageBitmapColor error", e)
            null
        }
    }

    /**
     * The fields of this instance are filled, but the context, click listener and fallback colour
     * come from holder.itemView. Callers therefore pass this same holder.
     */
    fun bindChildTopVH(
        holder: ChildTopChartItemVH,
        data: MainRecommendV3.Data?,
        v: MainRecommendV3?,
        meta: CategoryMeta? = null,
        clickCallback: (() -> Unit)? = null,
    ) {

        // Each bind first resets the panel to grey, so a reused holder does not show the previous
        // cover's colour until the new one is computed.
        val bottomDrawable = ContextCompat.getDrawable(
            holder.itemView.context,
            DrawableResources.tab_shape_rectangle_with_8cornor_color_212121
        )
        bottomDrawable?.let {
            when {
                // API 21 and above use setTint. Older devices get the same grey through an SRC_IN
                // colour filter.
                android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP -> {
                    it.setTint(
                        ContextCompat.getColor(holder.itemView.context, ColorRes.black_grey_100)
                    )
                }

                else -> {
                    it.setColorFilter(
                        ContextCompat.getColor(holder.itemView.context, ColorRes.black_grey_100),
                        PorterDuff.Mode.SRC_IN
                    )
                }
            }
        }
        mCardBottom.background = bottomDrawable

        // When TvUtils.isCardFpcus173 returns true, the panel takes its pressed and focused state
        // from the parent card.
        mCardBottom.isDuplicateParentStateEnabled = TvUtils.isCardFpcus173()

        // Prefers cover, then cover2, and falls back to an empty string if both are null.
        val coverUrl = data?.cover ?: (data?.cover2 ?: "")
        BLog.d(TAG, "榜单封面url = $coverUrl")
        // Only the top two corners are rounded by px_8, so the cover meets the bottom panel with
        // square edges.
        BiliImageLoader.with(holder.itemView.context).url(coverUrl)
            .roundingParams(
                RoundingParams.fromCornersRadii(
                    TvUtils.getDimensionPixelSize(DimenRes.px_8).toFloat(),
                    TvUtils.getDimensionPixelSize(DimenRes.px_8).toFloat(),
                    0f, 0f
                )
            ).bitmapTransformation(object : BitmapTransformation {
                override fun getCacheKey(): String? {
                    return null
                }

                // 用封面的平均颜色给底部卡片着色
                override fun transform(output: Bitmap?) {
                    // The tint is applied inside lifecycleScope, which runs on the main
                    // dispatcher, so the view is only touched on the UI thread. If the panel has
                    // no view tree lifecycle owner, or no colour was found, the panel stays grey.
                    tryGetAverageBitmapColor(output)?.let { newColor ->
                        mCardBottom.findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
                            // Fetches the rounded rectangle again so the cover colour is set on
                            // this drawable, not on the one from binding.
                            val tintedDrawable = ContextCompat.getDrawable(
                                mCardBottom.context,
                                DrawableResources.tab_shape_rectangle_with_8cornor_color_212121
                            )
                            tintedDrawable?.let {
                                when {
                                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP -> {
                                        it.setTint(newColor)
                                    }

                                    else -> {
                                        // On devices below API 21, this branch applies the fixed
                                        // grey rather than newColor, so those devices never show
                                        // the cover colour.
                                        it.setColorFilter(
                                            ContextCompat.getColor(
                                                holder.itemView.context,
                                                ColorRes.black_grey_100
                                            ),
                                            PorterDuff.Mode.SRC_IN
                                        )
                                    }
                                }
                            }
                            // The holder may already have been rebound when this coroutine runs.
                            // The panel then takes this cover's colour.
                            mCardBottom.background = tintedDrawable
                        }

                    }
                }

            }).into(mRankingCardCover)

        // A null or empty corner mark URL hides the badge. Otherwise it loads at a height of
        // px_40.
        val cornerMarkUrl = data?.getCornerMarkUrl()
        if (cornerMarkUrl.isNullOrEmpty()) {
            mBivTag.setVisible(false)
        } else {
            mBivTag.setVisible(true)
            mBivTag.loadUrlWithHeight(
                cornerMarkUrl,
                TvUtils.getDimensionPixelSize(DimenRes.px_40)
            )
        }

        mRankingTitle.setText(data?.title ?: "")
        mRankingSubTitle.setText(data?.subTitle ?: "")
        val cover = data?.seqCover
        // Clears the rank image before the new load, so a reused holder does not briefly show the
        // old number.
        mRankingCount.genericProperties.setImage(ColorDrawable(Color.TRANSPARENT))
        if (cover.isNullOrEmpty()) {
            mRankingCount.setVisible(false)
        } else {
            mRankingCount.setVisible(true)
            mRankingCount.loadUrlWithHeight(
                cover,
                TvUtils.getDimensionPixelSize(DimenRes.px_150)
            )
        }

        holder.itemView.setOnClickListener {
            BLog.d(TAG, "hot click tid = ${meta?.tid ?: 0}")
            // With no meta, tid 0 is passed to jump and to the log.
            data?.jump(
                TvUtils.getWrapperActivity(holder.itemView.context),
                meta?.tid ?: 0
            )
            BLog.d(TAG, "click event = ${data?.event}")
            // invoke returns Unit, which is never null, so the elvis branch only runs when no
            // callback was given. A supplied callback therefore replaces the default report.
            clickCallback?.invoke() ?: data?.event?.let { event ->
                val reportEvent = event.toEvent("ott-platform.ott-region.card.all.click")
                // Child knowledge partitions add mode "kid". Both partition_id and partition_name
                // are set from meta.name.
                if (meta?.isChildKnowledge == true) {
                    reportEvent.params += mapOf(
                        "mode" to "kid",
                        "partition_id" to (meta?.name ?: ""),
                        "partition_name" to (meta?.name ?: ""),
                    )
                }

                NeuronReportHelper.reportClick(reportEvent)
            }
        }
    }

    /**
     * Focus changes are registered in init, but this handler leaves the card unchanged.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
    }

}
